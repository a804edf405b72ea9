/*
 * View pager that can jump between pages with no scroll animation. Construction uses reflection to
 * replace the pager's private scroller with a subclass built on the same interpolator.
 * setCurrentItem always requests a smooth scroll. Before doing so, it arms zero duration when no
 * smooth scroll was asked for and the item differs from the current one.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class ViewPagerEx @JvmOverloads @Throws(IllegalAccessException::class, NoSuchFieldException::class) constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private val scroller: ScrollerEx

    init {
        val interpolator = ViewPager::class.java.getDeclaredField("sInterpolator").run {
            isAccessible = true
            get(null) as Interpolator
        }
        scroller = ScrollerEx(context, interpolator)
        ViewPager::class.java.getDeclaredField("mScroller").run {
            isAccessible = true
            set(this@ViewPagerEx, scroller)
        }
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        scroller.zeroDuration = !smoothScroll && currentItem != item
        super.setCurrentItem(item, true)
    }

    private class ScrollerEx(context: Context, interpolator: Interpolator) : Scroller(context, interpolator){

        var zeroDuration = false

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            val d = if (zeroDuration) 0 else duration
            // The flag is reset after one use, so only the scroll started by that setCurrentItem
            // call is instant.
            zeroDuration = false
            super.startScroll(startX, startY, dx, dy, d)
        }
    }
}
