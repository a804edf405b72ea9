/*
 * Shows a feed item's title and optional subtitle, and each can be clickable. configure sets the
 * visibility, text, styling and leading icon of both, and stores the click callbacks through
 * setListeners. The listeners installed in init call whatever callbacks are stored at tap time.
 * recycle clears both callbacks and their clickability.
 */
package com.talrivo.mobile.UI.Feed

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.talrivo.mobile.Fragments.Voyager.View.RecyclableView
import com.talrivo.mobile.Utils.localization.setClickableAppearance
import com.talrivo.mobile.databinding.FeedTitleLayoutBinding

class FeedTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    RecyclableView {

    /**
     * Kept in fields so the listeners set once in init can be retargeted on each bind.
     */
    private var titleClickListener: (() -> Unit)? = null
    private var subtitleClickListener: (() -> Unit)? = null

    private val binding = FeedTitleLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.titleTextView.setOnClickListener { titleClickListener?.invoke() }
        binding.subtitleTextView.setOnClickListener { subtitleClickListener?.invoke() }
    }

    override fun recycle() {
        setListeners(null, null)
    }

    private fun setListeners(
        titleClickListener: (() -> Unit)?,
        subtitleClickListener: (() -> Unit)?
    ) {
        this.titleClickListener = titleClickListener
        this.subtitleClickListener = subtitleClickListener

        // setOnClickListener in init makes both views clickable, so these lines are what turn
        // clickability off again when no callback is given.
        binding.titleTextView.isClickable = titleClickListener != null
        binding.subtitleTextView.isClickable = subtitleClickListener != null
    }

    fun configure(
        title: String?,
        subtitle: CharSequence?,
        @DrawableRes iconId: Int = 0,
        titleClickListener: (() -> Unit)? = null,
        subtitleClickListener: (() -> Unit)? = null
    ) {
        setListeners(titleClickListener, subtitleClickListener)

        // Each configure makes the view visible again, undoing any earlier hiding.
        isVisible = true

        // A null or empty subtitle hides the subtitle view.
        binding.subtitleTextView.isVisible = !subtitle.isNullOrEmpty()
        binding.subtitleTextView.text = subtitle

        // The underline bit is set or cleared with bit operations, so the other paint flags are
        // kept.
        if (subtitleClickListener != null) {
            binding.subtitleTextView.paintFlags =
                binding.subtitleTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            binding.subtitleTextView.paintFlags =
                binding.subtitleTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }

        binding.titleTextView.isEnabled = titleClickListener != null
        binding.titleTextView.isVisible = !title.isNullOrEmpty()

        // With no icon (iconId 0) the title is 15sp on up to two lines. With an icon it is 14sp on
        // one line.
        binding.titleTextView.textSize = if (iconId == 0) 15f else 14f
        binding.titleTextView.text = title
        binding.titleTextView.maxLines = if (iconId == 0) 2 else 1

        if (titleClickListener != null) {
            binding.titleTextView.setClickableAppearance()
        } else {
            // With no callback the background is removed, clearing what a previous clickable bind
            // left.
            binding.titleTextView.setBackground(null)
        }

        // Passing null as the start drawable clears any icon set by an earlier bind.
        val iconDrawable = if (iconId == 0) null
        else ContextCompat.getDrawable(context, iconId)

        binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(
            iconDrawable,
            null,
            null,
            null
        )
    }
}
