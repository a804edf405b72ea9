/*
 * Central registry and launcher for the app's screens. Each enum constant names a screen and lists
 * its fragment classes, which become shared Tab objects when the enum loads. Its int id is its
 * ordinal plus a per-category base, so ids travel in intents as ARG_SCREEN_ID and come back
 * through getScreenFromId. getScreenFragments turns a screen into fresh, argument-filled fragment
 * instances grouped by visible tab, preferring layouts computed by ViewMapping over the static
 * tabs. The show methods build an intent for a host activity through createIntent, attach
 * SCREEN_PARAMS and other extras, and start it for a result. Last-opened info from the global
 * preferences is attached to every intent.
 */
package com.talrivo.mobile.Core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.SparseArray
import com.talrivo.libpipeliner.entity.Pipeline
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.CustomActivity
import com.talrivo.mobile.Activities.EditableFormActivity
import com.talrivo.mobile.Activities.EntityDetailActivity
import com.talrivo.mobile.Activities.LookupActivity
import com.talrivo.mobile.Activities.MainPreviewFragment
import com.talrivo.mobile.Activities.ProfileActivity
import com.talrivo.mobile.Activities.SettingsActivity
import com.talrivo.mobile.Activities.SyncActivity
import com.talrivo.mobile.Activities.YoutubeActivity
import com.talrivo.mobile.App
import com.talrivo.mobile.DataModels.DataModelBase
import com.talrivo.mobile.Elements.Details.Overview.NoteQuillCreateFragment
import com.talrivo.mobile.Elements.Details.Overview.NoteQuillFragment
import com.talrivo.mobile.Elements.Filter.FeedActivityTypeModel
import com.talrivo.mobile.Elements.Filter.FeedLookupModel
import com.talrivo.mobile.Elements.Filter.FilterFeedPeriodModel
import com.talrivo.mobile.Elements.Filter.FilterFeedPeriodModelCopy
import com.talrivo.mobile.Fragments.Account.AccountActivityFragment
import com.talrivo.mobile.Fragments.Account.AccountContactsFragment
import com.talrivo.mobile.Fragments.Account.AccountLeadFragment
import com.talrivo.mobile.Fragments.Account.AccountMapFragment
import com.talrivo.mobile.Fragments.Account.AccountOpptyFragment
import com.talrivo.mobile.Fragments.Account.AccountOverviewFragment
import com.talrivo.mobile.Fragments.Account.AccountPreviewFragment
import com.talrivo.mobile.Fragments.Activity.AppointmentOverviewFragment
import com.talrivo.mobile.Fragments.Activity.TaskOverviewFragment
import com.talrivo.mobile.Fragments.Activity.TaskPreviewFragment
import com.talrivo.mobile.Fragments.ActivityOwnershipSettingsFragment
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment
import com.talrivo.mobile.Fragments.BaseFragments.DashboardSalesUnitsLookupFragment
import com.talrivo.mobile.Fragments.BaseFragments.DashboardUsersLookupFragment
import com.talrivo.mobile.Fragments.BaseFragments.DetailFormFragment
import com.talrivo.mobile.Fragments.BaseFragments.LacoSharingEditorsLookupFragment
import com.talrivo.mobile.Fragments.BaseFragments.LacoSharingWatchersLookupFragment
import com.talrivo.mobile.Fragments.BaseFragments.LacoTagsLookupFragment
import com.talrivo.mobile.Fragments.BaseFragments.SelectPipelineLookupFragment
import com.talrivo.mobile.Fragments.BusinessCard.BusinessCardAccountCreateFragment
import com.talrivo.mobile.Fragments.BusinessCard.BusinessCardPreviewFragment
import com.talrivo.mobile.Fragments.Calendar.CalendarFragment
import com.talrivo.mobile.Fragments.CommentsTabFragment
import com.talrivo.mobile.Fragments.Contact.ContactActivityFragment
import com.talrivo.mobile.Fragments.Contact.ContactLeadFragment
import com.talrivo.mobile.Fragments.Contact.ContactMapFragment
import com.talrivo.mobile.Fragments.Contact.ContactOpptyFragment
import com.talrivo.mobile.Fragments.Contact.ContactOverviewFragment
import com.talrivo.mobile.Fragments.Contact.ContactPreviewFragment
import com.talrivo.mobile.Fragments.Dashboard.ActivityPerformanceFragment
import com.talrivo.mobile.Fragments.Dashboard.DashboardActivityHealthFragment
import com.talrivo.mobile.Fragments.Dashboard.DashboardFragmentV3
import com.talrivo.mobile.Fragments.Dashboard.DashboardLineChartFragment
import com.talrivo.mobile.Fragments.Dashboard.DashboardManageFragment
import com.talrivo.mobile.Fragments.Dashboard.DashboardOpptyHealtFragment
import com.talrivo.mobile.Fragments.Dashboard.DashboardOwnershipFragment
import com.talrivo.mobile.Fragments.Dashboard.OpportunitiesComparison.AccountClassComparisonFragment
import com.talrivo.mobile.Fragments.Dashboard.OpportunitiesComparison.AccountComparisonFragment
import com.talrivo.mobile.Fragments.Dashboard.OpportunitiesComparison.OpportunityComparisonFragment
import com.talrivo.mobile.Fragments.Dashboard.OpportunitiesComparison.OwnerComparisonFragment
import com.talrivo.mobile.Fragments.Dashboard.OpportunitiesComparison.SalesUnitComparisonFragment
import com.talrivo.mobile.Fragments.Dashboard.PipelineOverviewLostFragment
import com.talrivo.mobile.Fragments.Dashboard.PipelineOverviewOpenFragment
import com.talrivo.mobile.Fragments.Documents.DocumentsTabFragment
import com.talrivo.mobile.Fragments.EditForm.AddressbookCreateFragment
import com.talrivo.mobile.Fragments.EditForm.AddressbookEditFragment
import com.talrivo.mobile.Fragments.EditForm.AppointmentCreateFragment
import com.talrivo.mobile.Fragments.EditForm.AppointmentEditFragment
import com.talrivo.mobile.Fragments.EditForm.AttendeeEditFragment
import com.talrivo.mobile.Fragments.EditForm.EntityCreateFragment
import com.talrivo.mobile.Fragments.EditForm.LogEntityEditFragment
import com.talrivo.mobile.Fragments.EditForm.MessageCreateFragment
import com.talrivo.mobile.Fragments.EditForm.PLIFormFragment
import com.talrivo.mobile.Fragments.EditForm.QualifyFormFragment
import com.talrivo.mobile.Fragments.EditForm.RecurrenceEditFragment
import com.talrivo.mobile.Fragments.EditForm.RecurrenceEndConditionFragment
import com.talrivo.mobile.Fragments.EditForm.Support.SupportCreateFragment
import com.talrivo.mobile.Fragments.EditForm.TaskCreateFragment
import com.talrivo.mobile.Fragments.EditForm.TaskEditFragment
import com.talrivo.mobile.Fragments.EditForm.userSettings.UserPasswordEditFragment
import com.talrivo.mobile.Fragments.EditForm.userSettings.UserSettingsEditFragment
import com.talrivo.mobile.Fragments.EditableProfiles.OwnerProfileLookupFragment
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileCreateFragment
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileFilterFragment
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileLACOTSharingFragment
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileLacoTagsLookupFragment
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileNameAndSharingFragment
import com.talrivo.mobile.Fragments.EditableProfiles.ProfilePipelineFragment
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileRoleFragment
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileTargetFragment
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileViewFragment
import com.talrivo.mobile.Fragments.EditableProfiles.SalesUnitProfileFilterLookupFragment
import com.talrivo.mobile.Fragments.EditableProfiles.SalesUnitProfileLookupFragment
import com.talrivo.mobile.Fragments.Feed.EmailOverviewFragment
import com.talrivo.mobile.Fragments.Feed.FeedPreviewFragment
import com.talrivo.mobile.Fragments.Feed.FeedTabFragment
import com.talrivo.mobile.Fragments.Feed.MessageOverviewFragment
import com.talrivo.mobile.Fragments.Feed.MessageWatchersLookupFragment
import com.talrivo.mobile.Fragments.FilterFragments.AccountActivityTabFilterFragment
import com.talrivo.mobile.Fragments.FilterFragments.ActivityTabFilterFragment
import com.talrivo.mobile.Fragments.FilterFragments.ActivityTypesLookupFragment
import com.talrivo.mobile.Fragments.FilterFragments.ContactActivityTabFilterFragment
import com.talrivo.mobile.Fragments.FilterFragments.ContactTabFilterFragment
import com.talrivo.mobile.Fragments.FilterFragments.FeedActivityTypesLookupFragment
import com.talrivo.mobile.Fragments.FilterFragments.FeedEmailTypesLookupFragment
import com.talrivo.mobile.Fragments.FilterFragments.FeedTabFilterFragment
import com.talrivo.mobile.Fragments.FilterFragments.LeadTabFilterFragment
import com.talrivo.mobile.Fragments.FilterFragments.OpptyTabFilterFragment
import com.talrivo.mobile.Fragments.InAppNotifications.InAppEntitiesFragment
import com.talrivo.mobile.Fragments.InAppNotifications.InAppFragment
import com.talrivo.mobile.Fragments.Lead.LeadActivityFragment
import com.talrivo.mobile.Fragments.Lead.LeadCreateSelectProcessFragment
import com.talrivo.mobile.Fragments.Lead.LeadCreateSelectStepFragment
import com.talrivo.mobile.Fragments.Lead.LeadMoveFragment
import com.talrivo.mobile.Fragments.Lead.LeadOverviewFragment
import com.talrivo.mobile.Fragments.Lead.LeadPreviewFragment
import com.talrivo.mobile.Fragments.Lead.LeadSelectProcessFragment
import com.talrivo.mobile.Fragments.Lead.LeadSelectStepFragment
import com.talrivo.mobile.Fragments.Lead.LookupFieldLeadCreateSelectPipelineFragment
import com.talrivo.mobile.Fragments.Lead.LookupFieldLeadCreateSelectSalesStepFragment
import com.talrivo.mobile.Fragments.Lead.QualifySelectPipelineFragment
import com.talrivo.mobile.Fragments.Lead.QualifySelectSalesStepFragment
import com.talrivo.mobile.Fragments.Lookup.AccountInContactFastLookupFragment
import com.talrivo.mobile.Fragments.Lookup.AccountInOpptyFastLookupFragment
import com.talrivo.mobile.Fragments.Lookup.ActivityCommonLookupFragment
import com.talrivo.mobile.Fragments.Lookup.ContactInAccountFastLookupFragment
import com.talrivo.mobile.Fragments.Lookup.ContactInOpportunityFastLookupFragment
import com.talrivo.mobile.Fragments.Lookup.DocAttachments.ADLILookupFragment
import com.talrivo.mobile.Fragments.Lookup.DocAttachments.AttachDocumentLookupFragment
import com.talrivo.mobile.Fragments.Lookup.DocTemplatesLookupFragment
import com.talrivo.mobile.Fragments.Lookup.FeedApplicationLookupFragment
import com.talrivo.mobile.Fragments.Lookup.FeedUnitLookupFragment
import com.talrivo.mobile.Fragments.Lookup.FeedUserLookupFragment
import com.talrivo.mobile.Fragments.Lookup.FeedUserUnitLookupData
import com.talrivo.mobile.Fragments.Lookup.LostWonCompleteTasksLookupFragment
import com.talrivo.mobile.Fragments.Lookup.ParentAccountInAccountLookupFragment
import com.talrivo.mobile.Fragments.Lookup.ProductsAndServicesLookupFragment
import com.talrivo.mobile.Fragments.Lookup.ProfileFieldLookupFragment
import com.talrivo.mobile.Fragments.Lookup.SimilarEntitiesLookupFragment
import com.talrivo.mobile.Fragments.LookupField.LookupFieldMultiSelectLookupFragment
import com.talrivo.mobile.Fragments.LookupField.LookupFieldTabLookupFragment
import com.talrivo.mobile.Fragments.Navigator.NavigatorActivitiesFragment
import com.talrivo.mobile.Fragments.Navigator.NavigatorFragment
import com.talrivo.mobile.Fragments.Navigator.NavigatorLineChartFragment
import com.talrivo.mobile.Fragments.Navigator.NavigatorManageFragment
import com.talrivo.mobile.Fragments.Navigator.NavigatorOverdueFragment
import com.talrivo.mobile.Fragments.Navigator.NavigatorTodoFragment
import com.talrivo.mobile.Fragments.Navigator.Suggestions.DetailSuggestionFragment
import com.talrivo.mobile.Fragments.NotesTabFragment
import com.talrivo.mobile.Fragments.Opportunity.DashboardOpptyTypeFragment
import com.talrivo.mobile.Fragments.Opportunity.DashboardPerformanceEntitiesFragment
import com.talrivo.mobile.Fragments.Opportunity.LeadLooseFragment
import com.talrivo.mobile.Fragments.Opportunity.LookupFieldOpptyCreateSelectPipelineFragment
import com.talrivo.mobile.Fragments.Opportunity.LookupFieldOpptyCreateSelectSalesStepFragment
import com.talrivo.mobile.Fragments.Opportunity.OpportunityTypeFragment
import com.talrivo.mobile.Fragments.Opportunity.OpptyActivityFragment
import com.talrivo.mobile.Fragments.Opportunity.OpptyCreateSelectPipelineFragment
import com.talrivo.mobile.Fragments.Opportunity.OpptyCreateSelectSalesStepFragment
import com.talrivo.mobile.Fragments.Opportunity.OpptyLooseFragment
import com.talrivo.mobile.Fragments.Opportunity.OpptyMoveFragment
import com.talrivo.mobile.Fragments.Opportunity.OpptyOverviewFragment
import com.talrivo.mobile.Fragments.Opportunity.OpptyPreviewFragment
import com.talrivo.mobile.Fragments.Opportunity.OpptyWinFragment
import com.talrivo.mobile.Fragments.OwnershipSettingsFragment
import com.talrivo.mobile.Fragments.ProfileFragment
import com.talrivo.mobile.Fragments.QuillWebViewFragment
import com.talrivo.mobile.Fragments.ReportProblem.ReportProblemErrorFragment
import com.talrivo.mobile.Fragments.ReportProblem.ReportProblemFragment
import com.talrivo.mobile.Fragments.ReportProblem.ReportProblemPrivacyPolicyFragment
import com.talrivo.mobile.Fragments.ReportProblem.ReportProblemSendFragment
import com.talrivo.mobile.Fragments.ReportProblem.ReportProblemSuccessFragment
import com.talrivo.mobile.Fragments.SelectPipelineFragment
import com.talrivo.mobile.Fragments.SelectSalesStepAfterPipelineFragment
import com.talrivo.mobile.Fragments.SelectSalesStepFragment
import com.talrivo.mobile.Fragments.Settings.AccessibilitySettingsFragment
import com.talrivo.mobile.Fragments.Settings.AppointmentDurationSettingsFragment
import com.talrivo.mobile.Fragments.Settings.AppointmentReminderSettingsFragment
import com.talrivo.mobile.Fragments.Settings.ChangeIdpSettingsFragment
import com.talrivo.mobile.Fragments.Settings.DashboardCustomPeriodFragment
import com.talrivo.mobile.Fragments.Settings.DashboardPeriodFragment
import com.talrivo.mobile.Fragments.Settings.DefaultTaskReminderSettingsFragment
import com.talrivo.mobile.Fragments.Settings.DefaultValuesSettingsFragment
import com.talrivo.mobile.Fragments.Settings.DetailAppointmentReminderSettingsFragment
import com.talrivo.mobile.Fragments.Settings.DynamicPeriodSettingsFragment
import com.talrivo.mobile.Fragments.Settings.EditFormAppointmentReminderSettingsFragment
import com.talrivo.mobile.Fragments.Settings.FeedCustomPeriodFragment
import com.talrivo.mobile.Fragments.Settings.FeedPeriodFragment
import com.talrivo.mobile.Fragments.Settings.InAppSettingsFragment
import com.talrivo.mobile.Fragments.Settings.LanguagesFragment
import com.talrivo.mobile.Fragments.Settings.NotificationSettingsFragment
import com.talrivo.mobile.Fragments.Settings.PreferencesSettingsFragment
import com.talrivo.mobile.Fragments.Settings.ProfileCustomPeriodFragment
import com.talrivo.mobile.Fragments.Settings.ProfilePeriodSettingsFragment
import com.talrivo.mobile.Fragments.Settings.ProfilePipelinePeriodSettingsFragment
import com.talrivo.mobile.Fragments.Settings.ProfileTargetPeriodSettingsFragment
import com.talrivo.mobile.Fragments.Settings.SettingsFragment
import com.talrivo.mobile.Fragments.Settings.SupportFragment
import com.talrivo.mobile.Fragments.Settings.TabSettingsFragment
import com.talrivo.mobile.Fragments.Settings.TaskDueDateSettingsFragment
import com.talrivo.mobile.Fragments.Settings.TaskReminderDayOffsetSettingsFragment
import com.talrivo.mobile.Fragments.Settings.TaskReminderTimeInDaySettingsFragment
import com.talrivo.mobile.Fragments.Sharing.ActivityOwnershipLookupFragment
import com.talrivo.mobile.Fragments.Sharing.AppointmentSharingFragment
import com.talrivo.mobile.Fragments.Sharing.FeedOwnershipLookupFragment
import com.talrivo.mobile.Fragments.Sharing.LACOSharingFragment
import com.talrivo.mobile.Fragments.Sharing.LeadOwnershipLookupFragment
import com.talrivo.mobile.Fragments.Sharing.MailMessageSharingFragment
import com.talrivo.mobile.Fragments.Sharing.MessageSharingFragment
import com.talrivo.mobile.Fragments.Sharing.OpportunityOwnershipLookupFragment
import com.talrivo.mobile.Fragments.SupportCreateSuccessFragment
import com.talrivo.mobile.Fragments.ViewSettingsFragment
import com.talrivo.mobile.Fragments.Voyager.VoyagerAccountSettingsFragment
import com.talrivo.mobile.Fragments.Voyager.VoyagerArenaUserLookupFragment
import com.talrivo.mobile.Fragments.Voyager.VoyagerCalendarSettingsFragment
import com.talrivo.mobile.Fragments.Voyager.VoyagerContactSettingsFragment
import com.talrivo.mobile.Fragments.Voyager.VoyagerLeadSettingsFragment
import com.talrivo.mobile.Fragments.Voyager.VoyagerOpportunitySettingsFragment
import com.talrivo.mobile.Fragments.Voyager.VoyagerTaskSettingsFragment
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.UI.ScreenParams.ScreenParams
import com.talrivo.mobile.Utils.LastOpenedInfo
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.Utility

