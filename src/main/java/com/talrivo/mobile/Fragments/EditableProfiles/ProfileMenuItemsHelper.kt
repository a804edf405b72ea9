/*
 * Builds the toolbar actions for a profile detail screen and runs them. Which save buttons appear
 * depends on edit permission and on whether the profile is persisted; the other entity actions
 * follow. Every save path snapshots the content, saves or creates a copy, then finishes the
 * activity with result 1.
 */
package com.talrivo.mobile.Fragments.EditableProfiles

import androidx.fragment.app.FragmentActivity

import com.talrivo.libpipeliner.constants.EntityAction
import com.talrivo.libpipeliner.entity.Profile
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.BaseLayoutActivity
import com.talrivo.mobile.Core.WindowHelper
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.Utils.makeSnapshotAndCleanContent

object ProfileMenuItemsHelper {
    fun setMenuItems(toolbarHelper: ToolbarHelper, model: ProfileDetailModel?, activity: FragmentActivity?) {
        // Buttons are cleared before the early return, so stale buttons never remain when the
        // model or activity is unusable.
        toolbarHelper.clearMenuItemsOnly()
        toolbarHelper.clearTextButtonsOnly()

        if (model == null || activity !is BaseActivity) return

        if (model.domainActionsHasPermission(EntityAction.Edit)) {
            toolbarHelper.addSaveButton { saveProfile(model, activity, isSaveAs = false, isCopyAction = false) }
            val profile = model.entityData as? Profile
            if (profile?.isPersisted == true) {
                // The label depends on the shared ProfileTabFragment.hasChanges flag as it stands
                // when the menu is built. For example, with no changes the button reads
                // lng_ep_copy and passes isCopyAction true.
                val isCopyAction = !ProfileTabFragment.hasChanges
                val buttonStringId = if (isCopyAction) R.string.lng_ep_copy else R.string.lng_ep_save_as
                toolbarHelper.addMenuButton(buttonStringId) {
                    saveProfile(model, activity, isSaveAs = true, isCopyAction = isCopyAction)
                }
            }
        } else {
            // Without edit permission, the only save path is a save-as that is always treated as a
            // copy.
            toolbarHelper.addSaveAsButton(
                    R.string.lng_ep_save_as_copy, {
                saveProfile(model, activity, isSaveAs = true, isCopyAction = true)
            })
        }

        for (action in model.entityActions) {
            // Edit is skipped because the save buttons above already cover it.
            if (action == DetailModelBase.DomainActions.Edit) continue
            toolbarHelper.addMenuButton(action.stringId) { view ->
                Utility.hideKeyboard(view)
                model.handleAction(action, activity)
            }
        }
    }

    private fun saveProfile(model: ProfileDetailModel, activity: BaseActivity, isSaveAs: Boolean, isCopyAction: Boolean) {
        // An IllegalStateException from the snapshot is swallowed, so saving still goes ahead.
        try {
            (activity as? BaseLayoutActivity)?.makeSnapshotAndCleanContent()
        } catch (ignored: IllegalStateException) {
        }
        if (isSaveAs) {
            // saveAs returns a copy that opens in the create screen with the same screen value,
            // and this activity then finishes.
            val copy = model.saveAs()
            WindowHelper.openProfileCreate(activity, copy, isCopyAction, model.screen)
        } else {
            model.save()
        }
        finishWithChange(activity)
    }

    private fun finishWithChange(activity: BaseActivity) {
        activity.finishWithResult(1)
    }
}
