/*
 * Shows a wheel of segments with their difference values above up to two progress rows,
 * productivity and velocity, for the segment chosen on the wheel. Picking a wheel item stores its
 * tag in visibleSegment and asks the adapter to refresh the progress rows, whose closures read
 * model.segments[visibleSegment] whenever they are configured.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerProgressViewInCard
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerWheelInfoView
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerWheelInfoViewInCard
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

class VoyagerProductivityEntityTypeCard(adapter: FieldAdapterProtocol, model: VoyagerProductivityEntityTypeModel) :
    VoyagerCardField<VoyagerProductivityEntityTypeModel>(adapter, model) {

    internal var visibleSegment: Int = 0

    private fun getProgressField(titleRes: Int, isFirst: Boolean, isLast: Boolean,
        getProgress: (VoyagerProductivityEntityTypeModel.Segment) -> VoyagerProductivityEntityTypeModel.Progress?): FieldProtocol =
        SimpleFieldClosure(adapter, VoyagerProgressViewInCard::class.java) {
            // If the visible segment lacks this value, configure is skipped and the row is not
            // updated.
            val progress = getProgress(model.segments[visibleSegment])
            if (progress != null) {
                it.subview.configure(GetLang.strById(titleRes), null, progress.percentage, progress.status, isFirst, isLast)
            }
            Unit
        }

    override fun getSubFields(): List<FieldProtocol> {
        // With no segments there is nothing to index, so only an empty-data row is shown.
        if (model.segments.isEmpty()) return listOf(getEmptyField(R.string.lng_voyager_not_enough_data))
        val progressFields = ArrayList<FieldProtocol>()
        // Which progress rows exist is decided from the first segment alone.
        val hasProductivity = (model.segments[0].productivity != null)
        val hasVelocity = (model.segments[0].velocity != null)
        if (hasProductivity) {
            // With both rows, productivity gets (true, false) as first and last and velocity gets
            // (false, true); a lone row gets (true, true).
            progressFields.add(getProgressField(R.string.lng_voyager_productivity, true, !hasVelocity) { it.productivity })
        }
        if (hasVelocity) {
            progressFields.add(getProgressField(R.string.lng_voyager_velocity, !hasProductivity, true) { it.velocity })
        }

        val wheelInfoView = SimpleFieldClosure(adapter, VoyagerWheelInfoViewInCard::class.java) {
            it.subview.configure(model.segments.map { segment -> VoyagerWheelInfoView.Segment(segment.title, segment.items.map { value ->
                VoyagerWheelInfoView.Value(GetLang.strById(value.titleRes), value.diff.value, value.diff.difference, value.diff.status)
            }, segment.count) }, visibleSegment) {
                // A null selection is ignored, and only the progress rows are refreshed, not the
                // wheel row.
                if (it != null) {
                    visibleSegment = it.tag
                    progressFields.forEach {
                        adapter.itemChanged(it, 0)
                    }
                }
            }
        }

        return listOf(wheelInfoView) + progressFields
    }

}
