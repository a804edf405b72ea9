/*
 * Turns each model item into its own one-row field that shows a VoyagerProgressViewInCard, so the
 * card's rows follow model.items in order.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerProgressViewInCard
import com.talrivo.mobile.Utils.GetLang

class VoyagerAmountAnalysisCard(adapter: FieldAdapterProtocol, model: VoyagerAmountAnalysisModel): VoyagerCardField<VoyagerAmountAnalysisModel>(adapter, model) {

    override fun getSubFields(): List<FieldProtocol> {
        val items = model.items
        val itemsCount = items.size
        // The last two flags mark the first and last rows. With three items, index 0 gets true,
        // false and index 2 gets false, true; a single item gets true for both.
        return items.mapIndexed { index, item ->
            SimpleFieldClosure(adapter, VoyagerProgressViewInCard::class.java) {
                it.subview.configure(
                    GetLang.strById(item.title),
                    item.value, item.percentage,
                    item.status,
                    index == 0, index + 1 == itemsCount
                )
            }
        }
    }

}
