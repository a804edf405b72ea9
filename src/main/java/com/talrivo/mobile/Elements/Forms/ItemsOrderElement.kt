/*
 * Full-width element that lists the rows of an ItemsOrderStrategy as drag views and reports each
 * reorder through onItemsChanged. runAfterRefresh rebuilds all rows from the strategy on every
 * refresh.
 */
package com.talrivo.mobile.Elements.Forms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talrivo.mobile.Elements.BaseElement
import com.talrivo.mobile.Elements.FullWidthElement
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.databinding.ElementItemOrderBinding

class ItemsOrderElement(context: Context, attrs: AttributeSet?) : BaseElement(context, attrs), FullWidthElement {

    override fun getViewResources(): IntArray = intArrayOf()

    private val binding = ElementItemOrderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Receives the whole list in its new order after each drag.
     */
    var onItemsChanged: ((items: List<ItemsOrderElementItem<*>>) -> Unit)? = null

    override fun runAfterRefresh() {
        super.runAfterRefresh()
        // Cleared first so that repeated refreshes do not duplicate rows. If the strategy is not
        // an ItemsOrderStrategy, the container stays empty.
        binding.itemsContainer.removeAllViews()

        // This is a local copy, so drags never change the strategy's list, and the copy keeps its
        // order across drags until the next refresh.
        val items = (dataStrategy as? ItemsOrderStrategy ?: return).items.toMutableList()

        binding.itemsContainer.setOnViewSwapListener { firstSlotView, firstPosition, secondSlotView, secondPosition ->
            val firstItem = items[firstPosition]
            // The item moves rather than swaps: with [A,B,C], a move from 0 to 2 removes A to give
            // [B,C], then inserts A at 2 to give [B,C,A].
            items.removeAt(firstPosition)
            items.add(secondPosition, firstItem)

            onItemsChanged?.invoke(items)
        }

        items.forEach {
            val itemView = createItemView()
            itemView.findViewById<ImageView>(R.id.chartIcon).setImageResource(it.iconRes)
            itemView.findViewById<TextView>(R.id.chartName).text = GetLang.strById(it.titleRes)
            // The shared drag-item layout has a checkbox that this row hides.
            itemView.findViewById<View>(R.id.checkBox).visibility = View.GONE
            binding.itemsContainer.addDragView(itemView, itemView)
        }
    }

    private fun createItemView(): View {
        val customView: View = LayoutInflater.from(context).inflate(R.layout.dashboard_chart_drag_item, null)
        // Each row fills the width and has a fixed height of 48dp.
        val paramsItem = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dpToPixels(48))
        customView.layoutParams = paramsItem
        return customView
    }
}
