/*
 * Describes each Voyager analysis card as an icon, a title and an optional subtitle string
 * resource, tied to one value from the library's per-domain part enums. The companion builds one
 * card per part up front, grouped by domain. Each from...Part lookup hands back that stored card,
 * so repeated lookups of the same part yield the very same object. Since the class is not a data
 * class and so keeps identity equality, comparing two looked-up cards with == matches exactly when
 * their parts match.
 */
package com.talrivo.mobile.Fragments.Voyager.Model

import com.talrivo.libpipeliner.services.domain.voyager.account.AccountVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.calendar.CalendarVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.contact.ContactVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.lead.LeadVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.opportunity.OpportunityVoyagerPart
import com.talrivo.libpipeliner.services.domain.voyager.task.TaskVoyagerPart
import com.talrivo.mobile.Elements.Forms.ItemsOrderElementItem
import com.talrivo.mobile.R

/**
 * libEnumValue, iconRes and titleRes fulfil ItemsOrderElementItem. subtitleRes defaults to 0,
 * which is never a valid Android resource id, so a card built without a subtitle carries 0 to mark
 * that it has none.
 */
class VoyagerCard<V>(override val libEnumValue: V, override val iconRes: Int, override val titleRes: Int, val subtitleRes: Int = 0): ItemsOrderElementItem<V>{
    /**
     * Every card is built once, when the companion initialises. The private vals are declared
     * before the lookup functions that read them. Each holds a distinct part value even where its
     * icon and text resources repeat those of another card.
     */
    companion object{
        /**
         * Of the five opportunity cards, only efficiency and arena carry a subtitle; the other
         * three keep the default 0.
         */
        private val opptyProductivityAndVelocityAnalysis = VoyagerCard(OpportunityVoyagerPart.ProductivityVelocityAnalysis, R.drawable.icon_productivity_black, R.string.lng_voyager_card_productivity_velocity_analysis)
        private val opptyAmountAnalysis = VoyagerCard(OpportunityVoyagerPart.AmountAnalysis, R.drawable.icon_winning_percentage_black, R.string.lng_voyager_card_amount_analysis)
        private val opptyEfficiencyAnalysis = VoyagerCard(OpportunityVoyagerPart.EfficiencyAnalysis, R.drawable.icon_efficiency_black, R.string.lng_voyager_card_efficiency_analysis, R.string.lng_voyager_card_efficiency_oppty_analysis_desc)
        private val opptyHotNow = VoyagerCard(OpportunityVoyagerPart.HotNow, R.drawable.icon_hot_now_black, R.string.lng_voyager_card_hot_now)
        /**
         * Icon, title and subtitle of the arena card are identical in all six domains (lead,
         * account, contact, task and calendar repeat them), so only libEnumValue tells these cards
         * apart.
         */
        private val opptyArena = VoyagerCard(OpportunityVoyagerPart.Arena, R.drawable.icon_performance_black, R.string.lng_voyager_card_user_performance_arena, R.string.lng_voyager_card_user_performance_arena_desc)

        private val leadProductivityAndVelocityAnalysis = VoyagerCard(LeadVoyagerPart.ProductivityVelocityAnalysis, R.drawable.icon_productivity_black, R.string.lng_voyager_card_productivity_velocity_analysis)
        /**
         * Shares icon and title with the opportunity efficiency card but uses a lead-specific
         * description, so the two differ only in part and subtitle.
         */
        private val leadEfficiencyAnalysis = VoyagerCard(LeadVoyagerPart.EfficiencyAnalysis, R.drawable.icon_efficiency_black, R.string.lng_voyager_card_efficiency_analysis, R.string.lng_voyager_card_efficiency_lead_analysis_desc)
        private val leadArena = VoyagerCard(LeadVoyagerPart.Arena, R.drawable.icon_performance_black, R.string.lng_voyager_card_user_performance_arena, R.string.lng_voyager_card_user_performance_arena_desc)

        /**
         * The account and contact groups mirror each other card for card. They differ in their
         * part enum and in the titles for analysis, won opportunities, highest potential and most
         * active, while top profitable cities and arena reuse the same strings.
         */
        private val accountAnalysis = VoyagerCard(AccountVoyagerPart.ProfitAnalysis, R.drawable.icon_profit_analysis_black, R.string.lng_voyager_account_analysis)
        private val accountClosedDeals = VoyagerCard(AccountVoyagerPart.ClosedDeals, R.drawable.icon_winning_percentage_black, R.string.lng_voyager_card_accounts_won_oppties)
        private val accountHighestPotential = VoyagerCard(AccountVoyagerPart.MostPotentional, R.drawable.icon_value_black, R.string.lng_voyager_card_highest_potential_accounts)
        private val accountMostActive = VoyagerCard(AccountVoyagerPart.MostActive, R.drawable.icon_most_active_voyager_black, R.string.lng_voyager_card_most_active_accounts)
        private val accountTopProfitableCities = VoyagerCard(AccountVoyagerPart.TopProfitableCities, R.drawable.icon_top_cities_black, R.string.lng_voyager_card_top_profitable_cities)
        private val accountArena = VoyagerCard(AccountVoyagerPart.Arena, R.drawable.icon_performance_black, R.string.lng_voyager_card_user_performance_arena, R.string.lng_voyager_card_user_performance_arena_desc)

        private val contactAnalysis = VoyagerCard(ContactVoyagerPart.ProfitAnalysis, R.drawable.icon_profit_analysis_black, R.string.lng_voyager_contact_analysis)
        private val contactClosedDeals = VoyagerCard(ContactVoyagerPart.ClosedDeals, R.drawable.icon_winning_percentage_black, R.string.lng_voyager_card_contacts_won_oppties)
        private val contactHighestPotential = VoyagerCard(ContactVoyagerPart.MostPotentional, R.drawable.icon_value_black, R.string.lng_voyager_card_highest_potential_contacts)
        private val contactMostActive = VoyagerCard(ContactVoyagerPart.MostActive, R.drawable.icon_most_active_voyager_black, R.string.lng_voyager_card_most_active_contacts)
        private val contactTopProfitableCities = VoyagerCard(ContactVoyagerPart.TopProfitableCities, R.drawable.icon_top_cities_black, R.string.lng_voyager_card_top_profitable_cities)
        private val contactArena = VoyagerCard(ContactVoyagerPart.Arena, R.drawable.icon_performance_black, R.string.lng_voyager_card_user_performance_arena, R.string.lng_voyager_card_user_performance_arena_desc)

        /**
         * Both task productivity cards share one title. The subtitle separates the overall view
         * from the by-type view, and the by-type card also switches to the donut icon.
         */
        private val taskProductivityAndVelocityAnalysis = VoyagerCard(TaskVoyagerPart.OveralProductivityVelocityAnalysis, R.drawable.icon_productivity_black, R.string.lng_voyager_card_productivity_velocity_analysis, R.string.lng_voyager_card_productivity_velocity_analysis_difference)
        private val taskProductivityAndVelocityAnalysisByTaskType = VoyagerCard(TaskVoyagerPart.ProductivityVelocityAnalysisByType, R.drawable.icon_donut_analysis_black, R.string.lng_voyager_card_productivity_velocity_analysis, R.string.lng_voyager_card_productivity_velocity_analysis_task_type)

        private val taskMostActiveEntities = VoyagerCard(TaskVoyagerPart.MostActiveEntities, R.drawable.icon_most_active_voyager_black, R.string.lng_voyager_card_most_active_entities)
        private val taskMostInactiveTasks = VoyagerCard(TaskVoyagerPart.MostInactiveTasks, R.drawable.icon_inactive_black, R.string.lng_voyager_card_most_inactive_tasks)
        private val taskArena = VoyagerCard(TaskVoyagerPart.Arena, R.drawable.icon_performance_black, R.string.lng_voyager_card_user_performance_arena, R.string.lng_voyager_card_user_performance_arena_desc)

        //calendar
        private val calendarProductivityAndVelocityAnalysis = VoyagerCard(CalendarVoyagerPart.ProductivityAnalysis, R.drawable.icon_productivity_black, R.string.lng_voyager_card_productivity_analysis, R.string.lng_voyager_card_productivity_velocity_analysis_difference)
        /**
         * Pairs with the card above exactly as the two task productivity cards do: the same
         * productivity-analysis title, with the subtitle switching from the overall view to the
         * appointment-type view and the icon switching to the donut.
         */
        private val calendarProductivityAndVelocityAnalysisByTaskType = VoyagerCard(CalendarVoyagerPart.ProductivityAnalysisByType, R.drawable.icon_donut_analysis_black, R.string.lng_voyager_card_productivity_analysis, R.string.lng_voyager_card_productivity_velocity_analysis_appointment_type)

        private val calendarTopUpcomingBusyDays = VoyagerCard(CalendarVoyagerPart.TopUpcomingBusyDays, R.drawable.icon_busy_black, R.string.lng_voyager_card_top_upcoming_busy_days)

        private val calendarMostActiveEntities = VoyagerCard(CalendarVoyagerPart.MostActiveEntities, R.drawable.icon_most_active_voyager_black, R.string.lng_voyager_card_most_active_entities)
        private val calendarMostInactiveTasks = VoyagerCard(CalendarVoyagerPart.MostInactiveTasks, R.drawable.icon_inactive_black, R.string.lng_voyager_card_most_inactive_tasks)
        /**
         * TimeSpentAnalysis is displayed under the workload title and icon, so the part name and
         * the shown text differ.
         */
        private val calendarWorkloadAnalysis = VoyagerCard(CalendarVoyagerPart.TimeSpentAnalysis, R.drawable.icon_workload_black, R.string.lng_voyager_card_workload_analysis)
        private val calendarArena = VoyagerCard(CalendarVoyagerPart.Arena, R.drawable.icon_performance_black, R.string.lng_voyager_card_user_performance_arena, R.string.lng_voyager_card_user_performance_arena_desc)

        /**
         * Returns the stored card for the part, never a new one. The when has no else branch, so
         * it must be exhaustive over OpportunityVoyagerPart; a new value in that type stops this
         * from compiling until a card is mapped to it.
         */
        fun fromOpportunityPart(part: OpportunityVoyagerPart): VoyagerCard<OpportunityVoyagerPart>{
            return when(part){
                OpportunityVoyagerPart.ProductivityVelocityAnalysis -> opptyProductivityAndVelocityAnalysis
                OpportunityVoyagerPart.AmountAnalysis -> opptyAmountAnalysis
                OpportunityVoyagerPart.EfficiencyAnalysis -> opptyEfficiencyAnalysis
                OpportunityVoyagerPart.HotNow -> opptyHotNow
                OpportunityVoyagerPart.Arena -> opptyArena
            }
        }

        /**
         * The lead domain has only three parts, so there is no amount or hot-now card here.
         */
        fun fromLeadPart(part: LeadVoyagerPart): VoyagerCard<LeadVoyagerPart>{
            return when(part){
                LeadVoyagerPart.ProductivityVelocityAnalysis -> leadProductivityAndVelocityAnalysis
                LeadVoyagerPart.EfficiencyAnalysis -> leadEfficiencyAnalysis
                LeadVoyagerPart.Arena -> leadArena
            }
        }

        /**
         * Branch order need not follow declaration order: Arena is matched before
         * TopProfitableCities here, with no effect on the result.
         */
        fun fromAccountPart(part: AccountVoyagerPart): VoyagerCard<AccountVoyagerPart>{
            return when(part){
                AccountVoyagerPart.ProfitAnalysis -> accountAnalysis
                AccountVoyagerPart.ClosedDeals -> accountClosedDeals
                AccountVoyagerPart.MostPotentional -> accountHighestPotential
                AccountVoyagerPart.MostActive -> accountMostActive
                AccountVoyagerPart.Arena -> accountArena
                AccountVoyagerPart.TopProfitableCities -> accountTopProfitableCities
            }
        }

        /**
         * Same six-way mapping as the account lookup, over the contact enum.
         */
        fun fromContactPart(part: ContactVoyagerPart): VoyagerCard<ContactVoyagerPart>{
            return when(part){
                ContactVoyagerPart.ProfitAnalysis -> contactAnalysis
                ContactVoyagerPart.ClosedDeals -> contactClosedDeals
                ContactVoyagerPart.MostPotentional -> contactHighestPotential
                ContactVoyagerPart.MostActive -> contactMostActive
                ContactVoyagerPart.Arena -> contactArena
                ContactVoyagerPart.TopProfitableCities -> contactTopProfitableCities
            }
        }

        /**
         * Both productivity parts map to cards with the same title; callers distinguish them by
         * subtitle and icon.
         */
        fun fromTaskPart(part: TaskVoyagerPart): VoyagerCard<TaskVoyagerPart>{
            return when(part){
                TaskVoyagerPart.OveralProductivityVelocityAnalysis -> taskProductivityAndVelocityAnalysis
                TaskVoyagerPart.ProductivityVelocityAnalysisByType -> taskProductivityAndVelocityAnalysisByTaskType
                TaskVoyagerPart.MostActiveEntities -> taskMostActiveEntities
                TaskVoyagerPart.MostInactiveTasks -> taskMostInactiveTasks
                TaskVoyagerPart.Arena -> taskArena
            }
        }

        /**
         * Maps all seven calendar parts, the largest group, and like the other lookups returns the
         * cached instance for each.
         */
        fun fromCalendarPart(part: CalendarVoyagerPart): VoyagerCard<CalendarVoyagerPart>{
            return when(part){
                CalendarVoyagerPart.ProductivityAnalysis -> calendarProductivityAndVelocityAnalysis
                CalendarVoyagerPart.ProductivityAnalysisByType -> calendarProductivityAndVelocityAnalysisByTaskType
                CalendarVoyagerPart.TopUpcomingBusyDays -> calendarTopUpcomingBusyDays
                CalendarVoyagerPart.MostActiveEntities -> calendarMostActiveEntities
                CalendarVoyagerPart.MostInactiveTasks -> calendarMostInactiveTasks
                CalendarVoyagerPart.TimeSpentAnalysis -> calendarWorkloadAnalysis
                CalendarVoyagerPart.Arena -> calendarArena
            }
        }
    }
}
