/*
 * Maps a project type code to its list icon drawable, returning 0 for any code other than the two
 * known ones.
 */
package com.talrivo.mobile.Utils

import com.talrivo.mobile.R

object ProjectIconMapping {
    @JvmStatic
    fun getProjectIcon(projectType: Int): Int {
        return when (projectType) {
            DEFAULT_PROJECT -> R.drawable.icon_project_item
            ACCOUNT_PLAN -> R.drawable.icon_account_item
            else -> 0
        }
    }

    private const val DEFAULT_PROJECT = 0
    private const val ACCOUNT_PLAN = 1
}
