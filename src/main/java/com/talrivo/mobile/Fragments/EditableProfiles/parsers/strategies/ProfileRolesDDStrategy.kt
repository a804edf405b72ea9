/*
 * Builds the checkable role options for a profile dropdown, with labels worded for the model's
 * preview screen type. setFillStrategy installs ProfileRolesFillStrategy as the value strategy.
 * refreshData clears items and picks a subject word from the preview type. It then adds three
 * options (own, sales team, sales unit), plus a fourth unassigned option for task, calendar and
 * lead previews only.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies

import android.content.Context

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.CheckedItem
import com.talrivo.mobile.Core.WindowManager.PreviewScreenType.*
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class ProfileRolesDDStrategy(context: Context) : ProfileDDStrategyBase(context) {
    companion object {
        /**
         * These strings are the ids of the CheckedItems that refreshData builds, so each option is
         * told apart by its constant.
         */
        const val SHOW_MY_ITEMS = "SHOW_MY_ITEMS"
        const val SHOW_MY_TEAM = "SHOW_MY_TEAM"
        const val SHOW_MY_UNITS = "SHOW_MY_UNITS"
        const val SHOW_UNASSIGNED = "SHOW_UNASSIGNED"

    }

    override fun setFillStrategy() {
        valueStrategy = ProfileRolesFillStrategy()
    }

    /**
     * Returns true in every path; when model is null, items is left empty.
     */
    override fun refreshData(): Boolean {
        items.clear()
        val model = model ?: return true

        val previewScreenType = model.preview
        // Any preview type not listed, feed included, falls back to the generic items word; it is
        // a var because calendar later swaps it.
        var subject = when (previewScreenType) {
            PREVIEW_LEAD -> R.string.lng_ep_role_leads
            PREVIEW_OPPTY -> R.string.lng_ep_role_opportunities
            PREVIEW_ACCOUNT -> R.string.lng_ep_role_accounts
            PREVIEW_CONTACT -> R.string.lng_ep_role_contacts
            PREVIEW_TASK -> R.string.lng_ep_role_tasks
            PREVIEW_CALENDAR -> R.string.lng_ep_role_activities
            else -> R.string.lng_ep_role_items
        }.let { GetLang.strById(it) }

        // Feed previews use fixed labels and ignore subject; other types put subject into the my,
        // sales team and sales unit rule masks, so a lead preview puts the leads word into all
        // three.
        val (myItemsTemplate, myTeamTemplate, myUnitsTemplate) =
            if (previewScreenType == PREVIEW_FEED) {
                Triple(
                    GetLang.strById(R.string.lng_feed_role_show_items_on_my_entities),
                    GetLang.strById(R.string.lng_feed_role_show_shared_entities),
                    GetLang.strById(R.string.lng_feed_role_show_items_on_entities_in_my_sales_units)
                )
            } else {
                val mask = GetLang.strById(R.string.lng_profile_settings_rule_my, subject)
                val salesTeamMask = GetLang.strById(R.string.lng_profile_settings_rule_salesteam, subject)
                val salesUnitMask = GetLang.strById(R.string.lng_profile_settings_rule_salesunit, subject)
                Triple(mask, salesTeamMask, salesUnitMask)
            }


        // Options are always added in this order, with unassigned last when it is present.
        items.add(CheckedItem<DisplayableItem>(SHOW_MY_ITEMS, myItemsTemplate))
        items.add(CheckedItem<DisplayableItem>(SHOW_MY_TEAM, myTeamTemplate))
        items.add(CheckedItem<DisplayableItem>(SHOW_MY_UNITS, myUnitsTemplate))

        if (previewScreenType == PREVIEW_TASK || previewScreenType == PREVIEW_CALENDAR || previewScreenType == PREVIEW_LEAD) {
            // Calendar uses the activities word for the first three labels but the tasks word for
            // the unassigned label.
            if (previewScreenType == PREVIEW_CALENDAR) {
                subject = GetLang.strById(R.string.lng_ep_role_tasks)
            }
            val unassignedTemplate = GetLang.strById(R.string.lng_profile_settings_rule_unassigned, subject)
            items.add(CheckedItem<DisplayableItem>(SHOW_UNASSIGNED, unassignedTemplate))
        }


        return true
    }
}
