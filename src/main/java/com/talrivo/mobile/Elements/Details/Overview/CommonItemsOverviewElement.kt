/*
 * Base for overview lists whose rows share one item layout with a divider under each row. After
 * the base class adds items, or after the show-more button is clicked, dividers are recomputed so
 * only the last visible row has none. Row creators look up their avatar, texts and primary marker
 * in the row view each time they are read.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.R

abstract class CommonItemsOverviewElement @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ShowMoreOverviewListElement(context, attrs, defStyleAttr) {
    override fun onShowMoreButtonClick() {
        super.onShowMoreButtonClick()
        showHideDividers()
    }

    override fun addItems(items: List<*>?) {
        super.addItems(items)
        showHideDividers()
    }

    // Shows every divider, then hides the divider of the last visible item
    protected fun showHideDividers() {
        val binding = binding
        // Requires binding to be set. With no children the index is clamped to 0, getChildAt(0)
        // returns null and the safe calls do nothing. If no child is visible, the first child's
        // divider is hidden. Example: rows visible, visible, gone, gone give lastVisibleChildIndex
        // 1.
        val childCount = binding!!.itemsContainer.childCount - 1
        val lastChildIndex = if (childCount > 0) childCount else 0
        var lastVisibleChildIndex = 0
        for (i in 0..lastChildIndex) {
            val item = binding.itemsContainer.getChildAt(i)
            val divider = item?.findViewById<View>(R.id.divider)
            divider?.visibility = View.VISIBLE
            if (item != null && item.visibility == View.VISIBLE) {
                lastVisibleChildIndex = i
            }
        }
        val item = binding.itemsContainer.getChildAt(lastVisibleChildIndex)
        val divider = item?.findViewById<View>(R.id.divider)
        divider?.visibility = View.GONE
    }

    /**
     * Each getter runs findViewById on the current row view at every access, so it returns null
     * while no view is set or when the layout lacks that id. Subclasses can change the layout
     * through getLayoutId.
     */
    abstract inner class CommonItemViewCreator(context: Context) : ListItemViewCreator(context) {
        protected val avatarPhoto: AvatarPhoto?
            get() {
                val view = view
                return view?.findViewById(R.id.avatarPhoto)
            }
        protected val firstText: TextView?
            get() {
                val view = view
                return view?.findViewById(R.id.firstText)
            }
        protected val secondText: TextView?
            get() {
                val view = view
                return view?.findViewById(R.id.secondText)
            }
        protected val isPrimaryContainer: LinearLayout?
            protected get() {
                val view = view
                return view?.findViewById(R.id.isPrimaryContainer)
            }

        override fun getLayoutId(): Int {
            return R.layout.common_overview_item_layout
        }
    }
}
