/*
 * Wraps one quick status view showing the model's items. When the view reports a selection, the
 * adapter scrolls to this field; deselection does nothing.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerQuickStatusView

class VoyagerQuickStatusField(
    adapter: FieldAdapterProtocol,
    model: VoyagerQuickStatusModel
) : VoyagerField<VoyagerQuickStatusModel>(adapter, model) {

    init {
        setSubFields(listOf(
            SimpleFieldClosure(adapter, VoyagerQuickStatusView::class.java) {
                it.configure(model.items) { isSelected ->
                    if (isSelected) {
                        adapter.scrollToField(this, 0, true)
                    }
                }
            }
        ))
    }
}
