/*
 * A ViewPager whose swiping can be switched off and whose height can follow its pages. Both touch
 * handlers check swipeEnabled; interception also asks an optional parent view not to take the
 * gesture until it ends. In FromCurrentPage mode, the page listener stores the scroll position and
 * offset, requests a layout and posts onHeightChanged. onMeasure then sizes the pager between the
 * current and next page, or to the tallest child in Max mode, or leaves measuring to ViewPager in
 * Default mode.
 */
package com.talrivo.mobile.UI.TabPager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talrivo.mobile.R

class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):
    ViewPager(context, attrs)
{
    /**
     * Null counts as enabled, because both handlers block only on an explicit false; init sets it
     * from the XML attribute, which defaults to true.
     */
    var swipeEnabled: Boolean? = null
    var parentViewToIntercept: ViewGroup? = null
    var heightMeasurement: HeightMeasurement = HeightMeasurement.Default

    var onHeightChanged: (() -> Unit)? = null

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        if (swipeEnabled != false) onInterceptTouch(event) { super.onInterceptTouchEvent(event) } else false

    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (swipeEnabled != false) super.onTouchEvent(event) else false

    /**
     * While a parent is set, every event except up or cancel asks it not to intercept, so the
     * parent gets touches back only when the gesture ends; the pager's own intercept result is
     * returned unchanged.
     */
    private fun onInterceptTouch(event: MotionEvent, superCall: () -> Boolean): Boolean {
        if (parentViewToIntercept != null) {
            val action = event.action
            // keep the parent from stealing the gesture until it ends
            parentViewToIntercept?.requestDisallowInterceptTouchEvent(
                when (action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> false
                    else -> true
                }
            )
        }

        return superCall.invoke()
    }

    // measures the child at the given index with an unspecified height
    private fun getChildHeightAtPosition(position: Int, widthMeasureSpec: Int): Int? =
        getChildAt(position)?.getChildHeight(widthMeasureSpec)

    private fun getChildHeightAtPage(page: Int, widthMeasureSpec: Int): Int? =
        getChildAtPage(page)?.getChildHeight(widthMeasureSpec)

    /**
     * Measures with the pager's width spec and an unspecified height, so the result is the
     * content's natural height.
     */
    private fun View.getChildHeight(widthMeasureSpec: Int): Int {
        val wMeasureSpec: Int = makeMeasureSpec(0, UNSPECIFIED)
        measure(widthMeasureSpec, wMeasureSpec)
        return measuredHeight
    }

    /**
     * Returns the first child that the adapter matches to the given page value, or null when no
     * child matches or there is no adapter.
     */
    private fun getChildAtPage(page: Int): View? {
        val count = childCount
        val currentAdapter: PagerAdapter? = adapter
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (currentAdapter?.isViewFromObject(child, page) == true) {
                return child
            }
        }
        return null
    }

    /**
     * Updated by the page listener only in FromCurrentPage mode.
     */
    private var lastPosition = 0
    private var lastPositionOffset = 0f
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (heightMeasurement == HeightMeasurement.Default) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else if (heightMeasurement == HeightMeasurement.FromCurrentPage && childCount > 0) {
            // Height blends from the current page toward the next by the scroll offset: current
            // 400, next 600 and offset 0.25 give 400 + 50 = 450. A missing page counts as 0, and a
            // missing next page counts as the current height.
            var currentHeight = getChildHeightAtPage(lastPosition, widthMeasureSpec) ?: 0
            if (lastPositionOffset > 0f) {
                val nextHeight = getChildHeightAtPage(lastPosition + 1, widthMeasureSpec) ?: currentHeight
                currentHeight += ((nextHeight - currentHeight) * lastPositionOffset).toInt()
            }
            super.onMeasure(widthMeasureSpec, makeMeasureSpec(currentHeight, EXACTLY))
        } else {
            var total = 0
            for (index in 0 until childCount) {
                val height = getChildHeightAtPosition(index, widthMeasureSpec) ?: 0
                if (height > total)
                    total = height
            }

            super.onMeasure(widthMeasureSpec, makeMeasureSpec(paddingTop + paddingBottom + total, EXACTLY))
        }
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CustomViewPager).apply {
            try {
                swipeEnabled = getBoolean(R.styleable.CustomViewPager_swipeEnabled, true)
            } finally {
                recycle()
            }
        }

        addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    if (heightMeasurement == HeightMeasurement.FromCurrentPage) {
                        lastPosition = position
                        lastPositionOffset = positionOffset
                        // The callback is posted, so it runs later on the UI thread, while
                        // requestLayout remeasures the pager with the new offset.
                        post { onHeightChanged?.invoke() }
                        requestLayout()
                    }
                }

                override fun onPageSelected(position: Int) {

                }
            }
        )
    }

    enum class HeightMeasurement {
        Default,
        Max,
        FromCurrentPage,
    }
}
