/*
 * A LinearLayout whose clickable header shows or hides a container of filter views. It does this
 * by animating its own height between the header height and the header plus the container's
 * measured height. Each click flips isExpanded and then calls expand, which rotates the arrow and
 * resizes the layout. init starts the filter collapsed without animation. Views passed to addView
 * or addViews land in the container, and the arrow is shown once the container has children.
 */
package com.talrivo.mobile.UI.Filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.AnimatorHelper
import com.talrivo.mobile.Utils.FontIconHelper
import com.talrivo.mobile.Utils.measureView
import com.talrivo.mobile.Utils.viewGoneIfFalse
import com.talrivo.mobile.databinding.CollapsibleFilterLayoutBinding

const val animationDuration = 350L

open class CollapsibleFilter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy so that binding happens on first use, which comes after init has inflated the layout
     * into this view.
     */
    private val binding by lazy {
        CollapsibleFilterLayoutBinding.bind(this)
    }

    private var isExpanded = false

    init {
        LayoutInflater.from(context).inflate(R.layout.collapsible_filter_layout, this, true)

        binding.arrowText.let {
            FontIconHelper.setMaterialDesignIcon(it, R.string.icon_expand_more)
            it.visibility = View.GONE
        }

        binding.filterHeaderLayout.setOnClickListener { expandCollapse() }

        expand(false, false)

        // expand always leaves the container VISIBLE, so it is hidden again here for the initial
        // collapsed state.
        binding.filterViewsContainer.visibility = View.GONE
    }

    private fun expandCollapse() {
        // The flag flips before expand runs, so expand receives the new state the header click
        // asked for.
        isExpanded = !isExpanded
        expand(isExpanded, true)
    }

    private fun expand(
        expanded: Boolean, animate: Boolean, onAnimationEnd: () -> Unit = {}
    ) {
        // The container is shown and measured in both directions so its full height is known
        binding.filterViewsContainer.visibility = View.VISIBLE
        binding.filterViewsContainer.measureView()

        val rotation: Float
        if (expanded) {
            rotation = 180f
        } else {
            rotation = 0f
        }

        if (animate) {
            binding.arrowText.animate().setDuration(animationDuration.toLong()).rotation(rotation)
        } else {
            binding.arrowText.rotation = rotation
        }

        val fromHeight: Int
        val toHeight: Int

        val headerHeight = binding.filterHeaderLayout.height

        // Example: a 48 px header and a 200 px container give 248, so expanding animates from 48
        // to 248 and collapsing from 248 to 48.
        val extraHeight = headerHeight + binding.filterViewsContainer.measuredHeight

        if (expanded) {
            fromHeight = headerHeight
            toHeight = extraHeight
        } else {
            fromHeight = extraHeight
            toHeight = headerHeight
        }

        if (animate) {
            AnimatorHelper.animateHeightDecelerate(
                this,
                fromHeight,
                toHeight,
                animationDuration.toInt()
            ) { onAnimationEnd() }
        } else {
            // Without animation the height is set directly, and the callback still fires so
            // callers see the same completion in both modes; nothing is resized while layoutParams
            // is null.
            layoutParams?.height = toHeight
            onAnimationEnd()
        }
    }

    fun addViews(views: List<View>) {
        views.forEach { addView(it) }
        // The arrow's visibility is derived from whether the container holds any children after
        // the views are added.
        binding.arrowText.visibility = (binding.filterViewsContainer.childCount > 0).viewGoneIfFalse()
    }

    /**
     * Only this one-argument overload is redirected, so views added through it go into the
     * container rather than beside the header.
     */
    override fun addView(view: View) {
        binding.filterViewsContainer.addView(view)
    }
}
