@file:JvmName("NavigationDataModelKt")

package com.talrivo.mobile.DataModels

import com.talrivo.mobile.R

// Menu order used to pick the first allowed screen
internal val orderedIds = arrayOf (
    R.id.icon_menu_navigator_default,
    R.id.icon_menu_lead_default,
    R.id.icon_menu_opportunity_default,
    R.id.icon_menu_account_default,
    R.id.icon_menu_contact_default,
    R.id.icon_menu_calendar_default,
    R.id.icon_menu_task_default,
    R.id.icon_menu_feed_default,
    R.id.icon_menu_dashboard_default)
