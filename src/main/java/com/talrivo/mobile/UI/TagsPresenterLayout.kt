/*
 * Horizontal row of up to six round coloured markers, one per tag. Six hidden marker views are
 * added once at construction. addTags then shows one marker per tag in order, colours it, gives
 * every shown marker except the last a trailing gap, and hides the rest. Tags beyond the sixth are
 * ignored.
 */
package com.talrivo.mobile.UI

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface
import com.talrivo.mobile.Utils.Utility

class TagsPresenterLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyle) {
    private val dimMarker = Utility.dpToPixels(12)
    private val dimSpace = Utility.dpToPixels(6)
    private val maxTags = 6

    init {
        initialize()
    }

    /**
     * A corner radius of half the side turns the square into a circle.
     */
    private fun createDrawable(dim: Int, color: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setSize(dim, dim)
            cornerRadius = dim * 0.5f
            setColor(color)
        }
    }

    private fun initialize() {
        orientation = HORIZONTAL

        for (i in 1..maxTags) {
            val imageView = View(context).apply { visibility = View.GONE }
            addView(imageView, LayoutParams(dimMarker, dimMarker))
        }
    }

    fun addTags(tags: List<LacoTagItemIterface>) {
        for (i in 0 until childCount) {
            val imageView = getChildAt(i)
            val tag = tags.getOrNull(i)
            if (tag != null) {
                // The last shown marker is capped by the child count, so with eight tags the sixth
                // marker is the last.
                val isLast = i == minOf(tags.size, childCount) - 1
                val layoutParams = imageView.layoutParams as? ViewGroup.MarginLayoutParams
                // Margins are reassigned only when they differ from the wanted state. The last
                // marker loses its trailing gap and every other shown marker gains one.
                val hasMarginRight = layoutParams != null && layoutParams.marginEnd != 0
                when {
                    isLast && hasMarginRight -> {
                        val _layoutParams = imageView.layoutParams as LayoutParams
                        _layoutParams.setMargins(0, 0, 0, 0)
                        imageView.layoutParams = _layoutParams
                    }
                    !isLast && !hasMarginRight -> {
                        val _layoutParams = imageView.layoutParams as LayoutParams
                        _layoutParams.setMargins(0, 0, dimSpace, 0)
                        imageView.layoutParams = _layoutParams
                    }
                }
                imageView.background = createDrawable(dimMarker, tag.getColor())
            }
            // An empty list hides every marker.
            imageView.visibility = if (tag != null) View.VISIBLE else View.GONE
        }
    }
}
