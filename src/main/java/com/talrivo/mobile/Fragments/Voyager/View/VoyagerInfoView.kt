/*
 * Shows a title and a description, optionally with extra bottom padding.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrivo.mobile.databinding.VoyagerInfoLayoutBinding
import kotlin.math.roundToInt

class VoyagerInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = VoyagerInfoLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun configure(title: String, description: String, addBottomPadding: Boolean = false) {
        binding.titleText.text = title
        binding.descriptionText.text = description

        // 8dp converted to pixels, for example 22 px at density 2.75. The bottom padding is always
        // rewritten, so passing false clears padding added by an earlier call.
        val bottomPadding = if (addBottomPadding) (resources.displayMetrics.density * 8f).roundToInt() else 0
        setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
    }
}
