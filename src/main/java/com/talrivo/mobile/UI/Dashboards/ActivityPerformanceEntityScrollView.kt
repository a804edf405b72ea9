/*
 * Vertical list of entity cards inside a nested scroll view. configure grows a cached list of card
 * views to the entity count, hides the surplus cards, binds each entity to a card and forwards
 * that card's clicks to onItemClicked with its entity.
 */
package com.talrivo.mobile.UI.Dashboards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ScrollViews.CustomNestedScrollView

class ActivityPerformanceEntityScrollView: CustomNestedScrollView {

    var onItemClicked: ((ActivityPerformanceEntityView.Entity)->Unit)? = null

    private val entityView: MutableList<ActivityPerformanceEntityView> = mutableListOf()
    private var linearLayout: LinearLayout

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        addView(linearLayout)
    }

    private fun createAndShowViews(count: Int) {
        // Cards are created once and kept; later calls with fewer entities only hide the extra
        // ones with GONE.
        if (count > entityView.size) {
            for (i in entityView.size until count) {
                val view = ActivityPerformanceEntityView(context)
                entityView.add(view)
                linearLayout.addView(view)
            }
        }

        entityView.forEachIndexed { index, view ->
            val params = view.layoutParams as LinearLayout.LayoutParams
            val resource = context.resources
            // Cards are spaced only between each other: no top margin on the first, a gap above
            // each later one, and an extra bottom margin on the last cached card, even when it is
            // hidden.
            params.setMargins(0,
                if (index == 0) 0 else resource.getDimension(R.dimen.dashboard_performance_entity_margin).toInt(),
                0,
                if (index + 1 == entityView.size) resource.getDimension(R.dimen.dashboard_performance_entity_last_item_margin).toInt() else 0)
            view.layoutParams = params
            view.visibility = if (index < count) View.VISIBLE else View.GONE
        }
    }

    fun configure(entities: List<ActivityPerformanceEntityView.Entity>) {
        createAndShowViews(entities.size)
        entities.forEachIndexed { index, it ->
            val view = entityView[index]
            view.configure(it) {
                onItemClicked?.invoke(it)
            }
            // A card whose count is zero or less is disabled.
            view.isEnabled = it.count > 0
        }
    }
}
