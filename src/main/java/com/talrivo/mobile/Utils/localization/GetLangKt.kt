/*
 * Turns enum values from the pipeline constants package into display strings in the app's
 * language. Each function picks an Android string resource id with an exhaustive when expression
 * and passes it to GetLang.strById, which returns the text. The object holds no fields, so calls
 * need no set-up and can come in any order. Each when is an expression over an enum, so adding a
 * constant to one of these enums stops compilation here until it is given a string.
 */
package com.talrivo.mobile.Utils.localization

import com.talrivo.libpipeliner.constants.ActivityStatusEnum
import com.talrivo.libpipeliner.constants.DaysInStepEnum
import com.talrivo.libpipeliner.constants.DueInStepEnum
import com.talrivo.libpipeliner.constants.FeedEmailTypeEnum
import com.talrivo.libpipeliner.constants.GenderEnum
import com.talrivo.libpipeliner.constants.LabelFlagEnum
import com.talrivo.libpipeliner.constants.LeadStatusEnum
import com.talrivo.libpipeliner.constants.LinkedItemTypesEnum
import com.talrivo.libpipeliner.constants.OpptyStatusEnum
import com.talrivo.libpipeliner.constants.OrgRelationshipTypeEnum
import com.talrivo.libpipeliner.constants.PriorityEnum
import com.talrivo.libpipeliner.constants.ProjectStatusEnum
import com.talrivo.libpipeliner.constants.QuoteStatusEnum
import com.talrivo.libpipeliner.constants.ShareActorEnum
import com.talrivo.libpipeliner.constants.ShareModeEnum
import com.talrivo.libpipeliner.constants.WarningLevelEnum
import com.talrivo.libpipeliner.util.date.PeriodType
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.GetLang

object GetLangKt {

    /**
     * This is the only mapper that accepts null: a null period returns an empty string without
     * calling GetLang. In the else branch periodType is smart-cast to non-null, so the when covers
     * every PeriodType without an else branch.
     */
    @JvmStatic
    fun getPeriodType(periodType: PeriodType?): String = if (periodType == null) "" else GetLang.strById(
        when (periodType) {
            PeriodType.CurrentYear -> R.string.lng_dashboard_enum_currentYear
            PeriodType.CurrentFinancialYear -> R.string.lng_dashboard_enum_currentFinancialYear
            PeriodType.Q1 -> R.string.lng_dashboard_enum_Q1
            PeriodType.Q2 -> R.string.lng_dashboard_enum_Q2
            PeriodType.Q3 -> R.string.lng_dashboard_enum_Q3
            PeriodType.Q4 -> R.string.lng_dashboard_enum_Q4
            PeriodType.Custom -> R.string.lng_dashboard_enum_custom
            PeriodType.CurrentQuarter -> R.string.lng_dashboard_enum_currentQuarter
            PeriodType.PreviousQuarter -> R.string.lng_dashboard_enum_previousQuarter
            PeriodType.NextQuarter -> R.string.lng_dashboard_enum_nextQuarter
            PeriodType.CurrentMonth -> R.string.lng_dashboard_enum_currentMonth
            PeriodType.PreviousMonth -> R.string.lng_dashboard_enum_previousMonth
            PeriodType.NextMonth -> R.string.lng_dashboard_enum_nextMonth
            PeriodType.Today -> R.string.lng_dashboard_enum_today
            PeriodType.Yesterday -> R.string.lng_dashboard_enum_yesterday
            PeriodType.Previous30Days -> R.string.lng_dashboard_enum_previous30Days
            PeriodType.Next30Days -> R.string.lng_dashboard_enum_next30Days
            PeriodType.PreviousYear -> R.string.lng_dashboard_enum_previousYear
            PeriodType.NextYear -> R.string.lng_dashboard_enum_nextYear
            PeriodType.PreviousFinancialYear -> R.string.lng_dashboard_enum_previousFinancialYear
            PeriodType.NextFinancialYear -> R.string.lng_dashboard_enum_nextFinancialYear
            PeriodType.UpToDate -> R.string.lng_dashboard_enum_upToToday
            PeriodType.All -> R.string.lng_dashboard_enum_all
            // From here the constant names and resource id names often differ in word order, for
            // example WeekNext uses lng_dashboard_enum_next_week and Month3Last uses
            // lng_dashboard_enum_months3_last, so match entries by constant rather than by a
            // guessed id.
            PeriodType.WeekCurrent -> R.string.lng_dashboard_enum_currentWeek
            PeriodType.WeekPrevious -> R.string.lng_dashboard_enum_previousWeek
            PeriodType.WeekNext -> R.string.lng_dashboard_enum_next_week
            PeriodType.Tomorrow -> R.string.lng_dashboard_enum_tommorow
            PeriodType.Days7Next -> R.string.lng_dashboard_enum_next7Days
            PeriodType.Days7Previous -> R.string.lng_dashboard_enum_previous7Days
            PeriodType.Month3Last -> R.string.lng_dashboard_enum_months3_last
            PeriodType.MonthCurrentInPreviousYear -> R.string.lng_dashboard_enum_month_current_previous_year
            PeriodType.Quarter4Last -> R.string.lng_dashboard_enum_quarters4_last
            PeriodType.QuarterCurrentInPreviousYear -> R.string.lng_dashboard_enum_quarter_current_previous_year
            PeriodType.Weeks4Last -> R.string.lng_dashboard_enum_weeks4_last
            PeriodType.Years3Last -> R.string.lng_dashboard_enum_years3_last
            PeriodType.FinancialYearQuarter1 -> R.string.lng_dashboard_enum_financialYearQuarter1
            PeriodType.FinancialYearQuarter2 -> R.string.lng_dashboard_enum_financialYearQuarter2
            PeriodType.FinancialYearQuarter3 -> R.string.lng_dashboard_enum_financialYearQuarter3
            PeriodType.FinancialYearQuarter4 -> R.string.lng_dashboard_enum_financialYearQuarter4
        }
    )

