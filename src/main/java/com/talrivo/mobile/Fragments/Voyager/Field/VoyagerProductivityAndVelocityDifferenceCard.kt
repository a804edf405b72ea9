/*
 * Turns a difference model into card rows: one count row per difference item, followed by one
 * progress row per progress item. Each row is a SimpleFieldClosure that fills its view with
 * translated text and the item's values when configured.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerCountViewInCard
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerProgressViewInCard
import com.talrivo.mobile.Utils.GetLang

class VoyagerProductivityAndVelocityDifferenceCard(
    adapter: FieldAdapterProtocol,
    model: VoyagerProductivityAndVelocityDifferenceModel
) :
    VoyagerCardField<VoyagerProductivityAndVelocityDifferenceModel>(adapter, model) {

    override fun getSubFields(): List<FieldProtocol> {
        val differenceFields = model.differenceItems.map { item ->
            SimpleFieldClosure(adapter, VoyagerCountViewInCard::class.java) {
                it.subview.configure(
                    GetLang.strById(item.titleRes),
                    item.diff.value,
                    item.diff.difference,
                    item.diff.status
                )
            }
        }

        // The first and last flags are counted within the progress items alone, so the count rows
        // above never affect them. With two progress items, index 0 is first and index 1 is last.
        val progressCount = model.progressItems.size
        val progressFields = model.progressItems.mapIndexed { index, item ->
            SimpleFieldClosure(adapter, VoyagerProgressViewInCard::class.java) {
                it.subview.configure(
                    GetLang.strById(item.title),
                    item.value,
                    item.percentage,
                    item.status,
                    isFirst = index == 0,
                    isLast = index + 1 == progressCount
                )
            }
        }

        return differenceFields + progressFields
    }
}
