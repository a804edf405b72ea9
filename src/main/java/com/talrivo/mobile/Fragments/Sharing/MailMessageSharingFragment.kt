/*
 * Watcher sharing screen for email details. It binds AbstractMessageSharingFragment to
 * EmailDetailModel.
 */
package com.talrivo.mobile.Fragments.Sharing

import com.talrivo.mobile.DataModels.EntityDetail.Tabs.EmailDetailModel

class MailMessageSharingFragment : AbstractMessageSharingFragment<EmailDetailModel>() {
    override fun getModelClass(): Class<EmailDetailModel> {
        return EmailDetailModel::class.java
    }
}
