/*
 * A clickable, focusable rounded card that shows one line of text, and configure can replace that
 * text at any time.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.RippleBuilder
import com.talrivo.mobile.databinding.VoyagerPeriodBinding

class VoyagerPeriodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = VoyagerPeriodBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isClickable = true
        isFocusable = true

        // The background is built once at construction, with 12 dp corners and two color
        // resources, so later configure calls change only the text.
        val periodBg = RippleBuilder(context).run {
            setColor(R.color.voyager_circle_background, R.color.colorWhite)
            setCornerRadiusDp(12f)
            build()
        }

        background = periodBg
    }

    fun configure(text: String) {
        binding.textView.text = text
    }
}
