/*
 * Builds an in-app notification settings screen from five notification groups, each a row with an
 * icon and a check state, most with indented sub-option rows. Every row reads its starting state
 * from one NotificationSettings object loaded lazily from the data model, and each check listener
 * writes its own flag back into that same object. After each toggle,
 * postProcessSubItemsCheckStatus keeps groups and sub-options consistent across all groups.
 * Toggling saves nothing; only the toolbar's Done button hands the edited object back to the data
 * model and closes the screen with result 1.
 */
package com.talrivo.mobile.Fragments.Settings

import android.view.ViewGroup
import androidx.annotation.StringRes
import com.talrivo.libpipeliner.services.domain.notifications.settings.NotificationSettings
import com.talrivo.mobile.DataModels.Preview.InAppModel
import com.talrivo.mobile.Elements.Settings.Setting
import com.talrivo.mobile.Elements.Settings.SettingsPhotoSlim
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getContextNn

class InAppSettingsFragment : SettingsFragmentBase<InAppModel>() {

    /**
     * Each constant pairs a string resource for the row label with a drawable resource for its
     * icon; the constant names themselves are never shown as text.
     */
    enum class MainNotification(private val stringId: Int, val drawableRes: Int) {
        isOpportunityActive(R.string.lng_inapp_settings_lead_oppty,
                R.drawable.icon_oppty_lead_blue),

        isAddressbookActive(R.string.lng_inapp_settings_accounts_contacts,
                R.drawable.icon_account_contact_blue),

        isActivityActive(R.string.lng_inapp_settings_activities,
                R.drawable.icon_activities_blue),

        isEmailActive(R.string.lng_inapp_settings_emails,
                R.drawable.icon_email_blue),

        isMessageActive(R.string.lng_inapp_settings_feeds,
                R.drawable.icon_feeds_blue);

        /**
         * Resolves the label through GetLang on every call, so it reflects whatever language
         * GetLang uses at that moment.
         */
        fun getName(): String = GetLang.strById(stringId)
    }

    /**
     * Loaded on first access, which is the first .checked(...) call in getSettingItems; all
     * listeners mutate this one instance and the Done button saves it, so replacing it elsewhere
     * would drop edits.
     */
    val settings: NotificationSettings by lazy { dataModel.getSettings() }

    /**
     * Returns the five groups in display order; each group's initial check state comes from its
     * master flag, and its listener updates that flag before running the consistency pass.
     */
    override fun getSettingItems(): Array<ViewGroup> {

        val optyLeadItem = createMainItemWithSubs(MainNotification.isOpportunityActive, createLeadOpptySubItems())
                .checked(settings.leadOpptyIsActive)
                .checkedListener { _, isChecked ->
                    settings.leadOpptyIsActive = isChecked
                    // Passes callFromParent so the pass acts only when the group was checked;
                    // unchecking a group leaves its sub-options as they are.
                    postProcessSubItemsCheckStatus(isChecked, callFromParent = true)
                }

        val accountContactItem = createMainItemWithSubs(MainNotification.isAddressbookActive, createAccountContactSubItems())
                .checked(settings.accountContactIsActive)
                .checkedListener { _, isChecked ->
                    settings.accountContactIsActive = isChecked
                    postProcessSubItemsCheckStatus(isChecked, callFromParent = true)
                }

        // This group has no sub-options, but toggling it still runs the pass, which scans every
        // group with sub-items, not just this one.
        val activityItem = createMainItem(MainNotification.isActivityActive)
                .checked(settings.activitiesIsActive)
                .checkedListener { _, isChecked ->
                    settings.activitiesIsActive = isChecked
                    postProcessSubItemsCheckStatus(isChecked, callFromParent = true)
                }

        val emailItem = createMainItemWithSubs(MainNotification.isEmailActive, createEmailSubItems())
                .checked(settings.emailsIsActive)
                .checkedListener { _, isChecked ->
                    settings.emailsIsActive = isChecked
                    postProcessSubItemsCheckStatus(isChecked, callFromParent = true)
                }


        val feedItem = createMainItemWithSubs(MainNotification.isMessageActive, createFeedSubItems())
                .checked(settings.feedsIsActive)
                .checkedListener { _, isChecked ->
                    settings.feedsIsActive = isChecked
                    postProcessSubItemsCheckStatus(isChecked, callFromParent = true)
                }

        return arrayOf<ViewGroup>(optyLeadItem, accountContactItem, activityItem, emailItem, feedItem)
    }

    override fun getModelClass(): Class<InAppModel> = InAppModel::class.java

    override fun setMenuItems(toolbarHelper: ToolbarHelper) {
        super.setMenuItems(toolbarHelper)

        // The edited object reaches the data model only in this callback, followed by finishing
        // the hosting activity with result 1.
        toolbarHelper.addDoneButton {
            dataModel.setSettings(settings)
            baseLayoutActivity.finishWithResult(1)
        }
    }

    override fun getDefaultTitle(): String {
        return GetLang.strById(R.string.lng_inapp_settings_title)
    }

    private fun createMainItem(mainNotif: MainNotification):Setting {
        return SettingsPhotoSlim(getContextNn())
                .name(mainNotif.getName())
                .setPhoto(mainNotif.drawableRes)
    }

    private fun createSubItem(@StringRes stringRes:Int):Setting {
        return SettingsPhotoSlim(getContextNn())
                .name(stringRes)
                .dividersVisibility(true, false)
    }

    /**
     * Attaches the sub-rows in array order, so the order returned by the create*SubItems methods
     * is the order shown under the group.
     */
    private fun createMainItemWithSubs(mainNotif: MainNotification, subItems:Array<Setting>):Setting {
        val mainItem = createMainItem(mainNotif)
        for (item in subItems) {
            mainItem.addSubSettingItem(item)
        }

        return mainItem
    }

