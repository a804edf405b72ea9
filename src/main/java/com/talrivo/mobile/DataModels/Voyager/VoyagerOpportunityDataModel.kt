/*
 * Supplies the opportunity voyager screen with data. It loads an OpportunityVoyagerResult into the
 * inherited result field, then derives the reporting period, four quick-status icons and a list of
 * cards from that result. Settings are read and written through a wrapper around
 * voyager.opportunityVoyager.settings, and the parts list in those settings decides which cards
 * are built and in what order. Every getter here reads result, so each one reflects the latest
 * reloadDataInternal call.
 */
package com.talrivo.mobile.DataModels.Voyager

import android.content.Context
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyagerResult
import com.talrivo.libpipeliner.util.date.EffectivePeriod
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerCardFactory
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerField
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerArenaResult
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerItem
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerQuickStatusIconsView
import com.talrivo.mobile.Fragments.Voyager.VoyagerFragmentInterface
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.localization.compactMap

class VoyagerOpportunityDataModel(context: Context) :
        VoyagerDataModel<OpportunityVoyagerResult, OpportunityVoyagerSettingsWrapper>(context) {
    /**
     * Replaces the stored result with a fresh load for profile, with no merging. Period, quick
     * status and cards all read result, so they only change after this runs.
     */
    override fun reloadDataInternal() {
        result = voyager
                .opportunityVoyager
                .getData(profile)
    }

    /**
     * Each get builds a new wrapper around the current library settings, so changes made to a
     * returned wrapper apply only once it is assigned back. The setter then stores that wrapper's
     * base.
     */
    override var settings: OpportunityVoyagerSettingsWrapper
        get() = OpportunityVoyagerSettingsWrapper(
                voyager.opportunityVoyager.settings)
        set(value) {
            voyager.opportunityVoyager.settings = value.base
        }

    override val periodInternal: EffectivePeriod get() = result.period

    /**
     * Always returns four items in a fixed order: productivity, velocity, winning percentage,
     * efficiency. Each item pairs a percent value from mainPart with the matching status held on
     * result.
     */
    override val quickStatus: List<VoyagerQuickStatusIconsView.ItemWithValue> get() {
        val mainPart = result.mainPart
        return listOf(
                VoyagerQuickStatusIconsView.ItemWithValue(VoyagerItem.productivity, mainPart.productivityPercentValue, result.productivityStatus),
                VoyagerQuickStatusIconsView.ItemWithValue(VoyagerItem.velocity, mainPart.velocityPercentValue, result.velocityStatus),
                VoyagerQuickStatusIconsView.ItemWithValue(VoyagerItem.winningPercentage, mainPart.winningPercentValue, result.winningStatus),
                VoyagerQuickStatusIconsView.ItemWithValue(VoyagerItem.efficiency, mainPart.efficiencyPercentValue, result.efficiencyStatus)
        )
    }

    /**
     * Builds cards from the saved parts list, in that list's order, so reordering the parts in
     * settings reorders the cards. A null entry makes checkNotNull throw IllegalStateException,
     * which aborts the whole build.
     */
    override fun getCardsInternal(
            factory: VoyagerCardFactory,
            currentUser: Client,
            fragment: VoyagerFragmentInterface
    ): List<VoyagerField<*>> = settings
            .base
            .parts
            .compactMap { part ->
                checkNotNull(part) { "bug in bridge" }
                val card = VoyagerCard.fromOpportunityPart(part)
                val mainPart = result.mainPart
                // Read again for every part, so the symbol is whatever the global model holds when
                // the cards are built.
                val baseCurrencySymbol = Initializer.getInstance().globalModel.baseCurrency.symbol

                // The when has no else branch, so adding an OpportunityVoyagerPart value requires
                // adding a branch here.
                when (part) {
                    // Passes eight current/difference/differenceStatus triples, followed by the
                    // same productivity and velocity percent-and-status pairs that quickStatus
                    // shows.
                    OpportunityVoyagerPart.ProductivityVelocityAnalysis -> factory
                            .getProductivityVelocityAnalysis(
                                    card,
                                    VoyagerCardFactory.ValueWithStatus(mainPart.createdOpptyCount.current, mainPart.createdOpptyCount.difference, mainPart.createdOpptyCount.differenceStatus),
                                    VoyagerCardFactory.ValueWithStatus(mainPart.createdTaskCount.current, mainPart.createdTaskCount.difference, mainPart.createdTaskCount.differenceStatus),
                                    VoyagerCardFactory.ValueWithStatus(mainPart.createdAppointmentCount.current, mainPart.createdAppointmentCount.difference, mainPart.createdAppointmentCount.differenceStatus),
                                    VoyagerCardFactory.ValueWithStatus(mainPart.wonOpptyCount.current, mainPart.wonOpptyCount.difference, mainPart.wonOpptyCount.differenceStatus),
                                    VoyagerCardFactory.ValueWithStatus(mainPart.completedTaskCount.current, mainPart.completedTaskCount.difference, mainPart.completedTaskCount.differenceStatus),
                                    VoyagerCardFactory.ValueWithStatus(mainPart.attendedAppointmentCount.current, mainPart.attendedAppointmentCount.difference, mainPart.attendedAppointmentCount.differenceStatus),
                                    VoyagerCardFactory.ValueWithStatus(mainPart.opptyVelocity.current, mainPart.opptyVelocity.difference, mainPart.opptyVelocity.differenceStatus),
                                    VoyagerCardFactory.ValueWithStatus(mainPart.taskVelocity.current, mainPart.taskVelocity.difference, mainPart.taskVelocity.differenceStatus),
                                    mainPart.productivityPercentValue, result.productivityStatus,
                                    mainPart.velocityPercentValue, result.velocityStatus,
                                    false
                            )

                    // Won and lost amounts are compared through percent and percentStatus rather
                    // than difference, and are shown with the base currency symbol.
                    OpportunityVoyagerPart.AmountAnalysis -> factory
                            .getAmountAnalysis(
                                    card,
                                    mainPart.wonOpptyValue.current, mainPart.wonOpptyValue.percent, mainPart.wonOpptyValue.percentStatus,
                                    mainPart.lostOpptyValue.current, mainPart.lostOpptyValue.percent, mainPart.lostOpptyValue.percentStatus,
                                    baseCurrencySymbol
                            )

                    // Task and appointment efficiency each pass their current value, difference
                    // and differenceStatus.
                    OpportunityVoyagerPart.EfficiencyAnalysis -> factory
                            .getEfficiencyAnalysis(
                                    card,
                                    mainPart.efficiencyTaskValue.current, mainPart.efficiencyTaskValue.difference, mainPart.efficiencyTaskValue.differenceStatus,
                                    mainPart.efficiencyAppointmentValue.current, mainPart.efficiencyAppointmentValue.difference, mainPart.efficiencyAppointmentValue.differenceStatus
                            )

                    OpportunityVoyagerPart.HotNow -> factory
                            .getHotNow(card, result.hotOpportunities)

                    // Converts the whole result into an arena result, then passes it along with
                    // the current user and this model.
                    OpportunityVoyagerPart.Arena -> factory
                            .getArena(card, currentUser, VoyagerArenaResult.fromOpportunityResult(result), this)
                }
            }

    /**
     * String resource ID for the opportunity card order.
     */
    override val cardOrderName get() = R.string.lng_voyager_settings_oppty_card_order
}