/**
 * Holds no state apart from the lazily built screenIdMap. Everything else comes from the global
 * model, the preferences or the arguments passed in.
 */
object WindowManager {
    /**
     * Keys for fragment argument Bundles. createFragmentInstance writes the first three into every
     * fragment it creates. FRAGMENT_TITLE is only declared here.
     */
    const val TAB_INDEX = "TAB_INDEX"
    const val FRAGMENT_MODEL_ID = "FRAGMENT_MODEL_ID"
    const val FRAGMENT_SCROLL_ENTITY_ID = "FRAGMENT_SCROLL_ENTITY_ID"
    const val FRAGMENT_TITLE = "FRAGMENT_TITLE"

    // Lazily built lookup from screen id to screen
    private var screenIdMap: SparseArray<Screen>? = null

    /**
     * Every screen exposes an int id and its static tabs. The id stays unique across the five
     * enums below as long as no enum reaches 1000 constants. Both values are read when building
     * intents and fragments.
     */
    interface Screen {
        val id: Int
        val tabs: Array<Tab>
    }

    /**
     * Turns each fragment class into its own single-fragment Tab whose tabIndex is its position,
     * then fills in its identifiers. For example, three AccountComparisonFragment entries give
     * AccountComparisonFragment_0_0, _1_0 and _2_0, so repeated classes stay distinct. An empty
     * vararg gives an empty array.
     */
    fun tabs(vararg fragments: Class<out BaseFragment<out DataModelBase>>): Array<Tab> {
        return Array(fragments.size) {
            Tab(fragments[it]).apply {
                this.tabIndex = it
                processFragments()
            }
        }
    }

