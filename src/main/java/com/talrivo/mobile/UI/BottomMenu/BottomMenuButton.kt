/*
 * Shows one bottom-menu entry as an icon over a text label and switches both between a highlighted
 * and a normal look. The icon is an Image: either Tinted, where one drawable is recoloured by a
 * filter, or Custom, with a separate drawable for each look. Changing isActive, or swapping the
 * icon through updateState or setImageRes, always leads to updateActiveState, which recolours the
 * text and then picks the icon path by Image subtype.
 */
package com.talrivo.mobile.UI.BottomMenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.localization.setClickableAppearance
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.databinding.BottomMenuButtonBinding

class BottomMenuButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        BottomMenuButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each state carries its icon: ERROR and IN_APP swap between a gray and a blue drawable, while
     * DEFAULT tints a single gray drawable.
     */
    enum class States(val image: Image) {
        ERROR(Image.Custom(R.drawable.icon_hamburger_gray_error, R.drawable.icon_hamburger_blue_error)),
        IN_APP(
            Image.Custom(
                R.drawable.icon_hamburger_notification_gray,
                R.drawable.icon_hamburger_notification_blue
            )
        ),
        DEFAULT(Image.Tinted(R.drawable.icon_burger_menu_gray))
    }

    sealed class Image(val imageRes: Int) {
        class Tinted(imageRes: Int) : Image(imageRes)
        class Custom(imageRes: Int, val selectedImageRes: Int) : Image(imageRes)
    }

    /**
     * Redraws only when the value actually changes, so assigning the same value again does no
     * work.
     */
    var isActive = false
        set(value) {
            val oldValue = field
            field = value
            if (oldValue != value) {
                updateActiveState()
            }
        }
    private var image: Image

    init {
        this.setClickableAppearance()
        // Stays 0 when no attributes are given or buttonImage is unset, and the first icon is then
        // a Tinted image built from 0.
        var imageRes: Int = 0

        var titleText: String?

        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(
                attrs,
                R.styleable.BottomMenuButton, 0, 0
            )

            imageRes = styledAttrs.getResourceId(R.styleable.BottomMenuButton_buttonImage, 0)
            titleText = styledAttrs.getString(R.styleable.BottomMenuButton_buttonText)
            binding.textView.text = titleText

            styledAttrs.recycle()
        }

        // image has to be assigned before updateActiveState runs, because that call reads it;
        // isActive is still false here, so the first draw uses the inactive colours.
        image = Image.Tinted(imageRes)
        updateActiveState()
    }

    fun updateState(state: States) {
        setImageRes(state.image)
    }

    fun setImageRes(image: Image) {
        this.image = image
        updateActiveState()
    }

    private fun updateTintedImage(image: Image.Tinted) {
        binding.imageView.setImageResource(image.imageRes)

        // A filter colour of 0 is fully transparent, so an inactive Tinted icon shows its own
        // colours.
        val color = if (isActive) {
            ContextCompat.getColor(context, R.color.colorPrimary600)
        } else {
            0
        }
        binding.imageView.setColorFilter(color)
    }

    private fun updateCustomImage(image: Image.Custom) {
        val imageRes = if (isActive) {
            image.selectedImageRes
        } else {
            image.imageRes
        }
        binding.imageView.setImageResource(imageRes)
        // Clears any tint left by an earlier Tinted image so the Custom drawables show their own
        // colours.
        binding.imageView.setColorFilter(0)
    }

    private fun updateActiveState() {
        val textColor = if (isActive) {
            R.color.colorPrimary600
        } else {
            R.color.colorBlack500
        }

        binding.textView.setTextColorRes(textColor)

        when (val img = image) {
            is Image.Tinted -> updateTintedImage(image = img)
            is Image.Custom -> updateCustomImage(image = img)
        }
    }
}
