/*
 * Text input layout that takes its hint colour from its own styleable attribute, falls back to a
 * fixed colour resource, and swallows all touches while disabled.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.getColorOrNull

class TextInputLayoutEx @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    init {
        val hintColor = if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.TextInputLayoutEx).run {
                val color = getColorOrNull(R.styleable.TextInputLayoutEx_hintColor)
                recycle()
                color
            }
        } else null
        setHintTextColor(hintColor ?: ContextCompat.getColor(context, R.color.colorBlack600))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true while disabled keeps child views, including the edit text, from receiving
        // touch events.
        return if (isEnabled) {
            super.onInterceptTouchEvent(ev)
        } else true
    }

    fun setHintTextColor(@ColorInt color: Int){
        defaultHintTextColor = ColorStateList.valueOf(color)
        try {
            // Also writes the same colour into a private disabledColor field declared on the
            // superclass, by reflection. A missing field or failed write is only printed.
            val disabledColor = this::class.java.superclass?.getDeclaredField("disabledColor")
            disabledColor?.run {
                isAccessible = true
                set(this@TextInputLayoutEx, color)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
