package com.talrivo.mobile.Activities

import com.talrivo.mobile.R

/**
 * Contract for fragments placed in the main overlay container: toolbar need, animations, unsaved
 * changes and busy state. Animation pairs enter and exit resources.
 */
interface MainOverlayFragment : FragmentUnderBottomMenu {

    fun hasToolbar(): Boolean

    fun getOverlayAnimation(): Animation

    fun isChanged(): Boolean

    fun isBusy(): Boolean

    enum class Animation(val enter: Int, val exit: Int) {
        BottomTop(R.anim.slide_y_100_0, R.anim.slide_y_0_100),
        LeftRight(R.anim.slide_x_m100_0, R.anim.slide_x_0_m100)
    }
}
