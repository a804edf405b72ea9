/*
 * Shows tasks or appointments productivity in one card: a segmented toggle above two count rows
 * and a progress row. Those rows read activeSegment each time they are configured, so switching
 * segments only means asking the adapter to refresh them through setActiveSegment. That refresh
 * relies on segmentSubFields, which getSubFields sets first.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.mobile.Fragments.Voyager.View.VoyagerCountViewInCard
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerProgressViewInCard
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerSegmentedViewInCard
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

private const val itemCreated = 0

private const val segmentTasks = 0

class VoyagerProductivityDifferenceCard(adapter: FieldAdapterProtocol, model: VoyagerProductivityDifferenceCardModel) :
    VoyagerCardField<VoyagerProductivityDifferenceCardModel>(adapter, model) {

    private var activeSegment: Int = 0
    private lateinit var segmentSubFields: List<FieldProtocol>

    override fun getSubFields(): List<FieldProtocol> {
        val segmentedView = SimpleFieldClosure(adapter, VoyagerSegmentedViewInCard::class.java) {
            val context = it.context
            // Switched off selects the appointments segment (1)
            it.subview.configure(GetLang.strById(R.string.lng_entity_plural_Task_other), GetLang.strById(R.string.lng_entity_plural_Appointment_other), activeSegment == segmentTasks) {
                // Switching on picks tasks (0) and switching off picks appointments (1), with
                // animation so the rows are refreshed.
                isOn -> setActiveSegment(if (isOn) segmentTasks else 1, true)
            }
        }

        segmentSubFields = (0 until 2).map {
            index ->
                SimpleFieldClosure(adapter, VoyagerCountViewInCard::class.java) {
                    val current = model.getDataForPage(activeSegment)
                    // Index 0 shows the created difference and index 1 the closed one; for
                    // appointments the closed row is titled attended instead.
                    val diff = if (index == itemCreated) { current.created } else { current.closed }
                    val title = if (index == itemCreated) { R.string.lng_voyager_created }
                        else { if (activeSegment == segmentTasks) { R.string.lng_voyager_closed } else { R.string.lng_voyager_attended } }
                    it.subview.configure(GetLang.strById(title),
                        diff.value, diff.difference, diff.status)
                }
        }

        val progress = SimpleFieldClosure(adapter, VoyagerProgressViewInCard::class.java) {
            val current = model.getDataForPage(activeSegment)
            // As the card's only progress row it passes true for both trailing flags, the ones the
            // entity type card passes as first and last.
            it.subview.configure(GetLang.strById(R.string.lng_voyager_productivity), null, current.productivity.percentage, current.productivity.status, true, true)
        }
        segmentSubFields += listOf(progress)

        // Resets to tasks on every build without notifying the adapter, since animated is false.
        setActiveSegment(segmentTasks, false)

        return listOf(segmentedView) + segmentSubFields
    }

    internal fun setActiveSegment(segment: Int, animated: Boolean) {
        // Rows are refreshed only for an animated change to a different segment; the toggle row
        // itself is never refreshed here.
        val doUpdate = animated && (activeSegment != segment)
        activeSegment = segment
        if (doUpdate) {
            segmentSubFields.forEach {
                adapter.itemChanged(it, 0)
            }
        }
    }
}
