/*
 * Draws a small all-caps white label on a filled, rounded background whose color is held in
 * labelBackgroundColor. Each assignment to that property builds a new background drawable. The
 * init block sets text style and density-scaled padding, then reads the color from XML and assigns
 * it, which builds the first background.
 */
package com.talrivo.mobile.UI.Feed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.localization.setTextColorRes
import kotlin.math.roundToInt

class ColorLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The WHITE initializer writes the field directly and skips the setter, so no background
     * exists until the assignment at the end of init.
     */
    var labelBackgroundColor: Int = android.graphics.Color.WHITE
        set(value) {
            field = value
            updateBackground()
        }

    init {
        setTextColorRes(R.color.colorWhite)
        textSize = 11f
        isAllCaps = true
        with(context.resources.displayMetrics.density) {
            // The 6dp and 2dp values become pixels; for example, density 2.0 gives 12 px
            // horizontally and 4 px vertically.
            val paddingHorizontal = (6 * this).roundToInt()
            val paddingVertical = (2 * this).roundToInt()
            setPadding(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                paddingVertical
            )
        }
        var color = 0
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.ColorLabelView, 0, 0).apply {
                // The value is read as a raw int, and it defaults to 0 when the attribute is
                // absent or attrs is null.
                color = getInt(
                    R.styleable.ColorLabelView_labelBackgroundColor,
                    0
                )
                recycle()
            }
        }
        labelBackgroundColor = color
    }

    private fun updateBackground() {
        GradientDrawable().apply {
            setColor(labelBackgroundColor)
            // The radius is 4dp, so density 3.0 gives 12 px. Here `this` is the new drawable,
            // while `background` is the view's own property.
            cornerRadius = context.resources.displayMetrics.density * 4
            background = this
        }
    }
}