    //------------------------------ DETAIL SCREENS START
    interface DetailScreen : Screen
    /**
     * Detail screens, with ids of 1000 plus ordinal: PREVIEW_PROFILES is 1000 and the last one,
     * QUILL_EDIT_WEBVIEW, is 1082. Ids follow declaration order, so inserting or moving a constant
     * shifts every later id. That also changes the request codes and ARG_SCREEN_ID values built
     * from those ids.
     */
    enum class ScreenType(vararg fragments: Class<out BaseFragment<out DataModelBase>>) : DetailScreen {
        PREVIEW_PROFILES(ProfileFragment::class.java),
        PREVIEW_SUPPORT(SupportFragment::class.java),
        PREVIEW_BUSINESS_CARD(BusinessCardPreviewFragment::class.java),
        DETAIL_OWNERSHIP_SETTINGS(OwnershipSettingsFragment::class.java),
        /**
         * EDIT_FORM (1004) and OPPTY_EDIT_FORM share a fragment class but have separate ids, so
         * callers can tell them apart by screen id or request code.
         */
        EDIT_FORM(LogEntityEditFragment::class.java),
        SELECT_PIPELINES(SelectPipelineFragment::class.java),
        SELECT_LEAD_PROCESSES(LeadSelectProcessFragment::class.java),
        SELECT_SALES_STEPS(SelectSalesStepFragment::class.java),
        SELECT_LEAD_STEPS(LeadSelectStepFragment::class.java),
        OPPTY_MOVE_FORM(OpptyMoveFragment::class.java),
        LEAD_MOVE_FORM(LeadMoveFragment::class.java),
        TASK_EDIT_FORM(TaskEditFragment::class.java),
        APPOINTMENT_EDIT_FORM(AppointmentEditFragment::class.java),
        ADDRESSBOOK_EDIT_FORM(AddressbookEditFragment::class.java),
        DETAIL_NOTE(NoteQuillFragment::class.java),
        NOTE_CREATE_FORM(NoteQuillCreateFragment::class.java),
        ACTIVITY_FILTER(ActivityTabFilterFragment::class.java),
        CONTACTS_FILTER(ContactTabFilterFragment::class.java),
        LEADS_FILTER(LeadTabFilterFragment::class.java),
        OPPORTUNITIES_FILTER(OpptyTabFilterFragment::class.java),
        DETAIL_LACOT_SHARING_SETTINGS(LACOSharingFragment::class.java),
        OPPTY_CREATE_SELECT_PIPELINE(OpptyCreateSelectPipelineFragment::class.java),
        LEAD_CREATE_SELECT_PROCESS(LeadCreateSelectProcessFragment::class.java),
        LOOKUP_FIELD_OPPTY_CREATE_SELECT_PIPELINE(LookupFieldOpptyCreateSelectPipelineFragment::class.java),
        LOOKUP_FIELD_LEAD_CREATE_SELECT_PIPELINE(LookupFieldLeadCreateSelectPipelineFragment::class.java),
        OPPTY_LOOSE_FORM(OpptyLooseFragment::class.java),
        LEAD_LOOSE_FORM(LeadLooseFragment::class.java),
        OPPTY_WIN_FORM(OpptyWinFragment::class.java),
        DETAIL_ACTIVITY_OWNERSHIP_SETTINGS(ActivityOwnershipSettingsFragment::class.java),
        QUALIFY_SELECT_PIPELINE(QualifySelectPipelineFragment::class.java),
        QUALIFY_SELECT_SALES_STEP(QualifySelectSalesStepFragment::class.java),
        QUALIFY_EDIT_FORM(QualifyFormFragment::class.java),
        DETAIL_EMAIL(EmailOverviewFragment::class.java),
        OPPTY_CREATE_SELECT_SALES_STEP(OpptyCreateSelectSalesStepFragment::class.java),
        LEAD_CREATE_SELECT_STEP(LeadCreateSelectStepFragment::class.java),
        LOOKUP_FIELD_OPPTY_CREATE_SELECT_SALES_STEP(LookupFieldOpptyCreateSelectSalesStepFragment::class.java),
        LOOKUP_FIELD_LEAD_CREATE_SELECT_SALES_STEP(LookupFieldLeadCreateSelectSalesStepFragment::class.java),
        DETAIL_APPOINTMENT_SHARING_SETTINGS(AppointmentSharingFragment::class.java),
        DETAIL_APPOINTMENT_REMINDERS_SETTINGS(DetailAppointmentReminderSettingsFragment::class.java),
        NOTIFICATION_SETTINGS(NotificationSettingsFragment::class.java),
        CREATE_FORM(EntityCreateFragment::class.java),
        ACCOUNT_BUSINESS_CARD_CREATE_FORM(BusinessCardAccountCreateFragment::class.java),
        TASK_CREATE_FORM(TaskCreateFragment::class.java),
        APPOINTMENT_CREATE_FORM(AppointmentCreateFragment::class.java),
        ADDRESSBOOK_CREATE_FORM(AddressbookCreateFragment::class.java),
        EDIT_PLI(PLIFormFragment::class.java),
        FEED_FILTER(FeedTabFilterFragment::class.java),
        DETAIL_MESSAGE(MessageOverviewFragment::class.java),
        MESSAGE_CREATE_FORM(MessageCreateFragment::class.java),
        DETAIL_MESSAGE_SHARING_SETTINGS(MessageSharingFragment::class.java),
        PREFERENCES_SETTINGS(PreferencesSettingsFragment::class.java),
        APPOINTMENT_REMINDERS_SETTINGS(AppointmentReminderSettingsFragment::class.java),
        ACCESSIBILITY_SETTINGS(AccessibilitySettingsFragment::class.java),
        APPOINTMENT_DURATION_SETTINGS(AppointmentDurationSettingsFragment::class.java),
        TASK_DEFAULT_DUE_DATE_SETTINGS(TaskDueDateSettingsFragment::class.java),
        USER_SETTINGS_EDIT_FORM(UserSettingsEditFragment::class.java),
        USER_SETTINGS_PASSWORD_FORM(UserPasswordEditFragment::class.java),
        /**
         * Has no fragment classes, so its tabs are empty. It is still registered with id 1057,
         * which showSynchronization puts into the sync intent.
         */
        SYNCHRONIZATION(),
        DETAIL_EMAIL_SHARING_SETTINGS(MailMessageSharingFragment::class.java),
        DEFAULT_VALUES_SETTINGS(DefaultValuesSettingsFragment::class.java),
        DEFAULT_TASK_REMINDER_SETTINGS(DefaultTaskReminderSettingsFragment::class.java),
        DEFAULT_TASK_REMINDER_DAYOFFSET(TaskReminderDayOffsetSettingsFragment::class.java),
        DEFAULT_TASK_REMINDER_TIMEINDAY(TaskReminderTimeInDaySettingsFragment::class.java),
        SELECT_SALES_STEPS_MOVE(SelectSalesStepAfterPipelineFragment::class.java),
        /**
         * Three tabs with the same class, told apart only by their tabIndex of 0, 1 and 2.
         */
        OPPTY_COMPARISON_BY_ACCOUNT(AccountComparisonFragment::class.java, AccountComparisonFragment::class.java, AccountComparisonFragment::class.java),
        OPPTY_COMPARISON_BY_ACCOUNT_CLASS(AccountClassComparisonFragment::class.java, AccountClassComparisonFragment::class.java, AccountClassComparisonFragment::class.java),
        OPPTY_COMPARISON_BY_OWNER(OwnerComparisonFragment::class.java, OwnerComparisonFragment::class.java, OwnerComparisonFragment::class.java),
        OPPTY_COMPARISON_BY_SALES_UNIT(SalesUnitComparisonFragment::class.java, SalesUnitComparisonFragment::class.java,
                SalesUnitComparisonFragment::class.java),
        OPPTY_EDIT_FORM(LogEntityEditFragment::class.java),
        OPPTY_CREATE_FORM(EntityCreateFragment::class.java),
        IN_APP_SETTINGS_FRAGMENT(InAppSettingsFragment::class.java),
        SUPPORT_CREATE(SupportCreateFragment::class.java),
        SUPPORT_CREATE_DONE(SupportCreateSuccessFragment::class.java),
        LANGUAGE_SETTINGS(LanguagesFragment::class.java),
        SUPPORT_START_WITH_P(),
        RECURRENCE_EDIT_FORM(RecurrenceEditFragment::class.java),
        PROFILE_NAME_SHARING_FORM(ProfileNameAndSharingFragment::class.java),
        /**
         * Five tabs, one per profile section, with tabIndex 0 to 4 in this order.
         */
        DETAIL_PROFILE(ProfilePipelineFragment::class.java, ProfileViewFragment::class.java, ProfileRoleFragment::class.java,
                ProfileFilterFragment::class.java, ProfileTargetFragment::class.java),
        TODO_DETAIL_CLIENT(),
        PROFILE_CREATE_FORM(ProfileCreateFragment::class.java),
        DASHBOARD_ACTIVITY_PERFORMANCE_DETAIL(ActivityPerformanceFragment::class.java),
        REPORT_PROBLEM(ReportProblemFragment::class.java),
        QUILL_EDIT_WEBVIEW(QuillWebViewFragment::class.java);
        /**
         * Evaluated once per constant when the enum class loads. These Tab objects, including
         * their selected flag, are therefore shared by every later display of the screen.
         */
        override val tabs = tabs(*fragments)
        /**
         * Computed from the ordinal on each read. The 1000 base keeps detail ids apart from lookup
         * (2000), preview (3000), settings (4000) and dynamic (5000) ids.
         */
        override val id: Int
            get() = ordinal + 1000
    }

