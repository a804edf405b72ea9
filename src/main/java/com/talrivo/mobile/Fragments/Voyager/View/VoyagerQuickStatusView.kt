/*
 * Shows status rows that switch between expanded, with every configured row visible, and
 * collapsed, where only the first row's space is kept. configure sets the starting state without
 * animation. The button toggles with an ObjectAnimator that calls setProgress each frame;
 * setProgress fades and slides the rows, moves the icons and requests layout so onMeasure can
 * blend the height. isExpanded, animProgress, prevHeight and collapsedHeight carry state between
 * these calls.
 */
package com.talrivo.mobile.Fragments.Voyager.View

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.talrivo.mobile.Fragments.Dashboard.EaseInOutCubicInterpolator
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerQuickStatusIconsView.ItemWithValue
import com.talrivo.mobile.databinding.VoyagerQuickStatusLayoutBinding

class VoyagerQuickStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), RecyclableView {
    private val binding =
        VoyagerQuickStatusLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var onClick: ((isExpanded: Boolean) -> Unit)? = null

    init {
        // The state is flipped before the callback runs, so the caller receives the new expanded
        // value.
        binding.button.onClick = {
            setIsExpanded(!isExpanded, true)
            onClick?.invoke(isExpanded)
        }
    }

    private val itemViews = mutableListOf<VoyagerQuickStatusItemView>()
    private var visibleItems = 0

    private fun createItems(count: Int) {
        if (itemViews.size < count)
            for (i in itemViews.size until count) {
                val itemView = VoyagerQuickStatusItemView(context)
                itemViews.add(itemView)
                binding.linearLayout.addView(itemView)
            }
    }

    fun configure(
        items: List<ItemWithValue>,
        onClick: ((isExpanded: Boolean) -> Unit)
    ) {
        this.onClick = onClick
        visibleItems = items.size
        createItems(visibleItems)
        repeat(visibleItems) { i ->
            itemViews[i].configure(items[i], i + 1 == visibleItems)
        }

        binding.iconsView.configure(items)

        // This local means there is more than one item, not the view's state: several items start
        // collapsed with the button shown, while zero or one item starts expanded with the button
        // gone.
        val isExpanded = items.size > 1
        setIsExpanded(!isExpanded, false)

        binding.button.visibility = if (isExpanded) View.VISIBLE else View.GONE
    }

    private fun collapse() {
        // INVISIBLE keeps the first row's layout space, so the collapsed height is one row tall;
        // GONE rows take no space.
        itemViews.getOrNull(0)?.visibility = View.INVISIBLE
        if (itemViews.size > 1)
            for (i in 1 until itemViews.size)
                itemViews[i].visibility = View.GONE
    }

    private fun setIsExpanded(newIsExpanded: Boolean, animated: Boolean) {
        binding.button.configure(newIsExpanded)
        isExpanded = newIsExpanded

        if (isExpanded) {
            for (i in 0 until visibleItems)
                itemViews[i].visibility = View.VISIBLE
            for (i in visibleItems until itemViews.size)
                itemViews[i].visibility = View.GONE
        }

        if (animated) {
            binding.button.isEnabled = false

            // The current height is where the animation starts; when expanding it is also saved as
            // collapsedHeight, the target of a later collapse.
            prevHeight = height
            if (isExpanded) {
                collapsedHeight = prevHeight
            }

            ObjectAnimator.ofFloat(this, "progress", 0.0f, 1.0f).apply {
                duration = 500L
                interpolator = EaseInOutCubicInterpolator()
                start()
            }
        } else if (!isExpanded) {
            translateIcons(0f)
            collapse()
        }
    }


    private var collapsedHeight = 0
    private var prevHeight = 0
    private var isExpanded = false
    /**
     * 1 means no animation is running, so onMeasure keeps the normal measured height.
     */
    private var animProgress = 1f

    // Driven by the ObjectAnimator through the "progress" property.
    @Keep
    private fun setProgress(value: Float) {
        // When collapsing, rows are hidden only after they have faded out.
        if (value >= 1f) {
            binding.button.isEnabled = true
            if (!isExpanded) {
                collapse()
            }
        }

        // v runs from 0 to 1 when expanding and from 1 to 0 when collapsing; for example, value
        // 0.25 gives 0.75 while collapsing.
        val v = if (isExpanded) value else 1 - value
        itemViews.forEach { it.alpha = v }

        translateIcons(v)

        animProgress = value
        requestLayout()
    }

    private fun translateIcons(v: Float) {
        val cards = binding.iconsView
        for (i in 0 until visibleItems) {
            val tx = 0.0f - cards.getIconX(i) + itemViews[i].getIconX()
            val ty = itemViews[i].getIconY() + itemViews[i].y

            // Later rows start farther out: with width 300 and 3 rows, at v 0 the offsets are 500,
            // 600 and 900 px, and all reach 0 at v 1. The division is on Ints, and the divisor is
            // at least 1 inside the loop.
            itemViews[i].translationX = (1f - v) * (width + width.times(2) / (visibleItems - i))
            cards.translateView(i, tx, ty, v)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {

            val value = if (isExpanded) animProgress else 1 - animProgress
            translateIcons(value)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // While animating, the height moves from prevHeight toward the full measured height or
        // toward collapsedHeight; expanding from 100 to 400 at progress 0.5 gives 250.
        if (animProgress < 1f) {
            val newHeight =
                prevHeight + if (isExpanded) measuredHeight - prevHeight else collapsedHeight - prevHeight
            setMeasuredDimension(
                measuredWidth,
                (prevHeight + (newHeight - prevHeight) * animProgress).toInt()
            )
        }
    }

    override fun recycle() {
        // A recycled view no longer calls its previous owner.
        onClick = null
    }

}
