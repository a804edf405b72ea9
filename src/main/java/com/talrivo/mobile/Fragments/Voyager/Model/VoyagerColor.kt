/*
 * Turns a number and a VoyagerQuickStatus into a VoyagerColorState, which carries a color, its
 * dark shade, an arrow drawable and a rotate flag. All three public factories call the private
 * get. get picks the color from the status alone and uses the number only for the null check and
 * the rotate flag.
 */
package com.talrivo.mobile.Fragments.Voyager.Model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.mobile.R

@Suppress("unused")
enum class VoyagerColor(@ColorRes val color: Int,
                        @ColorRes val darkColor: Int,
                        @DrawableRes val arrowRes: Int) {
    Green(R.color.voyager_green, R.color.voyager_green_dark, R.drawable.icon_arrow_dot_up_green),
    Red(R.color.voyager_red, R.color.voyager_red_dark, R.drawable.icon_arrow_dot_down_red),
    Blue(R.color.voyager_blue, R.color.voyager_blue_dark, R.drawable.icon_equals_dots_blue),
    /**
     * Undefined uses the same color for both shades and passes 0 as arrowRes, which is not a valid
     * Android resource ID.
     */
    Undefined(R.color.colorBlack500, R.color.colorBlack500, 0);

    companion object {
        fun getForTwoValues(current: Int, previous: Int, status: VoyagerQuickStatus): VoyagerColorState {
            // Compares by the difference: current 5 and previous 8 give -3, so a Green status
            // returns Green with rotate true.
            return getForValue(current - previous, status)
        }

        fun getForValue(value: Int, status: VoyagerQuickStatus): VoyagerColorState {
            return get(value, status)
        }

        fun getForPercentage(percentage: Int?, status: VoyagerQuickStatus): VoyagerColorState {
            return get(percentage, status)
        }

        private fun get(value: Int?, status: VoyagerQuickStatus): VoyagerColorState {
            return when {
                value == null -> {
                    VoyagerColorState(Undefined)
                }
                else -> {
                    when (status) {
                        VoyagerQuickStatus.Undefined -> VoyagerColorState(Undefined)
                        VoyagerQuickStatus.Blue -> VoyagerColorState(Blue)
                        // Only Red with a positive value or Green with a negative value rotates; a
                        // value of 0 never does, and Blue and Undefined ignore the value.
                        VoyagerQuickStatus.Red -> VoyagerColorState(Red, value > 0)
                        VoyagerQuickStatus.Green -> VoyagerColorState(Green, value < 0)
                    }
                }
            }
        }
    }
}
