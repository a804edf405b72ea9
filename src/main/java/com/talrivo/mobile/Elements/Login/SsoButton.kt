/*
 * Button-like layout whose label and icon come from the ssoText and ssoIcon XML attributes, themed
 * with the button_white style. Once inflated from XML, it copies a standard button's press
 * animation.
 */
package com.talrivo.mobile.Elements.Login

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton

import com.talrivo.mobile.R
import com.talrivo.mobile.databinding.SsoButtonLayoutBinding

class SsoButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(ContextThemeWrapper(context, R.style.button_white), attrs, defStyleAttr) {

    init {
        val binding = SsoButtonLayoutBinding.inflate(LayoutInflater.from(context), this)
        val arr = context.obtainStyledAttributes(attrs, R.styleable.SsoButton, defStyleAttr, 0)
        val ssoText = arr.getString(R.styleable.SsoButton_ssoText)
        binding.ssoTextControl.text = ssoText
        // A missing ssoIcon attribute yields resource id 0.
        val ssoIcon = arr.getResourceId(R.styleable.SsoButton_ssoIcon, 0)
        binding.ssoIconControl.setImageResource(ssoIcon)
        // TypedArray instances are pooled, so recycle after the last read.
        arr.recycle()
    }

    /**
     * onFinishInflate runs only after XML inflation, so instances built in code never receive the
     * borrowed animator.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Borrow the default button press animation so this layout reacts like a button
        val tempBtn = AppCompatButton(context)
        val animator = tempBtn.stateListAnimator
        if (animator != null) {
            stateListAnimator = animator
        }
    }
}
