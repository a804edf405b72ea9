/*
 * Shows one label–value pair: a title line with either a user image or an icon, and a value text
 * that can be red, carry a left icon and act as a link. The value's click listener is installed
 * once and calls whichever callback configureValue stored last. Reconfiguring a reused view
 * therefore only swaps the stored callback, and recycle drops it. configureTitle and
 * configureValue are independent, and each overwrites the state it owns.
 */
package com.talrivo.mobile.UI.Feed

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.talrivo.mobile.Fragments.Voyager.View.RecyclableView
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.localization.setClickableAppearance
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.databinding.FeedInfoLayoutBinding

/** Shows one Feed item info */
class FeedInfoView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecyclableView {
    private var valueClickListener: (() -> Unit)? = null
    private val binding = FeedInfoLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The listener forwards to the field, so later configureValue calls never need to
        // reinstall it.
        binding.secondTextView.setOnClickListener { valueClickListener?.invoke() }
    }

    override fun recycle() {
        // Clears the callback so a pooled view neither keeps nor invokes the previous item's
        // action.
        valueClickListener = null
    }

    fun configureValue(text: CharSequence, isRed: Boolean, @DrawableRes leftDrawable: Int = 0, onClick: (() -> Unit)? = null) = binding.run {
        val iconDrawable = if (leftDrawable != 0) ContextCompat.getDrawable(context, leftDrawable) else null
        // A null icon clears any drawable left from an earlier configuration.
        secondTextView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        secondTextView.text = text
        valueClickListener = onClick
        secondTextView.isClickable = onClick != null
        // Only the underline bit is set or cleared, so any other paint flags already on the text
        // view are kept.
        secondTextView.paintFlags = secondTextView.paintFlags.let {
            if (onClick != null) {
                secondTextView.setClickableAppearance()
                it or Paint.UNDERLINE_TEXT_FLAG
            } else {
                // Removes any background applied by an earlier clickable configuration of this
                // reused view.
                secondTextView.background = null
                it and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
        }
        @ColorRes val textColorRes = if (isRed) R.color.colorDeleted else R.color.colorBlack700
        secondTextView.setTextColorRes(textColorRes)
    }

    fun configureTitle(@DrawableRes iconId: Int, imageData: ByteArray?, @StringRes titleId: Int) {
        binding.run {
            textView.text = GetLang.strById(titleId)
            // hasImage is true only when imageData is non-null and setImageData reports success;
            // null data gives false and falls back to the icon.
            val hasImage = imageData?.let { userImageView.setImageData(it) } ?: false
            userImageView.isVisible = hasImage
            imageView.isGone = hasImage
            // The icon resource is set only when no user image is shown.
            if (!hasImage)
                imageView.setImageResource(iconId)
        }
    }
}
