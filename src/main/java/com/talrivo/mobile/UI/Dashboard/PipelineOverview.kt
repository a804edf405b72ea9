/*
 * Vertical list view that rebuilds its children every time pipelines is assigned. Each entry
 * becomes a PipelineOverviewItem bound to it, and 1px dividers inset 16dp from the start separate
 * consecutive items. Null or an empty list leaves the view with no children.
 */
package com.talrivo.mobile.UI.Dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.talrivo.mobile.DataModels.Preview.DashboardPreviewModelJava
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility

class PipelineOverview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
    }

    var pipelines: List<DashboardPreviewModelJava.PipelineListItemExtended>? = emptyList()
        set(value) {
            field = value
            // Clearing happens before the null check, so assigning null also empties the list;
            // without it each assignment would append rows after the previous ones.
            removeAllViews()
            if (value == null) return
            value.forEachIndexed { index, pipelineListItemExtended ->
                val view = PipelineOverviewItem(context).apply {
                    bind(pipelineListItemExtended)
                    layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                }
                addView(view)

                // Divider between items, not after the last one
                if (index != value.lastIndex) {
                    // For three pipelines the children end up as item, divider, item, divider,
                    // item.
                    val divider =
                        LayoutInflater.from(context).inflate(R.layout.divider_1px_height, null).apply {
                            // LayoutParams here is LinearLayout.LayoutParams, a MarginLayoutParams
                            // subclass, so the cast below succeeds and the start margin is
                            // applied.
                            layoutParams = LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                1
                            )
                            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                it.marginStart = Utility.dpToPixels(16)
                            }
                        }
                    addView(divider)
                }
            }
        }
}
