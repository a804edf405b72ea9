/*
 * Shows an icon and a name in either a regular or a small style, with an optional second line that
 * only the small style shows. The isSmall flag caches the current style, so updateSize, which
 * recolors the icon and changes the text size and font, runs only when the style actually
 * switches.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.talrivo.mobile.R
import com.talrivo.mobile.databinding.VoyagerEntityLayoutBinding

class VoyagerEntityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = VoyagerEntityLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts false without running updateSize, so until configureSmall is called the layout's own
     * color, size and font stay in effect.
     */
    private var isSmall = false

    private fun setSmall(value: Boolean) {
        if (isSmall != value) {
            isSmall = value
            updateSize()
        }
    }

    private fun updateSize() {
        val color = ContextCompat.getColor(context, if (isSmall) R.color.colorBlack800 else R.color.colorPrimary600)
        binding.imageView.setColorFilter(color)
        // The TextView textSize setter takes scaled pixels, so these values are in sp.
        binding.textView.textSize = if (isSmall) 14f else 16f
        binding.textView.typeface = Typeface.create(if (isSmall) "sans-serif" else "sans-serif-medium", Typeface.NORMAL)
    }

    fun configure(iconRes: Int, name: String) {
        binding.textView.text = name
        binding.smallTextView.isVisible = false
        binding.imageView.setImageResource(iconRes)

        setSmall(false)
    }

    fun configureSmall(iconRes: Int, name: String, second: String? = null) {
        binding.textView.text = name
        binding.smallTextView.text = second
        // The second line shows only when it is non-null and non-empty; null or "" leaves it
        // hidden.
        binding.smallTextView.isVisible = second?.isNotEmpty() == true
        binding.imageView.setImageResource(iconRes)

        setSmall(true)
    }
}
