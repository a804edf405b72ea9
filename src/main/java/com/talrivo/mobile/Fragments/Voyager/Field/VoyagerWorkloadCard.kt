/*
 * Builds the rows of a workload card from a VoyagerWorkloadModel. With no segments the card has a
 * single empty-state row; otherwise it has an info row, count rows for meetings and hours, a wheel
 * of segments and a workload progress row. Each row is a SimpleFieldClosure whose closure
 * configures its view when the row is bound, so it reads the model and visibleSegment at that
 * moment. The wheel and the workload row share visibleSegment: choosing a wheel segment stores its
 * tag, then asks the adapter to rebind the workload row.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import android.content.Context
import androidx.annotation.StringRes

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerCountViewInCard
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerInfoViewInCard
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerProgressViewInCard
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerWheelInfoView
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerWheelInfoViewInCard
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

import kotlin.math.abs
import kotlin.math.roundToInt

class VoyagerWorkloadCard(
    adapter: FieldAdapterProtocol,
    model: VoyagerWorkloadModel
) : VoyagerCardField<VoyagerWorkloadModel>(adapter, model) {
    /**
     * The workload row uses this to index model.segments, so it must stay below segments.size; the
     * starting 0 is valid only because getSubFields returns early when there are no segments.
     */
    private var visibleSegment: Int = 0

    /**
     * The current value is rounded to an int, and the difference is shown as its rounded absolute
     * value, so the direction comes only from status; for example, a difference of -2.6 is shown
     * as 3.
     */
    private fun getValueField(
        @StringRes titleRes: Int,
        value: VoyagerIndicator,
        divider: Boolean
    ): FieldProtocol {
        return SimpleFieldClosure(
            adapter,
            viewClass = VoyagerCountViewInCard::class.java,
            closureHolder = { it ->
                it.subview.configure(
                    title = GetLang.strById(titleRes),
                    value = value.current.roundToInt(),
                    difference = abs(value.difference).roundToInt(),
                    status = value.differenceStatus,
                    showDivider = divider
                )
            }
        )
    }

    /**
     * Uses the same rounding as getValueField; for example, current 7.4 becomes 7 and difference
     * -1.2 becomes 1, with the direction left to differenceStatus.
     */
    private fun getWheelInfo(
        context: Context,
        @StringRes titleRes: Int,
        indicator: VoyagerIndicator
    ) = VoyagerWheelInfoView.Value(
        name = GetLang.strById(titleRes),
        value = indicator.current.roundToInt(),
        previous = abs(indicator.difference).roundToInt(),
        status = indicator.differenceStatus
    )

    override fun getSubFields(): List<FieldProtocol> {
        // Returning here avoids building the workload row, whose closure would otherwise fail on
        // model.segments[visibleSegment] with an empty list.
        if (model.segments.isEmpty()) {
            return listOf(getEmptyField(R.string.lng_voyager_not_enough_data))
        }
        val infoField = SimpleFieldClosure(
            adapter,
            viewClass = VoyagerInfoViewInCard::class.java,
            closureHolder = {
                val context = it.context
                it.subview.configure(
                    title = GetLang.strById(R.string.lng_voyager_workload_overall_count_1),
                    description = GetLang.strById(R.string.lng_voyager_workload_overall_count_2),
                    addBottomPadding = true
                )
            }
        )
        // Only the meetings row asks for a divider, so a line separates it from the hours row
        // below it.
        val numberOfMeetingsField = getValueField(
            titleRes = R.string.lng_voyager_number_of_meetings,
            value = model.numberOfMeetings,
            divider = true
        )
        val numberOfHoursField = getValueField(
            titleRes = R.string.lng_voyager_number_of_hours,
            value = model.numberOfHours,
            divider = false
        )
        // The segment is looked up inside the closure and not here, so each rebind shows whichever
        // segment is selected at that time; a null percent is passed on as null.
        val workloadField = SimpleFieldClosure(
            adapter,
            viewClass = VoyagerProgressViewInCard::class.java,
            closureHolder = {
                val segment = model.segments[visibleSegment]
                it.subview.configure(
                    title = GetLang.strById(R.string.lng_voyager_workload),
                    value = null,
                    percentage = segment.workload.percent?.roundToInt(),
                    status = segment.workload.percentStatus,
                    isFirst = true,
                    isLast = true
                )
            }
        )
        // The wheel gets one segment per model segment. Each segment's wheelValue is its hour count
        // rounded to an int.
        val wheelViewInfo = SimpleFieldClosure(
            adapter,
            viewClass = VoyagerWheelInfoViewInCard::class.java,
            closureHolder = {
                it.subview.configure(
                    segments = model.segments.map { segment ->
                        VoyagerWheelInfoView.Segment(
                            title = segment.name,
                            values = listOf(
                                getWheelInfo(
                                    context = checkNotNull(it.context),
                                    titleRes = R.string.lng_voyager_number_of_meetings,
                                    indicator = segment.numberOfMeetings
                                ),
                                getWheelInfo(
                                    context = checkNotNull(it.context),
                                    titleRes = R.string.lng_voyager_number_of_hours,
                                    indicator = segment.numberOfHours
                                )
                            ),
                            wheelValue = segment.numberOfHours.current.roundToInt()
                        )
                    },
                    active = visibleSegment,
                    // Remember the picked segment and refresh the workload row for it
                    onChange = {
                        if (it != null) {
                            visibleSegment = it.tag
                            // Without this call, the workload row would keep showing the
                            // previously selected segment until it was rebound for some other
                            // reason.
                            adapter.itemChanged(workloadField, 0)
                        }
                    }
                )
            }
        )
        // This is the order in which the rows are listed, with the workload row placed after the
        // wheel that controls it.
        return listOf<FieldProtocol>(
            infoField,
            numberOfMeetingsField,
            numberOfHoursField,
            wheelViewInfo,
            workloadField
        )
    }
}