    /**
     * Uses the mass email string set for all eight feed email types, covering both tracking states
     * such as Opened or Bounced and directions such as Incoming or Outgoing.
     */
    fun getFeedEmailType(type: FeedEmailTypeEnum): String = GetLang.strById(
        when (type) {
            FeedEmailTypeEnum.Clicked -> R.string.lng_mass_email_clicked
            FeedEmailTypeEnum.NotOpened -> R.string.lng_mass_email_not_opened
            FeedEmailTypeEnum.Opened -> R.string.lng_mass_email_opened
            FeedEmailTypeEnum.Unsubscribed -> R.string.lng_mass_email_unsubscribed
            FeedEmailTypeEnum.Bounced -> R.string.lng_mass_email_bounced
            FeedEmailTypeEnum.Automated -> R.string.lng_mass_email_automated
            FeedEmailTypeEnum.Incoming -> R.string.lng_mass_email_incoming
            FeedEmailTypeEnum.Outgoing -> R.string.lng_mass_email_outgoing
        }
    )

    /**
     * Labels the due-in-step buckets with preset filter strings. None resolves to
     * lng_lookup_none_option, the same id getDayInStep uses for its None, so editing that string
     * changes both.
     */
    @JvmStatic
    fun getDueInStep(due: DueInStepEnum): String = GetLang.strById(
        when (due) {
            DueInStepEnum.Overdue -> R.string.lng_ep_preset_filter_overdue
            DueInStepEnum.LessThan1Day -> R.string.lng_ep_preset_filter_less1day
            DueInStepEnum.LessThan7Day -> R.string.lng_ep_preset_filter_less7day
            DueInStepEnum.LessThan14Day -> R.string.lng_ep_preset_filter_less14day
            DueInStepEnum.LessThan30Day -> R.string.lng_ep_preset_filter_less30day
            DueInStepEnum.None -> R.string.lng_lookup_none_option
        }
    )

    /**
     * The buckets run from under 3 days up to more than one month, each with its own preset filter
     * id. None shares lng_lookup_none_option with getDueInStep.
     */
    @JvmStatic
    fun getDayInStep(days: DaysInStepEnum): String = GetLang.strById(
        when (days) {
            DaysInStepEnum.LessThan3Days -> R.string.lng_ep_preset_filter_less3day
            DaysInStepEnum.LessThan1Week -> R.string.lng_ep_preset_filter_less1week
            DaysInStepEnum.LessThan2Weeks -> R.string.lng_ep_preset_filter_less2week
            DaysInStepEnum.LessThan1Month -> R.string.lng_ep_preset_filter_less_month
            DaysInStepEnum.MoreThan1Month -> R.string.lng_ep_preset_filter_more_month
            DaysInStepEnum.None -> R.string.lng_lookup_none_option
        }
    )