    //------------------------------ PREVIEW SCREENS START
    enum class PreviewScreenType(vararg fragments: Class<out MainPreviewFragment>) : Screen {
        PREVIEW_HOMESCREEN(NavigatorFragment::class.java),
        PREVIEW_LEAD(LeadPreviewFragment::class.java),
        PREVIEW_OPPTY(OpptyPreviewFragment::class.java),
        /**
         * Accounts show two tabs, the preview list and a map, and contacts do the same.
         */
        PREVIEW_ACCOUNT(AccountPreviewFragment::class.java, AccountMapFragment::class.java),
        PREVIEW_CONTACT(ContactPreviewFragment::class.java, ContactMapFragment::class.java),
        PREVIEW_CALENDAR(CalendarFragment::class.java),
        PREVIEW_TASK(TaskPreviewFragment::class.java),
        PREVIEW_FEED(FeedPreviewFragment::class.java), PREVIEW_DASHBOARD(DashboardFragmentV3::class.java);
        /**
         * The vararg of MainPreviewFragment classes is cast to the element type that tabs takes.
         * Preview ids start at 3000: PREVIEW_HOMESCREEN is 3000 and PREVIEW_DASHBOARD is 3008.
         */
        override val tabs = tabs(*fragments as Array<out Class<out BaseFragment<out DataModelBase>>>)
        override val id: Int
            get() = ordinal + 3000
    }

    //------------------------------ PREVIEW SCREENS END
    enum class SettingsScreenType(vararg fragments: Class<out BaseFragment<out DataModelBase>>) : Screen {
        /**
         * Settings ids start at 4000, so APPLICATION_SETTINGS is 4000 and PREVIEW_SETTINGS is
         * 4001. The SettingsScreenType overload of showSettings uses this id as its request code.
         */
        APPLICATION_SETTINGS(SettingsFragment::class.java),
        PREVIEW_SETTINGS(ViewSettingsFragment::class.java);

