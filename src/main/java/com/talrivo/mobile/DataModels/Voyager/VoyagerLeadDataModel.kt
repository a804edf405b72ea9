/*
 * Turns lead voyager data from the voyager service into the screen's quick-status icons and cards.
 * reloadDataInternal stores a LeadVoyagerResult for the current profile in result. quickStatus,
 * periodInternal and getCardsInternal then read that stored result, so they show whatever the last
 * reload fetched. Settings are not cached: each access goes through the service, and card building
 * follows the part order in those settings.
 */
package com.talrivo.mobile.DataModels.Voyager

import android.content.Context
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyagerResult
import com.talrivo.libpipeliner.util.date.EffectivePeriod
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerCardFactory
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerCardFactory.ValueWithStatus
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerField
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerArenaResult
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerItem
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerQuickStatusIconsView
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerQuickStatusIconsView.ItemWithValue
import com.talrivo.mobile.Fragments.Voyager.VoyagerFragmentInterface
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.localization.compactMap

class VoyagerLeadDataModel(context: Context): VoyagerDataModel<LeadVoyagerResult, LeadVoyagerSettingsWrapper>(context) {
    /**
     * Returns a string resource id, not the text itself.
     */
    override val cardOrderName: Int get() = R.string.lng_voyager_settings_lead_card_order

    /**
     * Overwrites result in place. Every getter below reads it at call time, so data only changes
     * here.
     */
    override fun reloadDataInternal() {
        result = voyager.leadVoyager.getData(profile)
    }

    /**
     * Each read calls the service and wraps a fresh settings object. The setter hands only the
     * wrapper's base back to the service.
     */
    override var settings: LeadVoyagerSettingsWrapper get() {
        return LeadVoyagerSettingsWrapper(voyager.leadVoyager.getSettings())
    }

    set(settings) {
        voyager.leadVoyager.setSettings(settings.base)
    }

    /**
     * The period comes from the last loaded result, not from the settings.
     */
    override val periodInternal: EffectivePeriod get() = result.period

    /**
     * Always three icons in a fixed order: productivity, velocity, efficiency. The percent values
     * come from mainPart, but the statuses come from the top-level result.
     */
    override val quickStatus: List<VoyagerQuickStatusIconsView.ItemWithValue> get() {
        val part = result.mainPart
        return listOf(
            ItemWithValue(VoyagerItem.productivity, part.productivityPercentValue, result.productivityStatus),
            ItemWithValue(VoyagerItem.velocity, part.velocityPercentValue, result.velocityStatus),
            ItemWithValue(VoyagerItem.efficiency, part.efficiencyPercentValue, result.efficiencyStatus))
    }

    /**
     * One card is produced per configured part, in the order given by settings.base.parts. Reading
     * settings here makes one service call per invocation.
     */
    override fun getCardsInternal(factory: VoyagerCardFactory, currentUser: Client, fragment: VoyagerFragmentInterface): List<VoyagerField<*>> {
        return settings.base.parts.compactMap { part ->
            // the native bridge must never hand out a null part
            checkNotNull(part) { "bug in bridge" }
            // The card descriptor is derived from the part alone. The branch below then supplies
            // that part's values from result.
            val card = VoyagerCard.fromLeadPart(part)
            val mainPart = result.mainPart
            when (part) {
                // Eight counters and velocities are each passed as a current, difference and
                // status triple. These are followed by the productivity and velocity percent and
                // status pairs.
                LeadVoyagerPart.ProductivityVelocityAnalysis -> factory.getProductivityVelocityAnalysis(card,
                    ValueWithStatus(mainPart.createdLeadCount.current, mainPart.createdLeadCount.difference, mainPart.createdLeadCount.differenceStatus),
                    ValueWithStatus(mainPart.createdTaskCount.current, mainPart.createdTaskCount.difference, mainPart.createdTaskCount.differenceStatus),
                    ValueWithStatus(mainPart.createdAppointmentCount.current, mainPart.createdAppointmentCount.difference, mainPart.createdAppointmentCount.differenceStatus),
                    ValueWithStatus(mainPart.qualifiedLeadCount.current, mainPart.qualifiedLeadCount.difference, mainPart.qualifiedLeadCount.differenceStatus),
                    ValueWithStatus(mainPart.completedTaskCount.current, mainPart.completedTaskCount.difference, mainPart.completedTaskCount.differenceStatus),
                    ValueWithStatus(mainPart.attendedAppointmentCount.current, mainPart.attendedAppointmentCount.difference, mainPart.attendedAppointmentCount.differenceStatus),
                    ValueWithStatus(mainPart.leadVelocity.current, mainPart.leadVelocity.difference, mainPart.leadVelocity.differenceStatus),
                    ValueWithStatus(mainPart.taskVelocity.current, mainPart.taskVelocity.difference, mainPart.taskVelocity.differenceStatus),
                    mainPart.productivityPercentValue, result.productivityStatus, mainPart.velocityPercentValue, result.velocityStatus, true)
                // Task and appointment efficiency are passed as flat current, difference and
                // status arguments rather than ValueWithStatus.
                LeadVoyagerPart.EfficiencyAnalysis -> factory.getEfficiencyAnalysis(card,
                    mainPart.efficiencyTaskValue.current, mainPart.efficiencyTaskValue.difference, mainPart.efficiencyTaskValue.differenceStatus,
                    mainPart.efficiencyAppointmentValue.current, mainPart.efficiencyAppointmentValue.difference, mainPart.efficiencyAppointmentValue.differenceStatus)
                // Arena receives the whole result converted by VoyagerArenaResult.fromLeadResult,
                // plus this model and the current user.
                LeadVoyagerPart.Arena -> factory.getArena(card, currentUser, VoyagerArenaResult.fromLeadResult(result), this)
            }
        }
    }
}
