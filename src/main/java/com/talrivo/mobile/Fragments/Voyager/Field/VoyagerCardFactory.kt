/*
 * Turns already-computed voyager statistics into card fields. Each method packs its inputs into a
 * card model and wraps that model in the matching card type, together with the shared adapter.
 * Doubles from the domain layer are turned into whole numbers here, by rounding, ceiling or taking
 * absolute values. Resource ids for titles, icons and labels are chosen from flags such as isLead
 * or isContact. List-based cards become pager cards with one view binder per element, in input
 * order. The factory holds nothing but the adapter, so its methods can be called in any order.
 */
package com.talrivo.mobile.Fragments.Voyager.Field

import com.talrivo.libpipeliner.entity.Client
import com.talrivo.libpipeliner.entity.FeedLinkedEntity
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.bases.AddressbookBase
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerResultPartByAppointmentType
import com.talrivo.libpipeliner.services.domain.voyager.calendar.VoyagerCalendarActiveEntity
import com.talrivo.libpipeliner.services.domain.voyager.calendar.VoyagerCalendarBusyDay
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerResultPartByTaskType
import com.talrivo.libpipeliner.services.domain.voyager.task.VoyagerTaskActiveEntity
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.DataModels.Voyager.VoyagerArenaDataModel
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerAddressbookInfo
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerArenaResult
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCard
import com.talrivo.mobile.Fragments.Voyager.Model.VoyagerCityInfo
import com.talrivo.mobile.Fragments.Voyager.View.IntValue
import com.talrivo.mobile.Fragments.Voyager.View.OpptyValue
import com.talrivo.mobile.Fragments.Voyager.View.VoyagerAddressBookItemView
import com.talrivo.mobile.Fragments.Voyager.VoyagerFragmentInterface
import com.talrivo.mobile.R
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt

