/*
 * Calendar list that sends touch input to a ScrollGestureDetector while isDragging is true and to
 * the base list behaviour otherwise. On every intercept check it copies isDragging into the
 * enclosing CustomNestedScrollView's disableIntercept flag and into scrollDispatch, so the flag
 * must be set before a gesture reaches the list.
 */
package com.talrivo.mobile.UI.Calendar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.talrivo.mobile.Activities.BaseLayoutActivity
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.CustomRecyclerView
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView
import com.talrivo.mobile.Utils.Utility

class CalendarRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CustomRecyclerView(context, attrs, defStyleAttr) {

    var isDragging: Boolean = false

    val scrollDetector = ScrollGestureDetector(context.resources)

    /**
     * Resolved on first intercept, so the context must lead to a BaseLayoutActivity holding
     * R.id.scrollNested, otherwise the cast or non-null lookup throws.
     */
    private val parentScrollNested: CustomNestedScrollView by lazy {
        (Utility.scanForContextActivity(context) as BaseLayoutActivity).findViewById<CustomNestedScrollView>(R.id.scrollNested)
    }

    init {
        itemAnimator = null
        // Recycled view pool sizes per adapter view type.
        recycledViewPool.setMaxRecycledViews(2, 20)
        recycledViewPool.setMaxRecycledViews(3, 10)
        recycledViewPool.setMaxRecycledViews(1, 10)
        recycledViewPool.setMaxRecycledViews(0, 10)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parentScrollNested.disableIntercept = isDragging
        scrollDispatch = !isDragging
        if (isDragging) {
            return scrollDetector.onInterceptTouchEvent(ev)
        } else {
            return super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (isDragging) {
            return scrollDetector.onTouchEvent(e)
        } else {
            return super.onTouchEvent(e)
        }
    }

    fun showToolbar() {
        targetView?.let {
            it.translationY = 0f
            targetViewAnimateShow(0)
        }
    }

    fun getChildAdapterTopPosition(): Int {
        // Top edge shifted by targetView's offset, e.g. paddingTop 8 and translationY -20.6 give
        // -12, since toInt truncates.
        val top = paddingTop + (targetView?.translationY?.toInt() ?: 0)
        for (i in 0 until childCount) {
            getChildAt(i)?.let {
                // Children are scanned in layout order, so the first whose bottom passes the edge
                // is the topmost visible one.
                if (it.top + it.height > top) {
                    return getChildAdapterPosition(it)
                }
            }
        }
        // Returned when there are no children or all end above the edge.
        return RecyclerView.NO_POSITION
    }
}