        override val tabs = tabs(*fragments)
        override val id: Int
            get() = ordinal + 4000
    }
    //------------------------------ LOOKUP SCREENS START
    enum class LookupScreenType(vararg fragments: Class<out BaseFragment<out DataModelBase>>) : Screen {
        /**
         * Lookup ids start at 2000: LOOKUP_ACCOUNT_IN_CONTACT is 2000 and
         * ATTACH_DOCUMENT_DETAIL_FRAGMENT is 2086. showLookupScreen uses this id as its default
         * request code, so a result handler can tell which lookup returned.
         */
        LOOKUP_ACCOUNT_IN_CONTACT(AccountInContactFastLookupFragment::class.java),
        LOOKUP_ACCOUNT_IN_OPPTY(AccountInOpptyFastLookupFragment::class.java),
        LOOKUP_CONTACT_IN_OPPTY(ContactInOpportunityFastLookupFragment::class.java),
        LOOKUP_FIELD_MULTI_COMMON_ITEMS(LookupFieldMultiSelectLookupFragment::class.java),
        LOOKUP_FIELD_TAB_MULTI_COMMON_ITEMS(LookupFieldTabLookupFragment::class.java),
        LOOKUP_CONTACT_IN_ACCOUNT(ContactInAccountFastLookupFragment::class.java),
        ACTIVITY_LOOKUP_LACO(ActivityCommonLookupFragment::class.java),
        ATTACH_DOCUMENT_LOOKUP_LACO(ADLILookupFragment::class.java),
        DOC_TEMPLATES_LOOKUP_LACO(DocTemplatesLookupFragment::class.java),
        LEAD_SELECT_OWNER(LeadOwnershipLookupFragment::class.java),
        OPPTY_SELECT_OWNER(OpportunityOwnershipLookupFragment::class.java),
        LOOKUP_SHARING_IN_LACOT_WATCHERS(LacoSharingWatchersLookupFragment::class.java),
        LOOKUP_SHARING_IN_LACOT_EDITORS(LacoSharingEditorsLookupFragment::class.java),
        LOOKUP_SHARING_IN_PROFILE(ProfileLACOTSharingFragment::class.java),
        LOOKUP_LACO_TAGS_IN_PROFILE(ProfileLacoTagsLookupFragment::class.java),
        CONTACT_ACTIVITY_FILTER(ContactActivityTabFilterFragment::class.java),
        ACCOUNT_ACTIVITY_FILTER(AccountActivityTabFilterFragment::class.java),
        SELECT_ACTIVITY_TYPE(ActivityTypesLookupFragment::class.java),
        LOOKUP_PARENT_ACCOUNT_IN_ACCOUNT(ParentAccountInAccountLookupFragment::class.java),
        LOOKUP_SIMILAR_ENTITIES(SimilarEntitiesLookupFragment::class.java),
        APPO_ATTENDEES_EDIT_FORM(AttendeeEditFragment::class.java),
        LOOKUP_SHARING_MESSAGE_WATCHERS(MessageWatchersLookupFragment::class.java),
        EDIT_FORM_APPOINTMENT_REMINDERS_SETTINGS(EditFormAppointmentReminderSettingsFragment::class.java),
        DASHBOARD_SET_OWNERSHIP(DashboardOwnershipFragment::class.java),
        DASHBOARD_DATE_PERIOD_SELECT(DashboardPeriodFragment::class.java),
        FEED_PERIOD_FRAGMENT(FeedPeriodFragment::class.java),
        FEED_SELECT_ACTIVITIES(FeedActivityTypesLookupFragment::class.java),
        FEED_SELECT_EMAILS(FeedEmailTypesLookupFragment::class.java),
        LOOKUP_LOST_WON_COMPLETE_TASKS(LostWonCompleteTasksLookupFragment::class.java),
        /**
         * All six suggestion screens put the same fragment class at the same position, so each
         * gets the model id DetailSuggestionFragment_0_0. Only the screen id tells them apart.
         */
        SUGGESTION_READY_TO_QUALIFY_LEADS(DetailSuggestionFragment::class.java),
        SUGGESTION_READY_TO_MOVE_OPPORTUNITIES(DetailSuggestionFragment::class.java),
        SUGGESTION_NEW_LEADS(DetailSuggestionFragment::class.java),
        SUGGESTION_INACTIVE_LEADS(DetailSuggestionFragment::class.java),
        SUGGESTION_INACTIVE_ACCOUNTS(DetailSuggestionFragment::class.java),
        SUGGESTION_COLD_ACCOUNTS(DetailSuggestionFragment::class.java),
        /**
         * Two tabs, open first and lost second.
         */
        PIPELINE_OVERVIEW_DETAIL(PipelineOverviewOpenFragment::class.java, PipelineOverviewLostFragment::class.java),
        PIPELINES_SELECT_LOOKUP(SelectPipelineLookupFragment::class.java),
        LACO_TAGS_LOOKUP(LacoTagsLookupFragment::class.java),
        DASHBOARD_LINE_CHART(DashboardLineChartFragment::class.java),
        DASHBOARD_CUSTOM_DATE_PERIOD(DashboardCustomPeriodFragment::class.java),
        FEED_CUSTOM_DATE_PERIOD(FeedCustomPeriodFragment::class.java),
        FEED_SELECT_OWNER(FeedOwnershipLookupFragment::class.java),
        ACTIVITY_SELECT_OWNER(ActivityOwnershipLookupFragment::class.java),
        PROFILE_CUSTOM_DATE_PERIOD(ProfileCustomPeriodFragment::class.java),
        PROFILE_DATE_PERIOD_SELECT(ProfilePeriodSettingsFragment::class.java),
        PROFILE_TARGET_PERIOD_SELECT(ProfileTargetPeriodSettingsFragment::class.java),
        PROFILE_FILTER_LOOKUP_SALES_UNIT(SalesUnitProfileFilterLookupFragment::class.java),
        PROFILE_FILTER_OWNER_SELECT(OwnerProfileLookupFragment::class.java),
        PROFILE_PIPELINE_PERIOD_SELECT(ProfilePipelinePeriodSettingsFragment::class.java),
        PROFILE_LOOKUP_CUSTOM_FILTER_ITEM(ProfileFieldLookupFragment::class.java),
        PROFILE_DYNAMIC_PERIOD_SELECT(DynamicPeriodSettingsFragment::class.java),
        PROFILE_LOOKUP_SALES_UNIT(SalesUnitProfileLookupFragment::class.java),
        REPORT_PROBLEM_SEND(ReportProblemSendFragment::class.java),
        REPORT_PROBLEM_SUCCESS(ReportProblemSuccessFragment::class.java),
        REPORT_PROBLEM_ERROR(ReportProblemErrorFragment::class.java),
        REPORT_PROBLEM_PRIVACY(ReportProblemPrivacyPolicyFragment::class.java),
        PRODUCT_AND_SERVICES_LOOKUP(ProductsAndServicesLookupFragment::class.java),
        FEED_FILTER_SELECT_APPLICATIONS(FeedApplicationLookupFragment::class.java),
        FEED_FILTER_SELECT_USER(FeedUserLookupFragment::class.java),
        FEED_FILTER_SELECT_UNIT(FeedUnitLookupFragment::class.java),
        DASHBOARD_USERS_LOOKUP_FRAGMENT(DashboardUsersLookupFragment::class.java),
        DASHBOARD_SALES_UNIT_LOOKUP_FRAGMENT(DashboardSalesUnitsLookupFragment::class.java),
        DASHBOARD_HEALT_LOOKUP_FRAGMENT(DashboardOpptyHealtFragment::class.java, DashboardActivityHealthFragment::class.java),
        IN_APP_ENTITIES_FRAGMENT(InAppEntitiesFragment::class.java),
        DASHBOARD_OPPTY_TYPE_FRAGMENT(DashboardOpptyTypeFragment::class.java),
        OPPTY_TYPE_FRAGMENT(OpportunityTypeFragment::class.java),
        DASHBOARD_MANAGE_FRAGMENT(DashboardManageFragment::class.java),
        OPPTY_COMPARISON_FRAGMENT(OpportunityComparisonFragment::class.java),
        RECURRENCE_END_CONDITION_FORM(RecurrenceEndConditionFragment::class.java),
        NAVIGATOR_UPCOMING_ACTIVITIES(NavigatorActivitiesFragment::class.java),
        NAVIGATOR_OVERDUE_ACTIVITIES(NavigatorOverdueFragment::class.java),
        NAVIGATOR_TODO_ACTIVITIES(NavigatorTodoFragment::class.java),
        NAVIGATOR_LINE_CHART(NavigatorLineChartFragment::class.java),
        NAVIGATOR_MANAGE_FRAGMENT(NavigatorManageFragment::class.java),
        VOYAGER_ACCOUNT_SETTINGS_FORM(VoyagerAccountSettingsFragment::class.java),
        VOYAGER_CONTACT_SETTINGS_FORM(VoyagerContactSettingsFragment::class.java),
        VOYAGER_LEAD_SETTINGS_FORM(VoyagerLeadSettingsFragment::class.java),
        VOYAGER_OPPORTUNITY_SETTINGS_FORM(VoyagerOpportunitySettingsFragment::class.java),
        VOYAGER_TASK_SETTINGS_FORM(VoyagerTaskSettingsFragment::class.java),
        VOYAGER_CALENDAR_SETTINGS_FORM(VoyagerCalendarSettingsFragment::class.java),
        VOYAGER_AREA_USER_LOOKUP(VoyagerArenaUserLookupFragment::class.java),
        IN_APP_FRAGMENT(InAppFragment::class.java),
        DASHBOARD_ACTIVITY_PERFORMANCE_ENTITIES_FRAGMENT(DashboardPerformanceEntitiesFragment::class.java),
        TAB_SETTINGS_FRAGMENT(TabSettingsFragment::class.java),
        CHANGE_IDP_FRAGMENT(ChangeIdpSettingsFragment::class.java),
        ATTACH_DOCUMENT_FRAGMENT(AttachDocumentLookupFragment::class.java),
        /**
         * Same fragment class as ATTACH_DOCUMENT_FRAGMENT, told apart only by id: 2086 against
         * 2085.
         */
        ATTACH_DOCUMENT_DETAIL_FRAGMENT(AttachDocumentLookupFragment::class.java),
        ;
        override val tabs = tabs(*fragments)
        override val id: Int
            get() = ordinal + 2000
    }

