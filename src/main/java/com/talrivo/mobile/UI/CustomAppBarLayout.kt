package com.talrivo.mobile.UI

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * App bar that tracks whether it is expanded, collapsed or in between from its offset, and tells
 * its listener when that state changes.
 */
class CustomAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {

    enum class State { EXPANDED, COLLAPSED, IDLE }

    enum class AnimationDirection { UP, DOWN }

    interface OnStateChangeListener {
        fun onStateChange(toolbarChange: State)
        fun onStartExpand()
        fun onStartCollapse()
    }

    var state = State.EXPANDED
        private set

    var onStateChangeListener: OnStateChangeListener? = null

    init {
        addOnOffsetChangedListener(OnOffsetChangedListener { appBar, verticalOffset ->
            val newState = when {
                verticalOffset == 0 -> State.EXPANDED
                abs(verticalOffset) >= appBar.totalScrollRange -> State.COLLAPSED
                else -> State.IDLE
            }
            if (newState != state) {
                state = newState
                onStateChangeListener?.onStateChange(newState)
            }
        })
    }

    /**
     * DOWN expands the bar, UP collapses it, both animated.
     */
    fun animateUpOrDown(direction: AnimationDirection) {
        if (direction == AnimationDirection.DOWN) onStateChangeListener?.onStartExpand()
        else onStateChangeListener?.onStartCollapse()
        setExpanded(direction == AnimationDirection.DOWN, true)
    }
}
