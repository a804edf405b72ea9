/*
 * Lays out FeedInfoView children in a two-column grid of fixed-height rows, filling the left cell
 * and then the right cell of each row. Removed children go into a pool for reuse. addItem takes a
 * pooled child or creates a new one, attaches it and hands it to the caller to configure. clear
 * and recycle move every child back into the pool. onMeasure and onLayout use the same row height
 * in sp and the same bottom margin and half-gap in dp, so measured height and placed rows agree.
 */
package com.talrivo.mobile.UI.Feed

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.talrivo.mobile.Fragments.Voyager.View.RecyclableView
import com.talrivo.mobile.Utils.localization.subviews
import java.util.Stack
import kotlin.math.ceil
import kotlin.math.roundToInt

private const val rowHeightSp = 36f
private const val bottomMarginDp = 16f
private const val itemHorizontalMarginDp = 4f

/** Displays feed entity details in two columns */
class FeedInfoLayoutView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), RecyclableView {
    /**
     * Pool of detached children, reused last-in first-out by addItem.
     */
    private val recycled = Stack<FeedInfoView>()

    override fun recycle() {
        clear()
    }

    fun clear() {
        subviews().forEach {
            // Throws IllegalArgumentException if any child is not a FeedInfoView, so children
            // should only be added through addItem.
            require(it is FeedInfoView)
            recycled.push(it)
        }
        removeAllViews()
    }

    fun addItem(configure: (FeedInfoView) -> Unit) {
        // A pooled view is not reset here, so the configure callback must set everything the item
        // shows.
        val item = if (recycled.empty()) FeedInfoView(context) else recycled.pop()
        addView(item)
        configure(item)
        requestLayout()
    }

    private fun dp(dp: Float) = (context.resources.displayMetrics.density * dp).roundToInt()
    /**
     * Row height uses scaledDensity, so rows grow with the user's font scale, while margins use
     * plain density.
     */
    private fun sp(sp: Float) = (context.resources.displayMetrics.scaledDensity * sp).roundToInt()

    private val heightForRow
        get() = sp(rowHeightSp)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Each column is half the width minus the half-gap. For example, a width of 1000 px at
        // density 2 gives 500 - 8 = 492 px.
        val itemWidth = width / 2 - dp(itemHorizontalMarginDp)
        val itemHeight = heightForRow
        val widthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
        subviews().forEach { it.measure(widthSpec, heightSpec) }
        // Rows = ceil(childCount / 2), each followed by a bottom margin, including the last. For
        // example, 5 children at density and scaledDensity 2 give 3 rows of 72 + 32 px, so 312 px
        // in total; 0 children give a height of 0.
        val height = (heightForRow + dp(bottomMarginDp)) * ceil(childCount / 2.0).roundToInt()
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val rowHeight = heightForRow
        val bottomMargin = dp(bottomMarginDp)
        val x1 = 0
        val x2 = (r - l) / 2
        val halfMargin = dp(itemHorizontalMarginDp)
        // Steps over even indices up to twice the row count. With 5 children, i is 0, 2 and 4, and
        // at i = 4 getChildAt(5) returns null, so that row's right cell is skipped.
        for (i in 0 until 2 * ceil(childCount / 2.0).roundToInt() step 2) {
            val item1 = getChildAt(i)
            val item2 = getChildAt(i + 1)
            val y1 = (rowHeight + bottomMargin) * (i / 2)
            val y2 = y1 + rowHeight
            // The left cell stops halfMargin before the center and the right cell starts
            // halfMargin after it, leaving a gap of twice halfMargin; coordinates are relative to
            // this view, hence r - l.
            item1.layout(x1, y1, x2 - halfMargin, y2)
            if (item2 != null)
                item2.layout(x2 + halfMargin, y1, r - l, y2)
        }
    }
}
