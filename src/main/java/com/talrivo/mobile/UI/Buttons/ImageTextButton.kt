/*
 * A FrameLayout showing an icon, a title and an optional subtitle, with the icon and title tinted
 * by one color resource. configure fills the views and records whether the icon should spin, and
 * updateAnimation starts or stops an endless rotation from that flag. The animator is released
 * when the view leaves the window and rebuilt on reattach if the flag is still set.
 */
package com.talrivo.mobile.UI.Buttons

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.talrivo.mobile.Utils.localization.setClickableAppearance
import com.talrivo.mobile.Utils.localization.setTextColorRes
import com.talrivo.mobile.databinding.ImageTextButtonBinding

class ImageTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ImageTextButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private var isAnimating = false
    private var animator: ValueAnimator? = null

    init {
        setClickableAppearance()
    }

    fun configure(
        @DrawableRes imageRes: Int,
        title: String,
        subtitle: String?,
        @ColorRes textColorRes: Int,
        animateImage: Boolean = false
    ) {
        // Both null and empty subtitles hide the view, since isNotEmpty() != true covers both
        // cases. The text is still assigned afterwards.
        binding.smallTextView.apply {
            if(subtitle?.isNotEmpty() != true)
                visibility = View.GONE
            else
                visibility = View.VISIBLE
        }.text = subtitle
        binding.imageView.setImageResource(imageRes)
        binding.imageView.setColorFilter(ContextCompat.getColor(context, textColorRes))
        binding.textView.text = title
        binding.textView.setTextColorRes(textColorRes)
        // Kept so onAttachedToWindow can restart the spin after a detach.
        isAnimating = animateImage
        updateAnimation()
    }

    /**
     * When not spinning, this resets the rotation to 0 and releases the animator. When spinning,
     * it builds an animator only if none exists, so repeated configure calls with true keep the
     * one already running.
     */
    private fun updateAnimation(){
        if(!isAnimating) {
            binding.imageView.rotation = 0f
            stopAnimation()
        }
        else if(animator == null) {
            // The value runs from 359 down to 0 over 1000 ms and then restarts. The icon therefore
            // makes one counterclockwise turn per second and wraps without a visible jump.
            animator = ValueAnimator.ofFloat(359f, 0f).apply {
                addUpdateListener {
                    binding.imageView.rotation = it.animatedValue as Float
                }
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                duration = 1000
                start()
            }
        }
    }

    /**
     * Clearing the reference lets the next updateAnimation build a fresh animator.
     */
    private fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }
}
