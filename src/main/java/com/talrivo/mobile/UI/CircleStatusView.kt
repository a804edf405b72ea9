/*
 * Shows a filled circle with a white icon. The GradientDrawable background takes its color from
 * viewType, and either the image view or the font-icon text view is visible depending on the icon
 * kind. Setting viewType reapplies both through update. onLayout makes the drawable round by using
 * half the width as the corner radius, and sizes the font icon to the width.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FontIconHelper

class CircleStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * colorRes is a color resource id resolved in update; error and ok are the preset
     * combinations.
     */
    data class ViewType(
        val colorRes: Int, val icon: ImageOrFontIcon
    ) {
        companion object {
            fun error() = ViewType(
                R.color.colorAccent700, ImageOrFontIcon.Image(R.drawable.icon_alert_big_white)
            )

            fun ok() = ViewType(R.color.colorGreen600, ImageOrFontIcon.Material(R.string.icon_check))
        }
    }

    private val drawable = GradientDrawable()
    private var lastCornerRadius = -1f

    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER
    }
    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        typeface = FontIconHelper.getMaterialDesignTypeFace(context)
    }

    var viewType = ViewType.ok()
        set(value) {
            field = value
            update()
        }

    init {
        // Field initializers above run first, so the drawable and both child views exist when
        // update runs.
        update()
        background = drawable
        addView(textView)
        addView(imageView)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // e.g. a width of 48px gives a radius of 24px, which is a full circle only if the view is
        // square.
        val cornerRadius = (right - left).toFloat() / 2
        // Only recomputes when the width changes, so repeated layout passes at the same size do no
        // extra work.
        if (cornerRadius != lastCornerRadius) {
            lastCornerRadius = cornerRadius
            drawable.cornerRadius = cornerRadius
            // width / density is the width in dp, and setTextSize(float) takes sp, so a 48dp-wide
            // view gets a 32sp glyph.
            textView.textSize = width / context.resources.displayMetrics.density * 0.666f
            invalidate()
        }
    }

    private fun update() {
        val context = context
        ContextCompat.getColor(context, viewType.colorRes).let { color -> drawable.setColor(color) }
        val icon = viewType.icon
        val isImage = icon is ImageOrFontIcon.Image
        // Any other icon kind sets neither view and, not being an Image, leaves the text view
        // visible with its previous text.
        when (icon) {
            is ImageOrFontIcon.Image -> imageView.setImageResource(icon.imageRes)
            is ImageOrFontIcon.Material -> textView.setText(icon.iconRes)
            else -> {}
        }
        imageView.visibility = if (isImage) View.VISIBLE else View.GONE
        textView.visibility = if (isImage) View.GONE else View.VISIBLE
    }
}