class VoyagerCardFactory(
    private val adapter: FieldAdapter
) {
    /**
     * Carries one productivity metric already reduced to whole numbers, ready for a productivity
     * page item; the status passes through unchanged.
     */
    class ValueWithStatus(current: Double, difference: Double, val status: VoyagerQuickStatus) {
        /**
         * Rounds half up: 4.5 gives 5 and -4.5 gives -4; NaN throws IllegalArgumentException.
         */
        val current: Int = current.roundToInt()
        /**
         * Only the size of the change is kept, so -3.5 and 3.5 both give 4; status is the only
         * field that can still tell them apart.
         */
        val difference: Int = abs(difference).roundToInt()
    }

    /**
     * Wraps an active entity from either the calendar or the task statistics, and the base exposes
     * the linked entity. Because the type is sealed, a when over its subclasses, as in
     * getMostActiveEntities, needs no else branch.
     */
    sealed class VoyagerActiveEntity(val entity: FeedLinkedEntity) {
        class Calendar(val calendar: VoyagerCalendarActiveEntity) : VoyagerActiveEntity(calendar.entity)
        class Task(val task: VoyagerTaskActiveEntity) : VoyagerActiveEntity(task.entity)
    }

    /**
     * Builds a two-row amount card, with the won amount first and the lost amount second. Each
     * value is formatted with the given currency symbol through OpptyValue, and each percentage is
     * rounded by its item, staying null when absent.
     */
    fun getAmountAnalysis(
        card: VoyagerCard<*>,
        wonValue: Double,
        wonPercent: Double?,
        wonStatus: VoyagerQuickStatus,
        lostValue: Double,
        lostPercent: Double?,
        lostStatus: VoyagerQuickStatus,
        symbol: String
    ): VoyagerCardField<*> {
        val model = VoyagerAmountAnalysisModel(
            card = card,
            items = listOf(
                VoyagerAmountAnalysisModel.Item(
                    R.string.lng_voyager_won_amount,
                    OpptyValue(wonValue, symbol),
                    wonPercent,
                    wonStatus
                ),
                VoyagerAmountAnalysisModel.Item(
                    R.string.lng_voyager_lost_amount,
                    OpptyValue(lostValue, symbol),
                    lostPercent,
                    lostStatus
                )
            )
        )
        return VoyagerAmountAnalysisCard(adapter, model)
    }

    /**
     * Builds a card with a tasks column and an appointments column; the appointment figures go
     * into the model fields named oppties.
     */
    fun getEfficiencyAnalysis(
        card: VoyagerCard<*>,
        currentEfficiencyTask: Double,
        previousEfficiencyTaskValue: Double,
        efficiencyTaskStatus: VoyagerQuickStatus,
        currentEfficiencyAppointment: Double,
        previousEfficiencyAppointmentValue: Double,
        efficiencyAppointmentStatus: VoyagerQuickStatus
    ): VoyagerCardField<*> {
        // Current values round up, while previous values lose their sign and round to nearest: a
        // current 2.1 gives 3, and a previous -1.6 gives 2. toInt maps NaN to 0 and clamps values
        // beyond the Int range.
        val model = VoyagerEfficiencyAnalysisModel(
            card = card,
            tasks = ceil(currentEfficiencyTask).toInt(),
            tasksPrevious = abs(previousEfficiencyTaskValue).roundToInt(),
            tasksStatus = efficiencyTaskStatus,
            oppties = ceil(currentEfficiencyAppointment).toInt(),
            opptiesPrevious = abs(previousEfficiencyAppointmentValue).roundToInt(),
            opptiesStatus = efficiencyAppointmentStatus
        )
        return VoyagerEfficiencyAnalysisCard(adapter, model)
    }

    /**
     * Makes one pager page per opportunity, in list order, and hands over the no-data string
     * resource as the pager's placeholder.
     */
    fun getHotNow(card: VoyagerCard<*>, oppties: List<Opportunity>): VoyagerCardField<*> {
        val model = VoyagerPagerCardModel(
            card = card,
            viewBinders = oppties.map { VoyagerOpportunityViewBinder(it) },
            placeholderLngIdRes = R.string.lng_voyager_hotnow_no_data
        )
        return VoyagerPagerCard(adapter, model)
    }

    /**
     * Builds three pages in a fixed order: created, closed and time to close. The first two pages
     * show lead or opportunity, task and appointment items; the third shows only the lead or
     * opportunity item and the task item. Below the pages sit two percentage rows, productivity
     * then velocity, with no formatted value.
     */
    fun getProductivityVelocityAnalysis(
        card: VoyagerCard<*>,
        createdLeadOppty: ValueWithStatus,
        createdTask: ValueWithStatus,
        createdAppointment: ValueWithStatus,
        qualifiedLeadOrWonOppty: ValueWithStatus,
        closedTask: ValueWithStatus,
        attendedAppointment: ValueWithStatus,
        timeToCloseLeadOppty: ValueWithStatus,
        timeToCloseTask: ValueWithStatus,
        productivityPercentage: Double?,
        productivityStatus: VoyagerQuickStatus,
        velocityPercentage: Double?,
        velocityStatus: VoyagerQuickStatus,
        isLead: Boolean
    ): VoyagerCardField<*> {
        // isLead switches only the lead-or-opportunity icon, its plural name and the second page's
        // title; the task and appointment items stay the same.
        val entityResultIconDrawable = if (isLead) { R.drawable.icon_lead_black } else { R.drawable.icon_opportunity_black }
        val entityResultNameStringResId = if (isLead) { R.string.lng_entity_plural_Lead_other } else { R.string.lng_entity_plural_Opportunity_other }
        val taskResultNameStringResId = R.string.lng_entity_plural_Task_other
        val appointmentResultNameStringResId = R.string.lng_entity_plural_Appointment_other

        // Each item takes the rounded current value and the absolute difference from its
        // ValueWithStatus, so a created count of 7.6 with a change of -2.2 shows 8 and 2.
        val model = VoyagerProductivityAnalysisModel(
            card = card,
            pages = listOf(
                VoyagerProductivityAnalysisModel.Page(
                    titleStringResId = R.string.lng_voyager_productivity_created_entities,
                    insightStringResId = R.string.lng_voyager_productivity_difference_between_current_and_last,
                    items = listOf(
                        VoyagerProductivityAnalysisModel.Page.Item(entityResultIconDrawable, entityResultNameStringResId, createdLeadOppty.current, createdLeadOppty.difference, createdLeadOppty.status),
                        VoyagerProductivityAnalysisModel.Page.Item(R.drawable.icon_task_black, taskResultNameStringResId, createdTask.current, createdTask.difference, createdTask.status),
                        VoyagerProductivityAnalysisModel.Page.Item(R.drawable.icon_appointment_black, appointmentResultNameStringResId, createdAppointment.current, createdAppointment.difference, createdAppointment.status)
                    )
                ),
                VoyagerProductivityAnalysisModel.Page(
                    titleStringResId = if (isLead) { R.string.lng_voyager_productivity_lead_closed } else { R.string.lng_voyager_productivity_oppty_closed },
                    insightStringResId = R.string.lng_voyager_productivity_difference_between_current_and_last,
                    items = listOf(
                        VoyagerProductivityAnalysisModel.Page.Item(entityResultIconDrawable, entityResultNameStringResId, qualifiedLeadOrWonOppty.current, qualifiedLeadOrWonOppty.difference, qualifiedLeadOrWonOppty.status),
                        VoyagerProductivityAnalysisModel.Page.Item(R.drawable.icon_task_black, taskResultNameStringResId, closedTask.current, closedTask.difference, closedTask.status),
                        VoyagerProductivityAnalysisModel.Page.Item(R.drawable.icon_appointment_black, appointmentResultNameStringResId, attendedAppointment.current, attendedAppointment.difference, attendedAppointment.status)
                    )
                ),
                VoyagerProductivityAnalysisModel.Page(
                    titleStringResId = R.string.lng_voyager_time_to_close,
                    insightStringResId = R.string.lng_voyager_productivity_difference_between_current_and_last,
                    items = listOf(
                        VoyagerProductivityAnalysisModel.Page.Item(entityResultIconDrawable, entityResultNameStringResId, timeToCloseLeadOppty.current, timeToCloseLeadOppty.difference, timeToCloseLeadOppty.status),
                        VoyagerProductivityAnalysisModel.Page.Item(R.drawable.icon_task_black, taskResultNameStringResId, timeToCloseTask.current, timeToCloseTask.difference, timeToCloseTask.status)
                    )
                )
            ),
            bottomItems = listOf(
                VoyagerAmountAnalysisModel.Item(R.string.lng_voyager_productivity, null, productivityPercentage, productivityStatus),
                VoyagerAmountAnalysisModel.Item(R.string.lng_voyager_velocity, null, velocityPercentage, velocityStatus)
            )
        )
        return VoyagerProductivityAndVelocityAnalysisCard(adapter, model)
    }

    /**
     * Unlike the other pager cards, this one takes its placeholder text from the caller.
     */
    fun getAddressBookPager(card: VoyagerCard<*>, items: List<VoyagerAddressbookInfo>, emptyText: Int) : VoyagerCardField<*> {
        val model = VoyagerPagerCardModel(
            card = card,
            viewBinders = items.map { VoyagerAddressbookViewBinder(it) },
            placeholderLngIdRes = emptyText
        )
        return VoyagerPagerCard(adapter, model)
    }

    /**
     * The cities go into the model as given, and the placeholder here is the not-enough-data
     * string.
     */
    fun getTopCities(card: VoyagerCard<*>, cities: List<VoyagerCityInfo>, isContact: Boolean) : VoyagerCardField<*> {
        val model = VoyagerProfitableCitiesModel(
            card = card,
            cities = cities,
            emptyText = R.string.lng_voyager_not_enough_data
        )
        return VoyagerProfitableCitiesCard(adapter, model)
    }

    /**
     * Builds a four-row amount card in this order: won opportunities, potential, newly contacted
     * and most active. The first two rows are currency values with the symbol. The last two are
     * counts rounded to whole numbers, so 12.5 contacts shows as 13.
     */
    fun getAccountContactAnalysis(
        card: VoyagerCard<*>,
        closedDealsValue: Double,
        closedDealsPercentage: Double?,
        closedDealsStatus: VoyagerQuickStatus,
        potentialValue: Double,
        potentialPercentage: Double?,
        potentialStatus: VoyagerQuickStatus,
        newContactedCount: Double,
        newContactedPercentage: Double?,
        newContactedStatus: VoyagerQuickStatus,
        mostActiveCount: Double,
        mostActivePercentage: Double?,
        mostActiveStatus: VoyagerQuickStatus,
        symbol: String,
        isContact: Boolean
    ): VoyagerCardField<*> {
        // isContact picks the contact wording or the account wording for all four labels together.
        val contactsOrAccountsPotentialResId = if (isContact) { R.string.lng_voyager_card_contacts_potential } else { R.string.lng_voyager_card_accounts_potential }
        val newContactedResId = if (isContact) { R.string.lng_voyager_card_new_contacted_contacts } else { R.string.lng_voyager_card_new_contacted_accounts }
        val mostActiveResId = if (isContact) { R.string.lng_voyager_card_most_active_contacts } else { R.string.lng_voyager_card_most_active_accounts }
        val wonOpptiesResId = if (isContact) { R.string.lng_voyager_card_contacts_won_oppties } else { R.string.lng_voyager_card_accounts_won_oppties }
        val model = VoyagerAmountAnalysisModel(
            card = card,
            items = listOf(
                VoyagerAmountAnalysisModel.Item(wonOpptiesResId, OpptyValue(closedDealsValue, symbol), closedDealsPercentage, closedDealsStatus),
                VoyagerAmountAnalysisModel.Item(contactsOrAccountsPotentialResId, OpptyValue(potentialValue, symbol), potentialPercentage, potentialStatus),
                VoyagerAmountAnalysisModel.Item(newContactedResId, IntValue(newContactedCount.roundToInt()), newContactedPercentage, newContactedStatus),
                VoyagerAmountAnalysisModel.Item(mostActiveResId, IntValue(mostActiveCount.roundToInt()), mostActivePercentage, mostActiveStatus)
            )
        )
        return  VoyagerAmountAnalysisCard(adapter, model)
    }

    /**
     * The model receives the caller's dataModel itself, not a copy. User choices made on the card
     * are written into that object and come back when a card is rebuilt from the same data model.
     */
    fun getArena(card: VoyagerCard<*>, current: Client, arena: VoyagerArenaResult, dataModel: VoyagerArenaDataModel): VoyagerCardField<*> {
        val model = VoyagerArenaModel(
            card = card,
            current = current,
            arena = arena,
            dataModel = dataModel
        )
        return VoyagerArenaCard(adapter, model)
    }

    /**
     * Builds three difference rows (created, completed and time to close), each made from a whole
     * indicator by fromIndicator. Productivity and velocity percentage rows follow, without
     * formatted values.
     */
    fun getProductivityAndVelocityAnalysisOverall(
        card: VoyagerCard<*>,
        created: VoyagerIndicator,
        completed: VoyagerIndicator,
        timeToClose: VoyagerIndicator,
        productivityPercentage: Double?,
        productivityStatus: VoyagerQuickStatus,
        velocityPercentage: Double?,
        velocityStatus: VoyagerQuickStatus
    ): VoyagerCardField<*> {
        val model = VoyagerProductivityAndVelocityDifferenceModel(
            card = card,
            differenceItems = listOf(
                VoyagerProductivityAndVelocityDifferenceModel.DifferenceItem.fromIndicator(R.string.lng_voyager_created, created),
                VoyagerProductivityAndVelocityDifferenceModel.DifferenceItem.fromIndicator(R.string.lng_voyager_completed, completed),
                VoyagerProductivityAndVelocityDifferenceModel.DifferenceItem.fromIndicator(R.string.lng_voyager_time_to_close, timeToClose)
            ),
            progressItems = listOf(
                VoyagerAmountAnalysisModel.Item(R.string.lng_voyager_productivity, null, productivityPercentage, productivityStatus),
                VoyagerAmountAnalysisModel.Item(R.string.lng_voyager_velocity, null, velocityPercentage, velocityStatus)
            )
        )
        return VoyagerProductivityAndVelocityDifferenceCard(adapter, model)
    }

    /**
     * Makes one segment per task type, in input order, titled with the type's name. Each segment
     * carries three difference rows plus productivity and velocity progress.
     */
    fun getProductivityAndVelocityAnalysisByTaskType(
        card: VoyagerCard<*>,
        types: List<TaskVoyagerResultPartByTaskType>
    ): VoyagerCardField<*> {
        val model = VoyagerProductivityEntityTypeModel(
            card = card,
            segments = types.map { partData ->
                val differenceItems = listOf(
                    VoyagerProductivityAndVelocityDifferenceModel.DifferenceItem.fromIndicator(R.string.lng_voyager_created, partData.data.createdTaskCount),
                    VoyagerProductivityAndVelocityDifferenceModel.DifferenceItem.fromIndicator(R.string.lng_voyager_completed, partData.data.completedTaskCount),
                    VoyagerProductivityAndVelocityDifferenceModel.DifferenceItem.fromIndicator(R.string.lng_voyager_time_to_close, partData.data.timeToCompleteTask)
                )
                // The segment count adds created and completed before rounding: 2.4 and 1.3 give
                // 3.7, shown as 4, where rounding each first would give 3.
                VoyagerProductivityEntityTypeModel.Segment(
                    title = partData.type.name,
                    count = (partData.data.createdTaskCount.current + partData.data.completedTaskCount.current).roundToInt(),
                    productivity = VoyagerProductivityEntityTypeModel.Progress(partData.data.productivityPercentValue, partData.data.productivityStatus),
                    velocity = VoyagerProductivityEntityTypeModel.Progress(partData.data.velocityPercentValue, partData.data.velocityStatus),
                    items = differenceItems
                )
            }
        )
        return VoyagerProductivityEntityTypeCard(adapter, model)
    }

    /**
     * The differences and productivity values arrive ready-made; this method only groups them into
     * a tasks page and an appointments page.
     */
    fun getProductivityAnalysisOverall(
        card: VoyagerCard<*>,
        tasksCreated: VoyagerProductivityAndVelocityDifferenceModel.Difference,
        tasksClosed: VoyagerProductivityAndVelocityDifferenceModel.Difference,
        tasksProductivity: VoyagerProductivityDifferenceCardModel.Productivity,
        appointmentsCreated: VoyagerProductivityAndVelocityDifferenceModel.Difference,
        appointmentsClosed: VoyagerProductivityAndVelocityDifferenceModel.Difference,
        appointmentsProductivity: VoyagerProductivityDifferenceCardModel.Productivity
    ): VoyagerCardField<*> {
        val model = VoyagerProductivityDifferenceCardModel(
            card = card,
            tasks = VoyagerProductivityDifferenceCardModel.Page(tasksCreated, tasksClosed, tasksProductivity),
            appointments = VoyagerProductivityDifferenceCardModel.Page(appointmentsCreated, appointmentsClosed, appointmentsProductivity)
        )
        return VoyagerProductivityDifferenceCard(adapter, model)
    }

    fun getProductivityAnalysisByAppointmentType(
        card: VoyagerCard<*>,
        types: List<CalendarVoyagerResultPartByAppointmentType>
    ): VoyagerCardField<*> {
        // Makes one segment per appointment type, in input order. The count adds created and
        // attended appointments before rounding, as in the task-type version.
        val model = VoyagerProductivityEntityTypeModel(
            card = card,
            segments = types.map { partData ->
                val differenceItems = listOf(
                    VoyagerProductivityAndVelocityDifferenceModel.DifferenceItem.fromIndicator(R.string.lng_voyager_created, partData.data.createdAppointmentCount),
                    VoyagerProductivityAndVelocityDifferenceModel.DifferenceItem.fromIndicator(R.string.lng_voyager_attended, partData.data.attendedAppointmentCount)
                )
                // Appointment segments have no velocity, so velocity is null. They also
                // have only two difference items, with attended in place of completed and no time
                // to close.
                VoyagerProductivityEntityTypeModel.Segment(
                    title = partData.type.name,
                    count = (partData.data.createdAppointmentCount.current + partData.data.attendedAppointmentCount.current).roundToInt(),
                    productivity = VoyagerProductivityEntityTypeModel.Progress(partData.data.productivityPercentValue, partData.data.productivityStatus),
                    velocity = null,
                    items = differenceItems
                )
            }
        )
        return VoyagerProductivityEntityTypeCard(adapter, model)
    }

    /**
     * All busy-day binders share one callback, so tapping any day asks the fragment to open the
     * calendar at that day.
     */
    fun getTopUpcomingBusyDays(
        card: VoyagerCard<*>,
        days: List<VoyagerCalendarBusyDay>,
        fragment: VoyagerFragmentInterface
    ): VoyagerCardField<*> {
        val onClick: (DateNoTime) -> Unit = { fragment.showCalendarWithDay(it) }
        val model = VoyagerPagerCardModel(
            card = card,
            viewBinders = days.map { VoyagerBusyDayViewBinder(it, onClick) },
            placeholderLngIdRes = R.string.lng_voyager_not_enough_data
        )
        return VoyagerPagerCard(adapter, model)
    }

    /**
     * Turns each active entity into the binder for its entity's kind, in input order. Only the
     * address book branch also reads counts from the wrapper.
     */
    fun getMostActiveEntities(
        card: VoyagerCard<*>,
        entities: List<VoyagerActiveEntity>
    ): VoyagerCardField<*> {
        val model = VoyagerPagerCardModel(
            card = card,
            viewBinders = entities.map { voyagerActivityEntity ->
                val entity = voyagerActivityEntity.entity
                // The checks run top to bottom, so an entity that matched more than one type would
                // get the first matching binder.
                when {
                    entity is Lead -> VoyagerLeadViewBinder(entity)
                    entity is Opportunity -> VoyagerOpportunityViewBinder(entity)
                    entity is AddressbookBase -> {
                        // The sealed wrapper decides which activity rows an address book entity
                        // shows: the first row in both cases, and the second only for calendar
                        // data.
                        val (linkedActivitiesInfo, topLinkedActivitiesInfo) = when (voyagerActivityEntity) {
                            is VoyagerActiveEntity.Task -> {
                                // Task data gives one row with the rounded linked-activities
                                // count, and the top row stays null.
                                val linkedActivitiesInfo = VoyagerAddressBookItemView.Row(R.drawable.icon_general_feed_gray, voyagerActivityEntity.task.linkedActivitiesCount.roundToInt())
                                linkedActivitiesInfo to null
                            }
                            is VoyagerActiveEntity.Calendar -> {
                                // Calendar data gives linked appointments as the first row and
                                // linked tasks as the second, each rounded, so 3.5 appointments
                                // shows as 4.
                                val linkedActivitiesInfo = VoyagerAddressBookItemView.Row(R.drawable.icon_appointment_feed_gray, voyagerActivityEntity.calendar.linkedAppointmentsCount.roundToInt())
                                val topLinkedActivitiesInfo = VoyagerAddressBookItemView.Row(R.drawable.icon_task_feed_gray, voyagerActivityEntity.calendar.linkedTaskCount.roundToInt())
                                linkedActivitiesInfo to topLinkedActivitiesInfo
                            }
                        }
                        VoyagerAddressbookViewBinder(VoyagerAddressbookInfo(entity, linkedActivitiesInfo, topLinkedActivitiesInfo))
                    }
                    else -> TODO("unsupported entity $voyagerActivityEntity")
                }
            },
            placeholderLngIdRes = R.string.lng_voyager_no_entities
        )
        return VoyagerPagerCard(adapter, model)
    }

    /**
     * Makes one pager page per inactive task, in list order, with the no-tasks text as
     * placeholder.
     */
    fun getMostInactiveTasks(
        card: VoyagerCard<*>,
        tasks: List<com.talrivo.libpipeliner.entity.Task>
    ): VoyagerCardField<*> {
        val model = VoyagerPagerCardModel(
            card = card,
            viewBinders = tasks.map { VoyagerInactiveTaskViewBinder(it) },
            placeholderLngIdRes = R.string.lng_voyager_no_tasks
        )
        return VoyagerPagerCard(adapter, model)
    }

    /**
     * Combines the overall meeting and hour indicators with one segment per appointment type.
     * Segment figures come from attended appointments, not created ones, along with the type's
     * workload value.
     */
    fun getWorkloadAnalysis(
        card: VoyagerCard<*>,
        numberOfMeetings: VoyagerIndicator,
        numberOfHours: VoyagerIndicator,
        types: List<CalendarVoyagerResultPartByAppointmentType>
    ): VoyagerCardField<*> {
        // The mapping lambda names its parameter CalendarVoyagerResultPartByAppointmentType, the
        // same as the type, so inside the lambda that name refers to the list element.
        val model = VoyagerWorkloadModel(
            card = card,
            numberOfMeetings = numberOfMeetings,
            numberOfHours = numberOfHours,
            segments = types.map { CalendarVoyagerResultPartByAppointmentType ->
                VoyagerWorkloadModel.Segment(
                    name = CalendarVoyagerResultPartByAppointmentType.type.name,
                    numberOfMeetings = CalendarVoyagerResultPartByAppointmentType.data.attendedAppointmentCount,
                    numberOfHours = CalendarVoyagerResultPartByAppointmentType.data.attendedAppointmentHours,
                    workload = CalendarVoyagerResultPartByAppointmentType.data.workload
                )
            }
        )
        return VoyagerWorkloadCard(adapter, model)
    }
}
