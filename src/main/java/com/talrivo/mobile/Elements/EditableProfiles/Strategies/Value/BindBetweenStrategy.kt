/*
 * Binds a two-element list to a pair of range views, reusing a single-value strategy for each
 * side.
 */
package com.talrivo.mobile.Elements.EditableProfiles.Strategies.Value

import android.view.View

import com.talrivo.mobile.Elements.EditableProfiles.Views.TwoViewsAsRange

abstract class BindBetweenStrategy <in VIEW : View , DATA>: BindValueStrategy<TwoViewsAsRange ,List<DATA>?>() {
    abstract val bindStrategy: BindValueStrategy<VIEW, DATA>
    override fun bindView(view: TwoViewsAsRange, data: List<DATA>?, filtered: ((String) -> List<DATA>?)?) {
        if (data != null) {
            view.viewFrom?.let {
                // Index 0 goes to the from view and index 1 to the to view, so the list needs two
                // entries; a missing view is skipped.
                bindStrategy.bind(it, data[0], filtered)
            }
        }
        if (data != null) {
            view.viewTo?.let {
                bindStrategy.bind(it, data[1], filtered)
            }
        }
    }
}
