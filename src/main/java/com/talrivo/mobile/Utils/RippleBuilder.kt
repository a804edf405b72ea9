/*
 * Builds a button background as a LayerDrawable of a rounded, stroked GradientDrawable under a
 * RippleDrawable that uses that same shape as its content. The setters resolve color resources and
 * convert dp to pixels into mutable fields. build reads whatever those fields hold when it is
 * called, so the setters must run first, and any field left unset stays 0.
 */
package com.talrivo.mobile.Utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import kotlin.math.roundToInt

class RippleBuilder(private val context: Context) {
    var cornerRadius: Float = 0f
    var strokeColor: Int = 0
    var strokeWidth: Int = 0
    var backgroundColor: Int = 0
    var rippleSelectedColor: Int = 0
    var rippleUnselectedColor: Int? = null

    /**
     * Stored in pixels without rounding: 4 dp at density 2.625 gives 10.5.
     */
    fun setCornerRadiusDp(radius: Float) {
        cornerRadius = radius * context.resources.displayMetrics.density
    }

    fun setStroke(
        dpWidth: Float,
        @ColorRes colorId: Int
    ) {
        // Rejects id 0 before any field changes.
        if (colorId == 0) throw IllegalArgumentException("colorResId cannot be empty")
        strokeColor = ContextCompat.getColor(context, colorId)
        // Rounded to whole pixels: 1.5 dp at density 2.0 gives 3.
        strokeWidth = (dpWidth * context.resources.displayMetrics.density).roundToInt()
    }

    fun setColor(
        @ColorRes backgroundId: Int,
        @ColorRes rippleSelectedId: Int,
        @ColorRes rippleUnselectedId: Int = 0
    ) {
        if (backgroundId == 0) throw IllegalArgumentException("backgroundId cannot be empty")
        if (rippleSelectedId == 0) throw IllegalArgumentException("rippleSelectedId cannot be empty")

        backgroundColor = ContextCompat.getColor(context, backgroundId)
        rippleSelectedColor = ContextCompat.getColor(context, rippleSelectedId)
        // Omitting the third id leaves this null, which makes build derive the non-pressed ripple
        // color from the stroke color.
        rippleUnselectedColor = if (rippleUnselectedId == 0) null else
            ContextCompat.getColor(context, rippleUnselectedId)
    }

    fun build(): LayerDrawable {
        val list = ArrayList<Drawable>()

        val gd = GradientDrawable().apply {
            setColor(backgroundColor)
            cornerRadius = this@RippleBuilder.cornerRadius
            setStroke(strokeWidth, strokeColor)
        }
        list.add(gd)

        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(0)
        )

        val defaultColor = rippleUnselectedColor
            ?: ColorHelper.blend(strokeColor, Color.BLACK, 0.25F)
        // The AND keeps only the alpha bits that are also set in 0x42 and leaves RGB intact, so
        // opaque 0xFF2196F3 becomes 0x422196F3. The pressed spec is listed first, so it is picked
        // whenever it matches.
        val colors = intArrayOf(rippleSelectedColor and 0x42FFFFFF, defaultColor)

        val stateList = ColorStateList(states, colors)
        // list[0] is gd, so one shape object serves as both the bottom layer and the ripple's
        // content.
        val rd = RippleDrawable(stateList, list[0], null)

        list.add(rd)
        return LayerDrawable(list.toTypedArray())
    }
}
