/*
 * Draws a filled circle centered in the padded area, with an icon centered on top of it. configure
 * sets the circle color and the icon, then requests a redraw. Until configure is called, the
 * circle uses the Paint's default color.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import kotlin.math.min

class CircleIconView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val imageView: ImageView

    private var paint = Paint().apply { isAntiAlias = true }

    init {
        imageView = ImageView(context)
        imageView.layoutParams =
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .apply { gravity = Gravity.CENTER }

        // Without this, the FrameLayout could skip draw and the circle would never be painted.
        setWillNotDraw(false)

        addView(imageView)
    }

    override fun draw(canvas: Canvas) {
        val h = height - paddingTop - paddingBottom
        val w = width - paddingLeft - paddingRight
        // The radius is half the smaller content side: 40 by 30 content after padding gives r 15.
        val r = min(w, h) / 2f

        canvas.drawCircle(paddingLeft + w / 2f, paddingTop + h / 2f, r, paint)

        // Note! We have to call super.draw(canvas) AFTER drawing all other
        // elements since super.draw(canvas) draws children views.
        super.draw(canvas)
    }

    fun configure(@DrawableRes iconRes: Int, @ColorInt color: Int) {
        // The mask keeps the RGB and caps alpha at 0xCC, so an opaque color becomes slightly
        // see-through; a color that is already more transparent is never made more opaque.
        paint.color = color and 0xCCFFFFFF.toInt()
        imageView.setImageResource(iconRes)

        invalidate()
    }
}
