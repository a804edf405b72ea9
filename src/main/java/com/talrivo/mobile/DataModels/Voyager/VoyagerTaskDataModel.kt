/*
 * Adapts the task part of the voyager data to the generic voyager data model. Settings are read
 * and written through a TaskVoyagerSettingsWrapper around voyager.taskVoyager.settings.
 * reloadDataInternal replaces result with taskVoyager.getData for the current profile, and the
 * period, the quick-status icons and the cards are all built from that stored result. A reload is
 * therefore what refreshes them. getCardsInternal walks the configured parts in order and asks the
 * card factory for one field per part.
 */
package com.talrivo.mobile.DataModels.Voyager

import android.content.Context
import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerResult
import com.talrivo.libpipeliner.util.date.EffectivePeriod
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerCardFactory
import com.talrivo.mobile.Fragments.Voyager.Field.VoyagerField
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerArenaResult
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerItem
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerQuickStatusIconsView
import com.talrivo.mobile.Fragments.Voyager.VoyagerFragmentInterface
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.localization.compactMap

class VoyagerTaskDataModel(
    context: Context
) : VoyagerDataModel<TaskVoyagerResult, TaskVoyagerSettingsWrapper>(context) {

    override val cardOrderName: Int
        get() = R.string.lng_voyager_settings_task_card_order

    /**
     * Each read builds a new wrapper around the stored settings. The setter writes back only
     * value.base, so anything else on a wrapper is not kept.
     */
    override var settings: TaskVoyagerSettingsWrapper
        get() = TaskVoyagerSettingsWrapper(voyager.taskVoyager.settings)
        set(value) {
            voyager.taskVoyager.settings = value.base
        }

    override val periodInternal: EffectivePeriod
        get() = result.period

    override fun reloadDataInternal() {
        result = voyager.taskVoyager.getData(this.profile)
    }

    /**
     * Gives exactly two icons, productivity first and then velocity. Each takes its percent value
     * and status from result.mainPart.
     */
    override val quickStatus: List<VoyagerQuickStatusIconsView.ItemWithValue>
        get() = result.run {
            listOf(
                VoyagerQuickStatusIconsView.ItemWithValue(
                    VoyagerItem.productivity,
                    mainPart.productivityPercentValue,
                    mainPart.productivityStatus),
                VoyagerQuickStatusIconsView.ItemWithValue(
                    VoyagerItem.velocity,
                    mainPart.velocityPercentValue,
                    mainPart.velocityStatus)
            )
        }

    /**
     * Cards come out in the order of settings.base.parts, which is the configurable card order.
     * Each part is mapped through compactMap to the field the factory builds for it, and a null
     * part throws IllegalStateException through error().
     */
    override fun getCardsInternal(
        factory: VoyagerCardFactory,
        currentUser: Client,
        fragment: VoyagerFragmentInterface
    ): List<VoyagerField<*>> = settings.base.parts.compactMap { part ->
        if (part == null) error("bug in bridge")
        val card = VoyagerCard.fromTaskPart(part)
        val mainPart = result.mainPart

        // This when is the lambda's value and has no else branch. Any new TaskVoyagerPart value
        // therefore needs its own branch here.
        when (part) {
            TaskVoyagerPart.OveralProductivityVelocityAnalysis ->
                factory.getProductivityAndVelocityAnalysisOverall(
                    card,
                    mainPart.createdTaskCount,
                    mainPart.completedTaskCount,
                    mainPart.velocity,
                    mainPart.productivityPercentValue,
                    mainPart.productivityStatus,
                    mainPart.velocityPercentValue,
                    mainPart.velocityStatus)

            TaskVoyagerPart.ProductivityVelocityAnalysisByType ->
                factory.getProductivityAndVelocityAnalysisByTaskType(
                    card, result.taskTypes)

            TaskVoyagerPart.MostActiveEntities ->
                factory.getMostActiveEntities(card, result.mostActiveEntities.map {
                    // The !! throws NullPointerException if any entry in mostActiveEntities is
                    // null.
                    VoyagerCardFactory.VoyagerActiveEntity.Task(it!!)
                })

            TaskVoyagerPart.MostInactiveTasks ->
                factory.getMostInactiveTasks(card, result.mostInactiveTasks)

            // The arena builder gets this data model itself, along with the current user and an
            // arena result converted from the task result.
            TaskVoyagerPart.Arena ->
                factory.getArena(
                    card,
                    currentUser,
                    VoyagerArenaResult.fromTaskResult(result),
                    this)
        }
    }
}
