/*
 * Base for sharing screens of message-like activity details that list only watchers. The sharing
 * client is fixed to Watchers. populateData shows the second section and fills it from the model's
 * wrappedWatchers. Every lookup opens the message watchers screen, so subclasses only supply the
 * model class.
 */
package com.talrivo.mobile.Fragments.Sharing

import android.view.View
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ActivityDetailModel
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailSharingControl

abstract class AbstractMessageSharingFragment<D : ActivityDetailModel> : SharingSettingsFragment<D>() {
    override fun getSharingClient(): EntityDetailSharingControl.SharingClient {
        return EntityDetailSharingControl.SharingClient.Watchers
    }
    override fun populateData() {
        secondSection.visibility = View.VISIBLE
        populateLists(getSharingClient(), secondItemsList, dataModel.wrappedWatchers, secondList)
    }

    /**
     * A row is editable only when it wraps an entity and the fragment is editable. Rows with a
     * null entity stay read-only.
     */
    override fun isEditableItem(item: CheckedItemWithPhoto<*>): Boolean {
        return item.entity != null && isEditable
    }

    override fun getLookupScreenID(sharingClient: EntityDetailSharingControl.SharingClient): WindowManager.LookupScreenType {
        return WindowManager.LookupScreenType.LOOKUP_SHARING_MESSAGE_WATCHERS
    }
}
