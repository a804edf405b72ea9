/*
 * Page indices and string resource tables shared by the activities view: pageTitle is indexed by
 * page, and pageEmpty holds a title and hint pair per page.
 */
package com.talrivo.mobile.UI.Navigator

import com.talrivo.mobile.R

internal const val pageToday = 0
internal const val pageOverdue = 1
internal const val pageTodo = 2

internal val pageTitle: Array<Int> = arrayOf(
    R.string.lng_navigator_activities_today,
    R.string.lng_navigator_activities_overdue,
    R.string.lng_navigator_activities_todo
)

/**
 * Pairs are laid out in page order, so page n reads entries 2n and 2n+1; the table needs six
 * entries for the three pages.
 */
internal val pageEmpty: Array<Int> = arrayOf(
    R.string.lng_navigator_activities_today_empty,
    R.string.lng_navigator_activities_today_empty_hint,
    R.string.lng_navigator_activities_overdue_empty,
    R.string.lng_navigator_activities_overdue_empty_hint,
    R.string.lng_navigator_activities_todo_empty,
    R.string.lng_navigator_activities_todo_empty_hint
)