    //------------------------------ LOOKUP SCREENS END
    //------------------------------ DYNAMIC SCREENS START
    interface DynamicScreen : DetailScreen
    /**
     * Entity detail screens, with ids from 5000: DETAIL_LEAD is 5000 and DETAIL_TASK is 5005.
     * Their static tabs are only the last fallback, because getTabsByScreen first asks ViewMapping
     * for a computed layout.
     */
    enum class DynamicScreenType(vararg fragments: Class<out BaseFragment<out DataModelBase>>) : DynamicScreen {
        /**
         * Six tabs. DetailFormFragment sits at tabIndex 1 in every entity here, so its model id is
         * DetailFormFragment_1_0 in each.
         */
        DETAIL_LEAD(LeadOverviewFragment::class.java, DetailFormFragment::class.java, LeadActivityFragment::class.java,
                FeedTabFragment::class.java, DocumentsTabFragment::class.java, NotesTabFragment::class.java),
        DETAIL_OPPTY(OpptyOverviewFragment::class.java, DetailFormFragment::class.java, OpptyActivityFragment::class.java,
                FeedTabFragment::class.java, DocumentsTabFragment::class.java, NotesTabFragment::class.java),
        /**
         * Nine tabs, the most of any screen here, running from the overview at index 0 to notes at
         * index 8.
         */
        DETAIL_ACCOUNT(AccountOverviewFragment::class.java, DetailFormFragment::class.java,
                AccountLeadFragment::class.java, AccountOpptyFragment::class.java, AccountContactsFragment::class.java,
                AccountActivityFragment::class.java, FeedTabFragment::class.java, DocumentsTabFragment::class.java,
                NotesTabFragment::class.java),
        DETAIL_CONTACT(ContactOverviewFragment::class.java, DetailFormFragment::class.java,
                ContactLeadFragment::class.java, ContactOpptyFragment::class.java, ContactActivityFragment::class.java,
                FeedTabFragment::class.java, DocumentsTabFragment::class.java, NotesTabFragment::class.java),
        /**
         * Appointment and task details have four tabs each, with comments where other entities
         * have the feed tab.
         */
        DETAIL_APPOINTMENT(AppointmentOverviewFragment::class.java, DetailFormFragment::class.java,
                CommentsTabFragment::class.java,
                DocumentsTabFragment::class.java),
        DETAIL_TASK(TaskOverviewFragment::class.java, DetailFormFragment::class.java, CommentsTabFragment::class.java,
                DocumentsTabFragment::class.java);
        override val tabs = tabs(*fragments)
        override val id: Int
            get() = ordinal + 5000
    }

    /**
     * Looks up a screen by the int id carried in intents, so 2002 returns LOOKUP_CONTACT_IN_OPPTY.
     * An id no enum produces, such as 6000, gives null. If two screens ever shared an id, the
     * later put would win, in the order dynamic, detail, lookup, preview, settings.
     */
    @JvmStatic
    fun getScreenFromId(screenId: Int): Screen? {
        var tempScreenIdMap: SparseArray<Screen>?
        tempScreenIdMap = screenIdMap
        // On the first call the map is filled from all five enums in a local variable and only
        // then stored in screenIdMap. Later calls reuse it.
        if (tempScreenIdMap == null) {
            tempScreenIdMap = SparseArray()
            for (screen in DynamicScreenType.values()) tempScreenIdMap.put(screen.id, screen)
            for (screen in ScreenType.values()) tempScreenIdMap.put(screen.id, screen)
            for (screen in LookupScreenType.values()) tempScreenIdMap.put(screen.id, screen)
            for (screen in PreviewScreenType.values()) tempScreenIdMap.put(screen.id, screen)
            for (screen in SettingsScreenType.values()) tempScreenIdMap.put(screen.id, screen)
            screenIdMap = tempScreenIdMap
        }
        return tempScreenIdMap[screenId]
    }

    /**
     * The preview screen to open by default. It is the last one saved in uptime settings when a
     * sync manager exists and the database is connected. Otherwise, or when nothing was saved, it
     * is PREVIEW_HOMESCREEN. The settings repository is not read without a connection.
     */
    @JvmStatic
    val defaultPreviewScreen: PreviewScreenType
        get() {
            var screenType: PreviewScreenType? = null
            val globalModel = Initializer.getInstance().globalModel
            if (globalModel.syncManager != null && globalModel.isDbConnected) {
                screenType = globalModel.uptimeSettingsRepo.lastPreviewScreen
            }
            return screenType ?: PreviewScreenType.PREVIEW_HOMESCREEN
        }

    /**
     * Chooses the tab layout in three steps, and the first non-null result wins: the opportunity
     * structure for the space's pipelines, then the dynamic structure for the params, then the
     * screen's own static tabs. The space's pipeline list is read on every call, even for screens
     * that end up with static tabs.
     */
    private fun getTabsByScreen(screen: Screen, screenParams: ScreenParams?, globalModel: GlobalModel): Array<Tab> {
        var tabs: Array<Tab>? = ViewMapping.getOpptyFragmentsStructure(screen, getPipelineList(globalModel))
        if (tabs == null) {
            tabs = ViewMapping.getDynamicFragmentsStructure(screen, screenParams)
        }
        return tabs ?: screen.tabs
    }

    /**
     * Ordered list of the visible tabs produced by getScreenFragments. The default argument starts
     * it empty, and tabs are only ever appended.
     */
    class ScreenTabs {
        val screenTabs: MutableList<ScreenTab>
        constructor(screenTabs: MutableList<ScreenTab> = ArrayList()) {
            this.screenTabs = screenTabs
        }

        internal fun addScreenTab(screenTab: ScreenTab) {
            screenTabs.add(screenTab)
        }
    }

    /**
     * One visible tab: the fragments that passed the visibility check, in identifier order, plus
     * the Tab's selected flag as it was when the list was built.
     */
    class ScreenTab(val fragments: List<BaseFragment<*>>, val selected: Boolean)

    /**
     * Creates a single fragment outside any screen. The class's canonical name serves as its model
     * id, and a blank Tab gives tab index 0 and no extra params. A class without a canonical name,
     * such as an anonymous or local class, gives null. Any failure inside createFragmentInstance
     * also gives null.
     */
    fun <F: BaseFragment<*>> createOverlayFragment(cls:Class<F>):F?{
        return cls.canonicalName?.let {
            createFragmentInstance(FragmentClassIdentifier(it,cls), Tab())
        } as F?
    }

    //Creating fragment instance, will set arguments
    private fun createFragmentInstance(fragmentClassIdentifier: FragmentClassIdentifier, tab: Tab, entityId: String? = null): BaseFragment<*>? {
        // newInstance needs a public no-argument constructor. A failure there, or a class that is
        // not a BaseFragment, lands in a catch, and the method returns null instead of throwing.
        try {
            val fragment = fragmentClassIdentifier.fragmentClass.newInstance() as BaseFragment<*>
            val fragmentModelId = fragmentClassIdentifier.id
            val fragmentArgs = Bundle()
            // The scroll entity id is stored even when it is null.
            fragmentArgs.putString(FRAGMENT_SCROLL_ENTITY_ID, entityId)
            // The model id is the Tab identifier, such as LeadOverviewFragment_0_0, or the Tab's
            // customId when one is set.
            fragmentArgs.putString(FRAGMENT_MODEL_ID, fragmentModelId)
            fragmentArgs.putInt(TAB_INDEX, tab.tabIndex)
            // Subclass params are added last, so an override of addParams can replace any of the
            // three standard keys.
            tab.addParams(fragmentArgs)
            fragment.arguments = fragmentArgs
            return fragment
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: Exception) {
            Logger.log(null, e)
        }
        return null
    }