    /**
     * The four warning levels map one to one onto the ep warning level strings.
     */
    @JvmStatic
    fun getWarningLevel(level: WarningLevelEnum): String = GetLang.strById(
        when (level) {
            WarningLevelEnum.Ok -> R.string.lng_ep_warning_level_ok
            WarningLevelEnum.Notice -> R.string.lng_ep_warning_level_notice
            WarningLevelEnum.Warning -> R.string.lng_ep_warning_level_warning
            WarningLevelEnum.Error -> R.string.lng_ep_warning_level_error
        }
    )

    /**
     * Every linked item type uses the _one variant of its entity's plural string, so labels come
     * out in singular form. A new type needs a matching _one resource.
     */
    @JvmStatic
    fun getLinkedItemType(type: LinkedItemTypesEnum): String = GetLang.strById(
        when (type) {
            LinkedItemTypesEnum.Contact -> R.string.lng_entity_plural_Contact_one
            LinkedItemTypesEnum.Quote -> R.string.lng_entity_plural_Quote_one
            LinkedItemTypesEnum.CustomEntity -> R.string.lng_entity_plural_Custom_Entity_one
            LinkedItemTypesEnum.Account -> R.string.lng_entity_plural_Account_one
            LinkedItemTypesEnum.Opportunity -> R.string.lng_entity_plural_Opportunity_one
            LinkedItemTypesEnum.Lead -> R.string.lng_entity_plural_Lead_one
            LinkedItemTypesEnum.Project -> R.string.lng_entity_plural_Project_one
            LinkedItemTypesEnum.Task -> R.string.lng_entity_plural_Task_one
            LinkedItemTypesEnum.Appointment -> R.string.lng_entity_plural_Appointment_one
            LinkedItemTypesEnum.OnlineForm -> R.string.lng_entity_plural_OnlineForm_one
        }
    )

    /**
     * Standard is shown with the custom visibility title. Private, AllView and AllEdit each map to
     * a title named after the mode.
     */
    @JvmStatic
    fun getShareMode(mode: ShareModeEnum): String = GetLang.strById(
        when (mode) {
            ShareModeEnum.Standard -> R.string.lng_visibility_level_title_custom
            ShareModeEnum.Private -> R.string.lng_visibility_level_title_private
            ShareModeEnum.AllView -> R.string.lng_visibility_level_title_all_view
            ShareModeEnum.AllEdit -> R.string.lng_visibility_level_title_all_edit
        }
    )

    /**
     * All five share actors, Unassigned included, get their own shared-actor string, and none
     * falls back to another id.
     */
    @JvmStatic
    fun getShareActor(actor: ShareActorEnum): String = GetLang.strById(
        when (actor) {
            ShareActorEnum.Unassigned -> R.string.lng_ep_shared_actor_unassigned
            ShareActorEnum.Owner -> R.string.lng_ep_shared_actor_owner
            ShareActorEnum.Editor -> R.string.lng_ep_shared_actor_editor
            ShareActorEnum.Watcher -> R.string.lng_ep_shared_actor_watcher
            ShareActorEnum.Unit -> R.string.lng_ep_shared_actor_unit
        }
    )

    /**
     * Priority, Hot and Stalled each map to their own label flag string.
     */
    @JvmStatic
    fun getLabelFlag(flag: LabelFlagEnum): String = GetLang.strById(
        when (flag) {
            LabelFlagEnum.Priority -> R.string.lng_ep_label_flag_priority
            LabelFlagEnum.Hot -> R.string.lng_ep_label_flag_hot
            LabelFlagEnum.Stalled -> R.string.lng_ep_label_flag_stalled
        }
    )

    /**
     * Every GenderEnum value, Unknown and NonBinary included, has its own string, so no value ends
     * up with an empty label.
     */
    @JvmStatic
    fun getGenderName(gender: GenderEnum): String = GetLang.strById(
        when (gender) {
            GenderEnum.Unknown -> R.string.lng_gender_unknown
            GenderEnum.Male -> R.string.lng_gender_male
            GenderEnum.Female -> R.string.lng_gender_female
            GenderEnum.NonBinary -> R.string.lng_gender_non_binary
        }
    )

