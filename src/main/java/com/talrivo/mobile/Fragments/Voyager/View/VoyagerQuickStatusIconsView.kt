/*
 * A centered horizontal row of colored circle icons, one for each item. configure grows a pool of
 * CircleIconView children when needed and hides extra ones without removing them, so the pool
 * never shrinks. getIconX and translateView let a caller animate an icon by index: they read its
 * position without the current translation and move it by a fraction of a target offset.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerColor
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerColorState
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerItem
import com.talrivo.mobile.R

import kotlin.math.roundToInt

class VoyagerQuickStatusIconsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val iconSize = resources.getDimensionPixelSize(R.dimen.voyager_status_icon_size)
    private val iconMarginV = resources.getDimensionPixelSize(R.dimen.voyager_status_icon_margin_vertical)
    private val iconMarginH = resources.getDimensionPixelSize(R.dimen.voyager_status_icon_margin_horizontal)
    private val views = mutableListOf<CircleIconView>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    // Creates missing icon views and shows only the first `count` of them
    private fun createAndShowViews(count: Int) {
        if (views.size < count) {
            // For example, with 3 pooled views and count 5, two views are created and added. A
            // later count of 2 creates none and hides indices 2 to 4.
            for (index in views.size until count) {
                val iconView = CircleIconView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                        bottomMargin = iconMarginV
                        leftMargin = iconMarginH
                        topMargin = iconMarginV
                        rightMargin = iconMarginH
                    }
                }

                views.add(iconView)

                addView(iconView)
            }
        }

        views.forEachIndexed { index, view ->
            view.isVisible = index < count
        }
    }

    /**
     * Subtracting translationX gives the layout-only x, which stays the same while translateView
     * moves the icon. The index must be below views.size.
     */
    fun getIconX(index: Int) = views[index].x - views[index].translationX

    fun translateView(index: Int, x: Float, y: Float, progress: Float) {
        // progress scales the offset: 0 leaves the icon in place and 1 moves it the full x and y.
        views[index].translationX = x * progress
        views[index].translationY = y * progress
    }

    fun configure(items: List<ItemWithValue>) {
        createAndShowViews(items.size)

        items.forEachIndexed { index, value ->
            val color = ContextCompat.getColor(context, value.color.color.color)

            views[index].configure(
                iconRes = value.item.iconRes,
                color = color,
            )
        }
    }

    class ItemWithValue(
        val item: VoyagerItem,
        percentage: Double?,
        private val status: VoyagerQuickStatus
    ) {
        /**
         * The percentage is rounded to an Int, e.g. 12.6 becomes 13. color is recomputed on every
         * read from that rounded value and the status.
         */
        val percentage = percentage?.roundToInt()
        val color: VoyagerColorState get() = VoyagerColor.getForPercentage(percentage, status)
    }
}