    /**
     * Builds fresh fragment instances on every call; nothing is reused between calls. Each tab's
     * identifiers are instantiated in order, and every fragment gets scrollEntityId in its
     * arguments. Indices shift when tabs are dropped. For example, if DETAIL_TASK's comments
     * fragment is not visible, three ScreenTabs come back while their fragments still carry
     * TAB_INDEX 0, 1 and 3.
     */
    fun getScreenFragments(screen: Screen, screenParams: ScreenParams?, globalModel: GlobalModel,
                           scrollEntityId: String? = null): ScreenTabs {
        Log.i("getScreenTabs", screen.toString())

        val screenTabs = ScreenTabs()
        val tabs = getTabsByScreen(screen, screenParams, globalModel)

        tabs.forEach { tab ->
            val fragmentList = ArrayList<BaseFragment<*>>()
            var tabVisible = false
            tab.fragmentClassIdentifiers.forEach { fragmentClazzIdentifier ->
                val fragment = createFragmentInstance(fragmentClazzIdentifier, tab, scrollEntityId)
                // A failed creation (null) is treated like an invisible fragment and is left out.
                if (fragment != null && fragment.isFragmentVisible) {
                    tabVisible = true
                    fragmentList.add(fragment)
                }
            }
            // A tab with no visible fragment is dropped entirely, so the result can hold fewer
            // tabs than the layout.
            if (tabVisible) {
                val screenTab = ScreenTab(fragmentList, tab.selected)
                screenTabs.addScreenTab(screenTab)
            }
        }
        return screenTabs
    }

    /**
     * Opens SettingsActivity with the screen's id as the request code, for example 4000 for
     * APPLICATION_SETTINGS. A caller's bundle is used as given, and no SCREEN_PARAMS is added to
     * it. Only a null bundle gets a default ScreenParams(screen, null, null).
     */
    @JvmStatic
    fun showSettings(activity: Activity, screen: SettingsScreenType, bundle: Bundle?) {
        var bundle = bundle
        if (bundle == null) {
            bundle = Bundle()
            bundle.putSerializable("SCREEN_PARAMS", ScreenParams(screen, null, null))
        }
        Log.i("showSettings", screen.toString())
        startActivityWithResult(SettingsActivity::class.java, activity, screen, screen.id, bundle)
    }

