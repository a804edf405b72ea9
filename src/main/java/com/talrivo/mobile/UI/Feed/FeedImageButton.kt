/*
 * A clickable row that shows a text label with an optional left icon and an optional divider. The
 * clickable look is applied once at construction. configure sets the text, the divider and the
 * icon together, and showDivider can turn the divider on later without touching the rest.
 */
package com.talrivo.mobile.UI.Feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.talrivo.mobile.Utils.localization.setClickableAppearance
import com.talrivo.mobile.databinding.FeedImageButtonBinding

class FeedImageButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = FeedImageButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setClickableAppearance()
    }

    fun showDivider() {
        binding.divider.isVisible = true
    }

    fun configure(iconId: Int, text: String, hasDivider: Boolean) {
        binding.textView.text = text
        binding.divider.isVisible = hasDivider
        // An iconId of 0 means no icon; the null drawable then clears any icon left from an
        // earlier configure call.
        val iconDrawable = if (iconId != 0) ContextCompat.getDrawable(context, iconId) else null
        binding.textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
    }
}