    /**
     * Maps the three PriorityEnum levels onto the task priority strings, whoever the caller is.
     */
    @JvmStatic
    fun getTaskPriority(priority: PriorityEnum): String = GetLang.strById(
        when (priority) {
            PriorityEnum.Low -> R.string.lng_task_priority_low
            PriorityEnum.Medium -> R.string.lng_task_priority_medium
            PriorityEnum.High -> R.string.lng_task_priority_high
        }
    )

    /**
     * Six activity states map to the task status strings. Canceled has one l in the enum but two
     * in the resource id, so search both spellings when tracing it.
     */
    @JvmStatic
    fun getActivityStatus(status: ActivityStatusEnum): String = GetLang.strById(
        when (status) {
            ActivityStatusEnum.NotStarted -> R.string.lng_task_status_notStarted
            ActivityStatusEnum.InProgress -> R.string.lng_task_status_inProgress
            ActivityStatusEnum.Waiting -> R.string.lng_task_status_waiting
            ActivityStatusEnum.Completed -> R.string.lng_task_status_completed
            ActivityStatusEnum.Deferred -> R.string.lng_task_status_deferred
            ActivityStatusEnum.Canceled -> R.string.lng_task_status_cancelled
        }
    )

    /**
     * NoRelationship gets the none string from the relationship set, not the generic lookup none
     * option used by the step filters.
     */
    @JvmStatic
    fun getOrgRelationshipType(value: OrgRelationshipTypeEnum): String = GetLang.strById(
        when (value) {
            OrgRelationshipTypeEnum.NoRelationship -> R.string.lng_org_relationship_type_none
            OrgRelationshipTypeEnum.Weak -> R.string.lng_org_relationship_type_weak
            OrgRelationshipTypeEnum.Moderate -> R.string.lng_org_relationship_type_moderate
            OrgRelationshipTypeEnum.Strong -> R.string.lng_org_relationship_type_strong
        }
    )

    /**
     * Shares its ids with getLeadStatus through the oppty_lead status strings, so editing those
     * resources relabels opportunities and leads alike.
     */
    fun getOpportunityStatus(status: OpptyStatusEnum): String = GetLang.strById(
        when (status) {
            OpptyStatusEnum.Open -> R.string.lng_ep_oppty_lead_status_open
            OpptyStatusEnum.Lost -> R.string.lng_ep_oppty_lead_status_lost
            OpptyStatusEnum.Won -> R.string.lng_ep_oppty_lead_status_won
        }
    )

    /**
     * These project status strings are separate from the task status strings that
     * getActivityStatus uses for states with the same names.
     */
    fun getProjectStatus(status: ProjectStatusEnum): String = GetLang.strById(
        when (status) {
            ProjectStatusEnum.Completed -> R.string.lng_ep_project_status_completed
            ProjectStatusEnum.InProgress -> R.string.lng_ep_project_status_progress
            ProjectStatusEnum.NotStarted -> R.string.lng_ep_project_status_notstarted
        }
    )

    /**
     * Qualified is shown with lng_ep_oppty_lead_status_won, the id getOpportunityStatus uses for
     * Won.
     */
    fun getLeadStatus(status: LeadStatusEnum): String = GetLang.strById(
        when (status) {
            LeadStatusEnum.Open -> R.string.lng_ep_oppty_lead_status_open
            LeadStatusEnum.Lost -> R.string.lng_ep_oppty_lead_status_lost
            LeadStatusEnum.Qualified -> R.string.lng_ep_oppty_lead_status_won
        }
    )

    /**
     * Quotes have their own status strings, so Accepted does not depend on the won text shared by
     * leads and opportunities.
     */
    fun getQuoteStatus(status: QuoteStatusEnum): String = GetLang.strById(
        when (status) {
            QuoteStatusEnum.Open -> R.string.lng_ep_quote_status_open
            QuoteStatusEnum.Lost -> R.string.lng_ep_quote_status_lost
            QuoteStatusEnum.Accepted -> R.string.lng_ep_quote_status_accepted
        }
    )
}
