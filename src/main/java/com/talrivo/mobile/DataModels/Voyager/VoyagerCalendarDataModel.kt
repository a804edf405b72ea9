/*
 * Builds the calendar section of the Voyager dashboard from data returned by the native library.
 * reloadDataInternal fetches a CalendarVoyagerResult for the current profile into result. The
 * period, quick-status and card getters then read that stored result, so they depend on a reload
 * having run first. Settings move between the library and a CalendarVoyagerSettingsWrapper. The
 * enabled parts listed in those settings decide which cards VoyagerCardFactory builds and in what
 * order.
 */
package com.talrivo.mobile.DataModels.Voyager

import android.content.Context

import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerResult
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerResultPart
import com.talrivo.libpipeliner.util.date.EffectivePeriod
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerCardFactory
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerField
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerProductivityAndVelocityDifferenceModel
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerProductivityDifferenceCardModel
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerArenaResult
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerItem
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerQuickStatusIconsView
import com.talrivo.mobile.Fragments.Voyager.VoyagerFragmentInterface
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.localization.compactMap

class VoyagerCalendarDataModel(context: Context) : VoyagerDataModel<CalendarVoyagerResult, CalendarVoyagerSettingsWrapper>(context) {
    override fun reloadDataInternal() {
        // Replaces the stored result wholesale, so every later getter sees the latest fetch for
        // the current profile.
        result = voyager.calendarVoyager.getData(profile)
    }

    /**
     * Each read wraps the library's current calendar settings in a new wrapper, and assigning
     * writes only the wrapper's base back to the library.
     */
    override var settings: CalendarVoyagerSettingsWrapper
        get() = CalendarVoyagerSettingsWrapper(voyager.calendarVoyager.settings)
        set(settings) {
            voyager.calendarVoyager.settings = settings.base
        }

    override val cardOrderName: Int get() = R.string.lng_voyager_settings_calendar_card_order

    /**
     * The period shown comes from the last loaded result, not from the settings.
     */
    override val periodInternal: EffectivePeriod get() = result.period

    /**
     * Always yields exactly two icons, productivity first and then workload, each taking its
     * percentage and status from the result's main part.
     */
    override val quickStatus: List<VoyagerQuickStatusIconsView.ItemWithValue> get() {
        val mainPart = result.mainPart

        return listOf(
                VoyagerQuickStatusIconsView.ItemWithValue(
                        VoyagerItem.productivity,
                        mainPart.productivityPercentValue,
                        mainPart.productivityStatus
                ),
                VoyagerQuickStatusIconsView.ItemWithValue(
                        VoyagerItem.workload,
                        mainPart.workloadPercentValue,
                        mainPart.workloadStatus
                )
        )
    }

    override fun getCardsInternal(factory: VoyagerCardFactory, currentUser: Client, fragment: VoyagerFragmentInterface): List<VoyagerField<*>> {
        // Cards come out in the order of the parts list in the current settings, so reordering
        // that list reorders the dashboard.
        val voyagerParts = settings.base.parts

        return voyagerParts.compactMap { part ->
            // Parts coming from the native library must never be null
            checkNotNull(part) { "bug in bridge" }

            // The card metadata is derived from the part alone; only the content below depends on
            // the loaded result.
            val card = VoyagerCard.fromCalendarPart(part)
            val mainPart: CalendarVoyagerResultPart = result.mainPart

            when (part) {
                // The arena also receives this data model along with a view of the whole result.
                CalendarVoyagerPart.Arena -> factory.getArena(card, currentUser, VoyagerArenaResult.fromCalendarResult(result), this)

                CalendarVoyagerPart.ProductivityAnalysisByType -> factory.getProductivityAnalysisByAppointmentType(
                        card,
                        result.appointmentTypes
                )

                CalendarVoyagerPart.MostInactiveTasks -> factory.getMostInactiveTasks(
                        card,
                        result.mostInactiveTasks
                )

                CalendarVoyagerPart.MostActiveEntities -> factory.getMostActiveEntities(
                        card,
                        result.mostActiveEntities.map { VoyagerCardFactory.VoyagerActiveEntity.Calendar(it!!) }
                )

                CalendarVoyagerPart.ProductivityAnalysis -> {
                    // The same productivity value is shown for both tasks and appointments
                    val productivity = VoyagerProductivityDifferenceCardModel.Productivity(
                            mainPart.productivityPercentValue,
                            mainPart.productivityStatus
                    )
                    // The arguments run as created tasks, completed tasks, productivity, then
                    // created appointments, attended appointments, productivity. Each count is
                    // converted through Difference.fromIndicator before it reaches the card.
                    factory.getProductivityAnalysisOverall(
                            card,
                            VoyagerProductivityAndVelocityDifferenceModel.Difference.fromIndicator(mainPart.createdTaskCount),
                            VoyagerProductivityAndVelocityDifferenceModel.Difference.fromIndicator(mainPart.completedTaskCount),
                            productivity,
                            VoyagerProductivityAndVelocityDifferenceModel.Difference.fromIndicator(mainPart.createdAppointmentCount),
                            VoyagerProductivityAndVelocityDifferenceModel.Difference.fromIndicator(mainPart.attendedAppointmentCount),
                            productivity
                    )
                }

                // Workload is based on attended appointments only, their count and hours, broken
                // down by appointment type.
                CalendarVoyagerPart.TimeSpentAnalysis -> factory.getWorkloadAnalysis(
                        card,
                        mainPart.attendedAppointmentCount,
                        mainPart.attendedAppointmentHours,
                        result.appointmentTypes
                )

                // The fragment is passed through so the busy-days card can reach the hosting
                // screen.
                CalendarVoyagerPart.TopUpcomingBusyDays -> factory.getTopUpcomingBusyDays(card, result.mostBusyUpcomingDays, fragment)
            }
        }
    }
}
