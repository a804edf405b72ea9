/*
 * Shows an icon with a text label, both read from XML attributes. Text color and image switch
 * between an enabled set and a disabled set whenever clickability changes. updateColor alone picks
 * the look; it runs once at the end of init and again after every setClickable call.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.localization.setClickableAppearance
import com.talrivo.mobile.databinding.DetailBottomButtonBinding

class DetailBottomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: DetailBottomButtonBinding

    @DrawableRes private var buttonImageRes = 0
    @DrawableRes private var buttonImageDisabledRes = 0

    init {
        val inflater = LayoutInflater.from(context)
        binding = DetailBottomButtonBinding.inflate(inflater, this, true)
        setClickableAppearance()
        var detailButtonText = ""
        if (attrs != null) {
            val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.DetailBottomButton, 0, 0)
            // A missing attribute leaves 0 as the resource id for that state.
            buttonImageDisabledRes = attrsArray.getResourceId(R.styleable.DetailBottomButton_detailButtonImageDisabled, 0)
            buttonImageRes = attrsArray.getResourceId(R.styleable.DetailBottomButton_detailButtonImage, 0)
            detailButtonText = attrsArray.getString(R.styleable.DetailBottomButton_detailButtonText) ?: ""
            attrsArray.recycle()
        }
        binding.textView.text = detailButtonText
        // Runs after the resource ids and text are read, so the first look shown already uses
        // them.
        updateColor()
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        // Called after super so that updateColor reads the new isClickable value.
        updateColor()
    }

    /**
     * For example, a clickable button gets colorPrimary600 text and buttonImageRes, while a
     * non-clickable one gets colorBlack400 text and buttonImageDisabledRes.
     */
    private fun updateColor() {
        val textColorRes = if (isClickable) R.color.colorPrimary600 else R.color.colorBlack400
        binding.textView.setTextColor(ContextCompat.getColor(context, textColorRes))
        val imageResId = if (isClickable) buttonImageRes else buttonImageDisabledRes
        binding.imageView.setImageResource(imageResId)
    }
}
