/*
 * A round send button that swaps itself for a progress bar while a send is under way. It does this
 * by flipping between its two inflated children, the button at index 0 and the progress bar at
 * index 1. Listeners set on the whole control are only stored, and a tap on the inner button
 * switches to loading before forwarding the click. The caller must set isLoading back to false to
 * bring the button back.
 */
package com.talrivo.mobile.Core.TextMessaging.View

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.widget.ProgressBar
import android.widget.ViewFlipper

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

import com.talrivo.mobile.R

class TextMessagingSendButton: ViewFlipper {
    private lateinit var button: AppCompatImageButton
    private lateinit var progressBar: ProgressBar
    /**
     * Called only from the inner button's click handler, which passes this flipper as the clicked
     * view.
     */
    private var clickListener: OnClickListener? = null
        
    @JvmOverloads
    constructor (context: Context, attrsSet: AttributeSet? = null) : super(context, attrsSet)
    
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Passing the state on to the children lets the button show its enabled or disabled
        // drawable; with no children the range is empty.
        for (index in 0..childCount - 1) getChildAt(index).setEnabled(enabled)
    }
    
    /**
     * A corner radius of half the side turns the square into a circle, so a size of 48 gives a
     * radius of 24.
     */
    protected fun createRoundedBackground(color: Int, size: Int): GradientDrawable {
        val shape = GradientDrawable()
        shape.setShape(GradientDrawable.RECTANGLE)
        shape.setSize(size, size)
        shape.setCornerRadius(size * 0.5f)
        shape.setColor(color)
        return shape
    }
    
    /**
     * The drawable is sized from this view's width, so it needs a finished layout.
     * StateListDrawable uses the first matching entry, so pressed is checked before enabled, and
     * the WILD_CARD entry catches every remaining case, including disabled.
     */
    protected fun createRippleBackground(): RippleDrawable {
        val stateDrawable = StateListDrawable()
        val pressedItem = createRoundedBackground(ContextCompat.getColor(context, R.color.colorLoginSignIn), width)
        val enabledItem = createRoundedBackground(ContextCompat.getColor(context, R.color.colorLoginSignIn), width)
        val disabledItem = createRoundedBackground(ContextCompat.getColor(context, R.color.colorBlack300), width)
        stateDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedItem)
        stateDrawable.addState(intArrayOf(android.R.attr.state_enabled), enabledItem)
        stateDrawable.addState(intArrayOf(android.R.attr.state_focused), enabledItem.mutate())
        stateDrawable.addState(StateSet.WILD_CARD, disabledItem)
        // The round shape serves as the mask, which keeps the ripple inside the circle.
        val maskDrawable: Drawable = pressedItem.mutate()
        return RippleDrawable(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorBlack500)), 
            stateDrawable, 
            maskDrawable)
    }
    
    override fun onFinishInflate() {
        super.onFinishInflate()
        button = findViewById(R.id.sButton)
        // The call is posted so it runs after layout. Before that the width is still 0, which
        // would give a zero-size circle.
        post { button.background = createRippleBackground() }
        button.setOnClickListener {
            // The button hides before the listener runs, so a second tap cannot reach it until
            // loading is cleared.
            isLoading = true
            clickListener?.onClick(this)
        }
        progressBar = findViewById(R.id.progressBar)
    }
    
    var isLoading: Boolean = false
        set(value) {
            field = value
            displayedChild = if (value) 1 else 0
        }
    
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }
}
