/*
 * Draws a centered row of dots, one per page of the attached ViewPager, and marks the current
 * page. setupWithViewPager registers a listener that copies the pager's position and scroll offset
 * into this view and redraws it. draw reads the page count from the pager's adapter and colors the
 * dots from that state.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.ColorHelper

class TabDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Until setupWithViewPager runs this is null, so the count is 0 and no dots are drawn.
     */
    private var pager: ViewPager? = null
    private var position: Int = 0
    private var offset: Float = 0f

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
    }

    private val dotActiveColor: Int = ContextCompat.getColor(context, R.color.colorPrimary600)
    private val dotColor: Int = ContextCompat.getColor(context, R.color.colorBlack300)

    fun setupWithViewPager(pager: ViewPager) {
        // A second call throws IllegalArgumentException, so each instance follows at most one
        // pager.
        require(this.pager == null) { "viewpager is already set" }
        this.pager = pager

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                this@TabDotsView.position = position
                offset = positionOffset
                invalidate()
            }

            override fun onPageSelected(position: Int) {
                this@TabDotsView.position = position
                offset = 0f
                invalidate()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The dot radius is derived from the height, so a size change needs a redraw.
        if (changed) {
            invalidate()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val dotRadius = (height - paddingTop - paddingBottom) / 2f

        val count = pager?.adapter?.count ?: 0
        // Centers sit 3 radii apart, so the first one starts 1.5r * (count - 1) left of the
        // middle. For example, width 100, radius 4 and count 3 give 42, then 38, so the centers
        // land at 38, 50 and 62.
        var cursor = (width - (count - 1) * dotRadius * 2f) / 2f
        if (count > 1) {
            cursor -= (count - 1) * dotRadius / 2f
        }

        val cy = height / 2f

        for (i in 0 until count) {
            paint.color = when {
                // The current dot and the next one get ColorHelper.blend with offset as the amount
                // and the two colors in opposite order. The next dot blends only while offset is
                // above 0.
                position == i -> ColorHelper.blend(dotActiveColor, dotColor, offset)
                offset > 0f && position + 1 == i -> ColorHelper.blend(dotColor, dotActiveColor, offset)
                else -> dotColor
            }

            canvas.drawCircle(cursor, cy, dotRadius, paint)

            cursor += dotRadius * 3f
        }
    }
}
