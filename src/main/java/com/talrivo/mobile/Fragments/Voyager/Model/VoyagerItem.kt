/*
 * Pairs a title string resource with an icon drawable for each Voyager metric, and offers six
 * fixed instances through the companion object.
 */
package com.talrivo.mobile.Fragments.Voyager.Model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.talrivo.mobile.R

/**
 * This is a plain class, not a data class, so equality is by reference: an item built from the
 * same two resources does not equal the companion instance.
 */
class VoyagerItem(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int
) {
    companion object {
        val productivity = VoyagerItem(
                R.string.lng_voyager_productivity,
                R.drawable.icon_productivity_white
        )

        val velocity = VoyagerItem(
                R.string.lng_voyager_velocity,
                R.drawable.icon_speed_white
        )

        val winningPercentage = VoyagerItem(
                R.string.lng_voyager_winning_percentage,
                R.drawable.icon_winning_percentage_white
        )

        val efficiency = VoyagerItem(
                R.string.lng_voyager_efficiency,
                R.drawable.icon_efficiency_white
        )

        val activity = VoyagerItem(
                R.string.lng_voyager_activity,
                R.drawable.icon_activity_white
        )

        val workload = VoyagerItem(
                R.string.lng_voyager_workload,
                R.drawable.icon_workload_white
        )
    }
}
