/*
 * Shared layout for a chat bubble row. After inflation it looks up the avatar, name, info and text
 * views and applies default gray styling. Then bind fills those views from a binding and chooses
 * how the avatar is drawn. Subclasses override bind, call super first, and then restyle the text
 * bubble through createRoundedBackground.
 */
package com.talrivo.mobile.Core.TextMessaging.View

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talrivo.mobile.Core.TextMessaging.Model.TextMessagingBubbleBindingInterface
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.TextMessagingColors
import com.talrivo.mobile.Utils.Utility

abstract class BaseTextMessagingBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in onFinishInflate, so bind must not run before the layout is inflated or
     * these throw.
     */
    protected lateinit var userIcon: AvatarPhoto
    protected lateinit var nameTextView: AppCompatTextView
    protected lateinit var infoTextView: AppCompatTextView
    protected lateinit var bubbleTextView: AppCompatTextView

    protected fun createRoundedBackground(backgroundColor: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // Gives all four corners the same radius.
        drawable.cornerRadius = Utility.dpToPixels(10).toFloat()
        drawable.setColor(backgroundColor)
        return drawable
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Each lookup expects the inflated layout to contain these ids; the colors set here are
        // defaults that a subclass may replace in bind.
        userIcon = findViewById(R.id.icon)
        userIcon.setCircleBorderWidth(Utility.dpToPixels(1))
        userIcon.setCircleBackgroundColor(ContextCompat.getColor(context, TextMessagingColors.GrayBackground()))

        nameTextView = findViewById(R.id.name)
        nameTextView.setTextColor(ContextCompat.getColor(context, TextMessagingColors.LittleTextBubble()))

        infoTextView = findViewById(R.id.info)
        infoTextView.setTextColor(ContextCompat.getColor(context, TextMessagingColors.LittleTextBubble()))

        bubbleTextView = findViewById(R.id.bubbleText)
        bubbleTextView.setTextColor(ContextCompat.getColor(context, TextMessagingColors.GrayBubbleText()))
        bubbleTextView.background = createRoundedBackground(ContextCompat.getColor(context, TextMessagingColors.GrayBubble()))
    }

    open fun bind(binding: TextMessagingBubbleBindingInterface) {
        bubbleTextView.text = binding.content
        nameTextView.text = binding.name
        infoTextView.text = binding.info

        val imageBytes = binding.img
        userIcon.fill(true, imageBytes, R.drawable.icon_user_small_gray)

        // Both branches set scale type and padding, so a recycled view never keeps the previous
        // row's avatar settings: a real photo is cropped to fill the circle with no padding, while
        // the placeholder is fitted and inset by 7 dp.
        if (imageBytes != null) {
            userIcon.setCircleScaleType(ImageView.ScaleType.CENTER_CROP)
            userIcon.setCirclePadding(Utility.dpToPixels(0))
        } else {
            userIcon.setCircleScaleType(ImageView.ScaleType.FIT_CENTER)
            userIcon.setCirclePadding(Utility.dpToPixels(7))
        }
    }
}
