/*
 * Inflates one address-book row layout and fills its icon, main text and small text in a single
 * configure call.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.talrivo.mobile.databinding.VoyagerAddressBookItemRowLayoutBinding

class VoyagerAddressBookItemRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: VoyagerAddressBookItemRowLayoutBinding =
        VoyagerAddressBookItemRowLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The texts are set as given. The caller formats them, for example wrapping the small text in
     * parentheses or passing an empty string.
     */
    fun configure(@DrawableRes iconRes: Int, text: String, smallText: String) {
        with(binding) {
            icon.setImageResource(iconRes)
            textView.text = text
            smallTextView.text = smallText
        }
    }
}
