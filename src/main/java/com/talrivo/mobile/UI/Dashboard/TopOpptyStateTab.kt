package com.talrivo.mobile.UI.Dashboard

import android.content.Context
import android.widget.LinearLayout

import com.talrivo.libpipeliner.entity.Opportunity

/**
 * Tab of the top opportunities card: the state's opportunities, of which the first itemsToShow are
 * listed in the tab's container.
 */
class TopOpptyStateTab(
    context: Context,
    opptyState: OpenWonLostViewPager.OpptyState,
    val oppties: Array<Opportunity>,
    isTabVisible: Boolean,
    private val itemsToShow: Int
) : OpptyStateTab(context, opptyState, isTabVisible) {

    override val container: LinearLayout by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            tag = opptyState.containerTag
        }
    }

    fun getItemsToShow() = itemsToShow
}