    /**
     * The bundle's extras are merged after createIntent's own extras. A bundle key named
     * ARG_SCREEN_ID or LAST_OPENED_INFO would therefore replace those values.
     */
    fun startActivityWithResult(clazz: Class<*>, activity: Activity, screen: Screen, requestCode: Int, bundle: Bundle) {
        val intent = createIntent(clazz, activity, screen)
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Unlike the other show methods, the request code is fixed at PROFILES_REQUEST rather than
     * taken from the screen or the caller.
     */
    @JvmStatic
    fun showProfilesScreen(activity: Activity, previewScreen: ScreenType, params: ScreenParams?) {
        Log.i("showProfiles", previewScreen.toString())
        val intent = createIntent(ProfileActivity::class.java, activity, previewScreen)
        intent.putExtra("SCREEN_PARAMS", params)
        activity.startActivityForResult(intent, BaseActivity.PROFILES_REQUEST)
    }

    /**
     * Hosts any screen in EntityDetailActivity. The screen id and params travel as ARG_SCREEN_ID
     * and SCREEN_PARAMS, and params may be null.
     */
    @JvmStatic
    fun showDetailScreen(activity: Activity, screen: Screen, requestCode: Int, params: ScreenParams?) {
        Log.i("showDetailScreen", screen.toString())
        val intent = createIntent(EntityDetailActivity::class.java, activity, screen)
        intent.putExtra("SCREEN_PARAMS", params)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Same as showDetailScreen apart from the flag. The assignment replaces any flags on the
     * intent, and createIntent sets none.
     */
    @JvmStatic
    fun showDetailScreenClearTop(activity: Activity, screen: Screen, requestCode: Int, params: ScreenParams?) {
        Log.i("showDetailScreen", screen.toString())
        val intent = createIntent(EntityDetailActivity::class.java, activity, screen)
        intent.putExtra("SCREEN_PARAMS", params)
        // CLEAR_TOP removes activities above an existing EntityDetailActivity in the target task.
        // The launch stays in the caller's task, so the result comes back to the caller.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Parcelables are added after SCREEN_PARAMS, so a map entry keyed SCREEN_PARAMS would replace
     * the params.
     */
    private fun showEditableForm(activity: Activity, screen: Screen, params: ScreenParams?, requestID: Int, parcelables: Map<String, Parcelable>?) {
        val intent = createIntent(EditableFormActivity::class.java, activity, screen)
        intent.putExtra("SCREEN_PARAMS", params)
        addParcelables(intent, parcelables)
        activity.startActivityForResult(intent, requestID)
    }

    /**
     * Passes no parcelables. Note that requestID comes before params here but after it in the
     * private overload.
     */
    @JvmStatic
    fun showEditableForm(activity: Activity, screen: Screen, requestID: Int, params: ScreenParams?) {
        Log.i("showEditableForm", "")
        showEditableForm(activity, screen, params, requestID, null)
    }

    /**
     * Uses the lookup's own id as the request code, for example 2002 for LOOKUP_CONTACT_IN_OPPTY.
     */
    @JvmStatic
    fun showLookupScreen(context: Context, screen: LookupScreenType, params: ScreenParams?, customStartActivityForResult:((intent:Intent,requestCode:Int,options:Bundle?)->Unit)? = null) {
        showLookupScreenWithCustomRequest(context, screen, params, screen.id, customStartActivityForResult)
    }

    /**
     * When customStartActivityForResult is given, it receives the intent, the request code and
     * null options, and it does the launch itself. Otherwise the context is resolved to its
     * activity, which starts the intent for a result.
     */
    @JvmStatic
    fun showLookupScreenWithCustomRequest(context: Context, screen: LookupScreenType, params: ScreenParams?, requestCode: Int, customStartActivityForResult:((intent:Intent,requestCode:Int,options:Bundle?)->Unit)? = null) {
        Log.i("showLookupScreen", screen.toString())

        val intent = createIntent(LookupActivity::class.java, context, screen)
        intent.putExtra("SCREEN_PARAMS", params)
        if (customStartActivityForResult != null) {
            customStartActivityForResult(intent,requestCode,null)
        } else {
            Utility.scanForContextActivity(context).startActivityForResult(intent, requestCode)
        }
    }

    @JvmStatic
    fun showLookupScreen(context: Context, screen: LookupScreenType, params: ScreenParams?) {
        showLookupScreen(context, screen, params, null)
    }

    /**
     * The same explicit shorter form, for a caller-chosen request code.
     */
    @JvmStatic
    fun showLookupScreenWithCustomRequest(context: Context, screen: LookupScreenType, params: ScreenParams?, requestCode: Int) {
        showLookupScreenWithCustomRequest(context,screen, params, requestCode, null)
    }

    /**
     * Unlike most show methods here, params must not be null. The request code comes from the
     * caller.
     */
    @JvmStatic
    fun showYoutubeScreen(activity: Activity, screen: Screen, params: ScreenParams, requestCode: Int) {
        Log.i("showYoutubeScreen", screen.toString())
        val intent = createIntent(YoutubeActivity::class.java, activity, screen)
        intent.putExtra("SCREEN_PARAMS", params)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Always writes SCREEN_PARAMS, even when params is null, and takes the request code from the
     * caller instead of the screen id.
     */
    @JvmStatic
    fun showSettings(activity: Activity, screen: Screen, requestCode: Int, params: ScreenParams?) {
        Log.i("showSettings", screen.toString())
        val bundle = Bundle()
        bundle.putSerializable("SCREEN_PARAMS", params)
        startActivityWithResult(SettingsActivity::class.java, activity, screen, requestCode, bundle)
    }

    /**
     * Hosts the screen in CustomActivity. Params go in first, then the parcelables, which can
     * overwrite extras with the same key.
     */
    private fun showCustomScreen(activity: Activity, screen: Screen, params: ScreenParams, requestCode: Int, parcelables: Map<String, Parcelable>?) {
        Log.i("showLookupScreen", screen.toString())
        val intent = createIntent(CustomActivity::class.java, activity, screen)
        intent.putExtra("SCREEN_PARAMS", params)
        addParcelables(intent, parcelables)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Passes no parcelables. ViewMappingKt's DetailScreen.Screen calls this with the screen's own
     * id as the request code.
     */
    @JvmStatic
    fun showCustomScreen(activity: Activity, screen: Screen, params: ScreenParams, requestCode: Int) {
        showCustomScreen(activity, screen, params, requestCode, null)
    }

    /**
     * A null intent or a null map adds nothing. Each entry becomes one extra, and a later putExtra
     * under an existing key replaces the earlier value.
     */
    private fun addParcelables(intent: Intent?, parcelables: Map<String, Parcelable>?) {
        if (intent != null && parcelables != null) {
            for (key in parcelables.keys) {
                intent.putExtra(key, parcelables[key])
            }
        }
    }

    /**
     * Only forwards to App.lifecycleHandler. removeFragments defaults to false, and the optional
     * delegate takes an Activity, which showSynchronization launches from.
     */
    fun clearTopMainActivity(activity: Activity, removeFragments: Boolean = false, delegate: ((Activity) -> Unit)? = null) {
        val lifecycleHandler = App.lifecycleHandler
        lifecycleHandler.clearTopMainActivity(activity, removeFragments, delegate)
    }

    /**
     * Clears back to the main activity first, then starts the target with startActivity, so no
     * result comes back. The launch uses the original activity, not one supplied by the clear
     * step.
     */
    @JvmStatic
    fun showClearIntent(activity: Activity, activityClass: Class<out BaseActivity>, screen: Screen, params: ScreenParams?) {
        clearTopMainActivity(activity)
        val intent = createIntent(activityClass, activity, screen)
        intent.putExtra("SCREEN_PARAMS", params)
        activity.startActivity(intent)
    }

    /**
     * Asks for fragments to be removed during the clear. SyncActivity is launched from the
     * activity the delegate receives, not from the caller, with SYNC_FOREGROUND_REQUEST as the
     * request code. ENABLE_SCREEN_ORIENTATION is set to false in its extras.
     */
    @JvmStatic
    fun showSynchronization(activity: Activity) {
        Log.i("showSynchronization", "")
        clearTopMainActivity(activity, true) { mainActivity ->
            val bundle = Bundle()
            bundle.putBoolean("ENABLE_SCREEN_ORIENTATION", false)
            startActivityWithResult(SyncActivity::class.java, mainActivity, ScreenType.SYNCHRONIZATION, BaseActivity.SYNC_FOREGROUND_REQUEST, bundle)
        }
    }

    /**
     * custom picks FEED_CUSTOM_DATE_PERIOD (2040) over FEED_PERIOD_FRAGMENT (2025), and that id is
     * also the request code. A copy built from model.profilePeriodValue is passed in the
     * LookupScreenParams map under FeedPeriodFragmentData, with the four middle arguments left
     * null.
     */
    fun showPeriodLookup(context: Context, model: FilterFeedPeriodModel, custom: Boolean,
                         customStartActivityForResult:((intent:Intent,requestCode:Int,options:Bundle?)->Unit)? = null) {
        val fragmentData = FilterFeedPeriodModelCopy.fromValue(model.profilePeriodValue)
        val type = if (custom) LookupScreenType.FEED_CUSTOM_DATE_PERIOD else LookupScreenType.FEED_PERIOD_FRAGMENT
        showLookupScreen(context, type, LookupScreenParams(type, null, null, null, null,
                mutableMapOf(Pair("FeedPeriodFragmentData", fragmentData))), customStartActivityForResult)
    }

    /**
     * Opens FEED_SELECT_ACTIVITIES (request code 2026) with data derived from the model, stored
     * under FeedActivityTypesLookupFragmentData.
     */
    fun showFeedActivityLookup(activity: Activity, model: FeedActivityTypeModel) {
        val fragmentData = FeedLookupModel.getForActivityType(model)
        val type = LookupScreenType.FEED_SELECT_ACTIVITIES
        showLookupScreen(activity, type, LookupScreenParams(type, null, null, null, null,
                mutableMapOf(Pair("FeedActivityTypesLookupFragmentData", fragmentData))))
    }

    /**
     * The caller picks the lookup screen. The parameter map comes from FeedUserUnitLookupData for
     * the selected ids, and the chosen screen's id is the request code.
     */
    fun showFeedLookup(activity: Activity, selectedIds: List<String>, screen: LookupScreenType) {
        showLookupScreen(activity, screen, LookupScreenParams(screen, null, null, null, null,
                FeedUserUnitLookupData.getKeyValueMap(selectedIds)))
    }

    /**
     * Opens FEED_SELECT_EMAILS (request code 2027) with email-type data derived from the model,
     * stored under FeedEmailTypesLookupFragmentData.
     */
    fun showFeedEmailStatusesLookup(activity: Activity, model: FeedActivityTypeModel) {
        val fragmentData = FeedLookupModel.getForEmailType(model)
        val type = LookupScreenType.FEED_SELECT_EMAILS
        showLookupScreen(activity, type, LookupScreenParams(type, null, null, null, null,
                mutableMapOf(Pair("FeedEmailTypesLookupFragmentData", fragmentData))))
    }

    /**
     * Every show method builds its intent here. Each intent therefore carries ARG_SCREEN_ID, which
     * getScreenFromId maps back to the screen, and LAST_OPENED_INFO, a three-string array read
     * from the preferences at the moment the intent is created.
     */
    @JvmStatic
    fun createIntent(intentClass: Class<*>, context: Context, screen: Screen): Intent {
        return Intent(context, intentClass).apply {
            putExtra("ARG_SCREEN_ID", screen.id)
            putExtra("LAST_OPENED_INFO", getLastOpenedInfo())
        }
    }

    /**
     * Removes all three last-opened keys in one edit. apply updates memory at once and writes to
     * disk in the background, so reads in this process already see the keys gone.
     * getLastOpenedInfo then returns a null id, offset "0" and a null class.
     */
    @JvmStatic
    fun clearLastOpenedId() {
        Utility.getGlobalPref().edit().apply {
            remove("LAST_OPENED_ID")
            remove("LAST_OPENED_CLASS")
            remove("LAST_OPENED_OFFSET")
            apply()
        }
    }

    /**
     * Stores the offset as a string and the class by simple name only. A null class makes
     * putString remove LAST_OPENED_CLASS. For example, offset 12 and class Lead give "12" and
     * "Lead".
     */
    @JvmStatic
    fun setLastOpenedInfo(id: String, offset: Int, clazz: Class<*>?) {
        val classStr = clazz?.simpleName
        Utility.getGlobalPref().edit().apply {
            putString("LAST_OPENED_ID", id)
            putString("LAST_OPENED_CLASS", classStr)
            putString("LAST_OPENED_OFFSET", offset.toString())
            apply()
        }
    }

    /**
     * Writes the three fields unchanged. To match the other overload, the offset should be a
     * number string and the class a simple name.
     */
    @JvmStatic
    fun setLastOpenedInfo(info: LastOpenedInfo) {
        Utility.getGlobalPref().edit().apply {
            putString("LAST_OPENED_ID", info.id)
            putString("LAST_OPENED_CLASS", info.clazz)
            putString("LAST_OPENED_OFFSET", info.offset)
            apply()
        }
    }

    /**
     * Returns id, offset and class, in that order, which differs from the id, class, offset order
     * of the keys. A missing offset reads as "0". For example, after setLastOpenedInfo("x1", 12,
     * Lead::class.java) it returns ["x1", "12", "Lead"].
     */
    private fun getLastOpenedInfo(): Array<String?> {
        val globalPref = Utility.getGlobalPref()
        val id = globalPref.getString("LAST_OPENED_ID", null)
        val clazz = globalPref.getString("LAST_OPENED_CLASS", null)
        val pos = globalPref.getString("LAST_OPENED_OFFSET", "0")
        Log.v("WindowManager", "getLastOpenedInfo()" + id)
        return arrayOf(id, pos, clazz)
    }

    /**
     * Reads the current space's pipeline list, which getTabsByScreen passes to
     * getOpptyFragmentsStructure.
     */
    private fun getPipelineList(globalModel: GlobalModel): Array<Pipeline> {
        return globalModel.space.pipelineList
    }


    /**
     * Delegates the preview-screen-to-menu mapping to ViewMapping. The result may be null.
     */
    @JvmStatic
    fun getMenuIdFromScreenId(screen: PreviewScreenType): Int? {
        return ViewMapping.fromScreenIdToNavMenuId(screen)
    }

}
