/*
 * When the account form saves a change, this closes the hosting activity with result code 1 and
 * puts the new entity id under the preview screen's account key.
 */
package com.talrivo.mobile.Fragments.BusinessCard

import android.content.Intent
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Fragments.EditForm.EntityCreateFragment

open class BusinessCardAccountCreateFragment : EntityCreateFragment() {
    override fun finishWithChange() {
        val activity = lifecycleActivity as BaseActivity
        val intent = Intent()
        intent.putExtra(BusinessCardPreviewFragment.ACCOUNT_ID, dataModel.entityId)
        activity.finishWithResult(1, intent)
    }
}
