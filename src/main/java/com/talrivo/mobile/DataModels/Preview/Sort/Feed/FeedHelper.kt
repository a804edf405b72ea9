/*
 * Shared helpers for feed screens. They cover a dialog that offers synchronization, opening the
 * entity behind a feed card, and converting feed results into the profile result shape. They also
 * pick string resource ids for feed event sentences by header entity type. FeedStandardBind calls
 * the text pickers while it builds event text. The Int they return is a string resource id, not
 * text.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Feed

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.orm.AbstractEntity
import com.talrivo.libpipeliner.profile.result.data.FeedResultData
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.ViewHolders.FeedPreviewViewHolder
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.FeedResultDisplayableItem
import com.talrivo.mobile.Elements.Dialogs.InfoDialogBuilder
import com.talrivo.mobile.Fragments.Feed.MessageClickHandler
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Feed.FeedHeaderView
import com.talrivo.mobile.UI.Feed.FeedHeaderView.FeedEntityType.Account
import com.talrivo.mobile.UI.Feed.FeedHeaderView.FeedEntityType.Appointment
import com.talrivo.mobile.UI.Feed.FeedHeaderView.FeedEntityType.Contact
import com.talrivo.mobile.UI.Feed.FeedHeaderView.FeedEntityType.Lead
import com.talrivo.mobile.UI.Feed.FeedHeaderView.FeedEntityType.Opportunity
import com.talrivo.mobile.UI.Feed.FeedHeaderView.FeedEntityType.Task
import com.talrivo.mobile.Utils.GetLang
import kotlinx.coroutines.CoroutineScope

object FeedHelper {

    @JvmStatic
    fun showSyncDialog(context: BaseActivity) {
        with(InfoDialogBuilder(context)) {
            title = GetLang.strById(R.string.lng_feed_dialog_sync_required_title)
            message = GetLang.strById(R.string.lng_feed_dialog_sync_required_message)
            negativeText = GetLang.strById(R.string.lng_no)
            positiveText = GetLang.strById(R.string.lng_yes)
            positiveOnClick = {_, _ ->
                WindowManager.showSynchronization(context)
            }
            show()
        }
    }

    @JvmStatic
    fun openDetail(activity: BaseActivity, holder: FeedPreviewViewHolder, scope: CoroutineScope) {
        val clickAction = holder.clickAction
        // Without a context, nothing is opened and no dialog is shown.
        val context = holder.getContext() ?: return
        if(clickAction is FeedPreviewViewHolder.ClickAction.OpenLinkedEntity) {
            MessageClickHandler.handleClick(context, clickAction, null)
        } else if(!holder.getEntityAsync(scope) { MessageClickHandler.handleClick(context, clickAction, it) }) {
            // The anonymous function makes handleClick's Boolean the result of let, so != true
            // covers both a null entity and a false result.
            if((holder.getEntity() as? AbstractEntity)?.let(fun (it: AbstractEntity): Boolean = MessageClickHandler.handleClick(context, clickAction, it)) != true)
                showSyncDialog(activity)
        }
    }

    @JvmStatic
    fun feedDataToProfileData(data: FeedResultData): ProfileResultData {
        val items = data.items.map { FeedResultDisplayableItem(it) as DisplayableItem }
        val texts = items.map { "" }
        return ProfileResultData(items, texts, texts)
    }

    /**
     * Task and Appointment are matched with is, because they are classes that carry an activity
     * type; the others are compared as single values. Types without a branch, such as
     * appointments, fall back to the task text, here and in the watcher text below.
     */
    fun getAddedEditorText(type: FeedHeaderView.FeedEntityType): Int = when (type) {
        Account -> R.string.lng_feed_account_assigned_editor
        Opportunity -> R.string.lng_feed_oppty_assigned_editor
        Lead -> R.string.lng_feed_lead_assigned_editor
        Contact -> R.string.lng_feed_contact_assigned_editor
        is Task -> R.string.lng_feed_task_assigned_editor
        else -> R.string.lng_feed_task_assigned_editor
    }

    fun getAddedWatcherText(type: FeedHeaderView.FeedEntityType): Int = when (type) {
        Account -> R.string.lng_feed_account_assigned_watcher
        Opportunity -> R.string.lng_feed_oppty_assigned_watcher
        Lead -> R.string.lng_feed_lead_assigned_watcher
        Contact -> R.string.lng_feed_contact_assigned_watcher
        is Task -> R.string.lng_feed_task_assigned_watcher
        else -> R.string.lng_feed_task_assigned_watcher
    }

    /**
     * Opportunities and leads share the lead text and tasks have their own. Every other type also
     * falls back to the lead text.
     */
    fun getUnassignedChangeText(type: FeedHeaderView.FeedEntityType): Int = when (type) {
        Opportunity -> R.string.lng_feed_unassigned_lead
        Lead -> R.string.lng_feed_unassigned_lead
        is Task -> R.string.lng_feed_unassigned_task
        else -> R.string.lng_feed_unassigned_lead
    }

    /**
     * toMe selects the "me" variant, which FeedStandardBind uses when the new owner is the logged
     * client. Types without a branch fall back to the account texts.
     */
    fun getOwnershipChangeText(type: FeedHeaderView.FeedEntityType, toMe: Boolean): Int = when (type) {
        Opportunity -> if (toMe) R.string.lng_feed_oppty_ownership_changed_me else R.string.lng_feed_oppty_ownership_changed_user
        Lead -> if (toMe) R.string.lng_feed_lead_ownership_changed_me else R.string.lng_feed_lead_ownership_changed_user
        Contact -> if (toMe) R.string.lng_feed_contact_ownership_changed_me else R.string.lng_feed_contact_ownership_changed_user
        Account -> if (toMe) R.string.lng_feed_account_ownership_changed_me else R.string.lng_feed_account_ownership_changed_user
        is Task -> if (toMe) R.string.lng_feed_task_ownership_changed_me else R.string.lng_feed_task_ownership_changed_user
        is Appointment -> if (toMe) R.string.lng_feed_appointment_ownership_changed_me else R.string.lng_feed_appointment_ownership_changed_user
        else -> if (toMe) R.string.lng_feed_account_ownership_changed_me else R.string.lng_feed_account_ownership_changed_user
    }

    /**
     * Only opportunities have their own lost text; every other type gets the lead text. The same
     * split holds for the reactivate text below.
     */
    fun getLeadOpptyLostText(type: FeedHeaderView.FeedEntityType): Int = when (type) {
        Opportunity -> R.string.lng_feed_oppty_lost
        Lead -> R.string.lng_feed_lead_lost
        else -> R.string.lng_feed_lead_lost
    }

    fun getLeadOpptyReactivateText(type: FeedHeaderView.FeedEntityType): Int = when (type) {
        Opportunity -> R.string.lng_feed_oppty_reactivated
        Lead -> R.string.lng_feed_lead_reactivated
        else -> R.string.lng_feed_lead_reactivated
    }
}