    /**
     * Every sub-row follows one pattern: initial state from its flag, then a listener that writes
     * the flag and runs the pass as a child call.
     */
    private fun createEmailSubItems() : Array<Setting> {
        val sendReceivedCheck = createSubItem(R.string.lng_inapp_settings_send_receive)
                .checked(settings.emailLinkedItem)
                .checkedListener { _, isChecked ->
                    settings.emailLinkedItem = isChecked
                    postProcessSubItemsCheckStatus(isChecked)
                }

        return arrayOf(sendReceivedCheck)
    }

    private fun createLeadOpptySubItems() : Array<Setting> {
        val ownershipTeamSubItem = createSubItem(R.string.lng_inapp_settings_ownership_team)
                .checked(settings.leadOpptyOwnershipAndSalesTeamChange)
                .checkedListener { _, isChecked ->
                    settings.leadOpptyOwnershipAndSalesTeamChange = isChecked
                    postProcessSubItemsCheckStatus(isChecked)
                }

        val qualificationSubItem = createSubItem(R.string.lng_inapp_settings_qualification)
                .checked(settings.leadOpptyQualification)
                .checkedListener { _, isChecked ->
                    settings.leadOpptyQualification = isChecked
                    postProcessSubItemsCheckStatus(isChecked)
                }

        val moveSubItem = createSubItem(R.string.lng_inapp_settings_move)
                .checked(settings.leadOpptyMove)
                .checkedListener { _, isChecked ->
                    settings.leadOpptyMove = isChecked
                    postProcessSubItemsCheckStatus(isChecked)
                }

        val statusChangeSubItem = createSubItem(R.string.lng_inapp_settings_status_change)
                .checked(settings.leadOpptyStatusChange)
                .checkedListener { _, isChecked ->
                    settings.leadOpptyStatusChange = isChecked
                    postProcessSubItemsCheckStatus(isChecked)
                }

        val linkedItemsSubItem = createSubItem(R.string.lng_inapp_settings_ac_linked_items)
                .checked(settings.leadOpptyLinkedItem)
                .checkedListener { _, isChecked ->
                    settings.leadOpptyLinkedItem = isChecked
                    postProcessSubItemsCheckStatus(isChecked)
                }

        return arrayOf(
                ownershipTeamSubItem,
                qualificationSubItem,
                moveSubItem,
                statusChangeSubItem,
                linkedItemsSubItem)
    }

    private fun createAccountContactSubItems() : Array<Setting> {
        val ownershipTeamSubItem = createSubItem(R.string.lng_inapp_settings_ac_ownership_team)
                .checked(settings.accountContactOwnershipAndSalesTeamChange)
                .checkedListener { _, isChecked ->
                    settings.accountContactOwnershipAndSalesTeamChange = isChecked
                    postProcessSubItemsCheckStatus(isChecked)
                }

        val linkedItemsSubItem = createSubItem(R.string.lng_inapp_settings_ac_linked_items)
                .checked(settings.accountContactLinkedItem)
                .checkedListener { _, isChecked ->
                    settings.accountContactLinkedItem = isChecked
                    postProcessSubItemsCheckStatus(isChecked)
                }

        return arrayOf(ownershipTeamSubItem, linkedItemsSubItem)
    }

    private fun createFeedSubItems() : Array<Setting> {
        val creationSubItem = createSubItem(R.string.lng_inapp_settings_creation)
                .checked(settings.feedsCreate)
                .checkedListener { _, isChecked ->
                    settings.feedsCreate = isChecked
                    postProcessSubItemsCheckStatus(isChecked)
                }

        val commentSubItem = createSubItem(R.string.lng_inapp_settings_comment)
                .checked(settings.feedsComment)
                .checkedListener { _, isChecked ->
                    settings.feedsComment = isChecked
                    postProcessSubItemsCheckStatus(isChecked)
                }

        return arrayOf(creationSubItem, commentSubItem)
    }

    /**
     * Keeps group and sub-option check states consistent; only two cases get past the early
     * returns, a group row being checked or a sub-row being unchecked.
     */
    private fun postProcessSubItemsCheckStatus(checked:Boolean, callFromParent:Boolean = false) {
        if (callFromParent && !checked) return  // parent was unchecked
        if (!callFromParent && checked) return // from child, but child is checked

        // Walks every Setting row that reports sub-items, so one toggle can change groups other
        // than the one touched.
        val supportedSettings = settingsItems.filterIsInstance<Setting>().filter { it.subItemsCount > 0 }

        supportedSettings.forEach {
            // Reads the rows back from the sub-item container; a missing container counts as zero
            // rows, and any child that is not a Setting is skipped.
            val subItemsCount = it.sub_items_container?.childCount ?: 0
            val subItems = (0 until subItemsCount).mapNotNullTo(arrayListOf()) { i ->
                it.sub_items_container?.getChildAt(i) as? Setting
            }

            // Example: unchecking the last checked of the five lead/opportunity sub-rows makes
            // this false, so the branch below unchecks the lead/opportunity group itself.
            val isAnyChecked = subItems.any { it.isChecked }

            when {
                // Parent path: a checked group with no checked sub-item gets all of its sub-items
                // checked.
                callFromParent && !isAnyChecked && it.isChecked -> subItems.forEach { it.checked(true, true) }
                // Reached on the child path, or on the parent path when the group is unchecked; a
                // group left with no checked sub-row is shown unchecked.
                !isAnyChecked -> it.checked(false, true)
            }
        }
    }
}
