/*
 * Defines the fixed strings used for analytics: event names, parameter keys and the values placed
 * under those keys. It also has helpers that turn entity classes, window preview ids and
 * subscription enums into those values. Event objects either stand alone or implement EventName (a
 * name only) or EventScreen (a name plus keys for the current screen and its settings), so callers
 * typed against an interface can read the same keys from any of its events. Enums keep their
 * reported value in `type`. There is no mutable state, so the members can be read in any order.
 */
package com.talrivo.mobile.Utils

import com.talrivo.libpipeliner.constants.SubscriptionClassification
import com.talrivo.libpipeliner.constants.SubscriptionProductTier
import com.talrivo.libpipeliner.entity.Account
import com.talrivo.libpipeliner.entity.Appointment
import com.talrivo.libpipeliner.entity.CloudObject
import com.talrivo.libpipeliner.entity.Contact
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.Lead
import com.talrivo.libpipeliner.entity.Memo
import com.talrivo.libpipeliner.entity.Note
import com.talrivo.libpipeliner.entity.Opportunity
import com.talrivo.libpipeliner.entity.Task
import com.talrivo.libpipeliner.entity.remote.RemoteEmail
import com.talrivo.mobile.Core.WindowManager

/**
 * Acts as a namespace for its nested objects and enums, which are reached through the class name
 * and need no instance.
 */
open class AnalyticsProperties {

    companion object {

        /**
         * A single space, not an empty string. It is the `type` of every `None` entry and the
         * fallback of both converter functions in USER_PROPERTIES.
         */
        const val VALUE_NA: String = " "
    }

    /**
     * Has a `name` but implements neither interface, so code that takes EventName or EventScreen
     * cannot accept it. The same holds for EVENT_UPDATE, EVENT_CREATE and EVENT_CHANGE_VIEW.
     */
    object EVENT_LOGIN {
        val name: String = "login"

        val PARAM_SETTINGS: String = "settings"
    }

    /**
     * Contract for events that carry only a name. The name is read through the interface, so one
     * logging path can handle every implementing object.
     */
    interface EventName {
        val name: String
    }

    /**
     * `type` holds the reported value. `None` reports VALUE_NA rather than a word.
     */
    enum class LoginMethod(val type: String) {
        None( VALUE_NA),
        Microsoft("microsoft"),
        Google("google"),
        Apple("apple")
    }


    /**
     * Every implementer in this file gives the same key strings, "current_screen" and
     * "current_screen_settings". Only the event name differs between them.
     */
    interface EventScreen {
        val name: String
        val PARAM_CURRENT_SCREEN: String
        val PARAM_CURRENT_SETTINGS: String
    }

    object EVENT_UPDATE {
        val name: String = "update"
        val PARAM_ENTITY: String = "entity"
    }

    /**
     * Uses the same screen key strings as EventScreen without implementing it. Its source key is
     * "entity_source", not "source".
     */
    object EVENT_CREATE {
        val name: String = "create"
        val PARAM_ENTITY: String = "entity"
        val PARAM_SOURCE: String = "entity_source"

        val PARAM_CURRENT_SCREEN: String = "current_screen"
        val PARAM_CURRENT_SETTINGS: String = "current_screen_settings"
    }

    /**
     * Pairs each current key with a previous key, for both the screen and its settings, so one
     * event can describe the view that was left and the one that was entered.
     */
    object EVENT_CHANGE_VIEW {
        val name: String = "change_view"
        val PARAM_CURRENT_SCREEN: String = "current_screen"
        val PARAM_PREVIOUS_SCREEN: String = "previous_screen"
        val PARAM_CURRENT_SETTINGS: String = "current_screen_settings"
        val PARAM_PREVIOUS_SETTINGS: String = "previous_screen_settings"
    }

    /**
     * Values reported under a creation source key. `None` maps to VALUE_NA.
     */
    enum class Source(val type: String) {
        None(VALUE_NA),
        Location("location"),
        Import("import"),
        Scan("scan"),
        Attach("attach"),
        Template("template"),
        Photo("photo"),
        Notification("notification");
    }


    object EVENT_QUALIFY : EventName {
        override val name: String = "qualify"
    }

    object EVENT_CALL : EventScreen {
        override val name: String = "call"
        override val PARAM_CURRENT_SCREEN: String = "current_screen"
        override val PARAM_CURRENT_SETTINGS: String = "current_screen_settings"
    }

    object EVENT_FOLLOW_UP : EventName {
        override val name: String = "follow_up"
    }

    object EVENT_REACTIVATE : EventName {
        override val name: String = "reactivate"
    }

    object EVENT_SHARE : EventName {
        override val name: String = "share"
    }

    object EVENT_WIN : EventName {
        override val name: String = "win"
    }

    object EVENT_COMPLETE : EventName {
        override val name: String = "complete"
    }

    object EVENT_REOPEN : EventName {
        override val name: String = "reopen"
    }

    object EVENT_REPLY : EventName {
        override val name: String = "reply"
    }

    object EVENT_FORWARD : EventName {
        override val name: String = "forward"
    }

    object EVENT_IMPORT_PHONE : EventName {
        override val name: String = "import_to_phone"
    }

    object EVENT_FAVORITE : EventScreen {
        override val name: String = "make_favorite"
        override val PARAM_CURRENT_SCREEN: String = "current_screen"
        override val PARAM_CURRENT_SETTINGS: String = "current_screen_settings"
    }

    object EVENT_EMAIL : EventScreen {
        override val name: String = "email"
        override val PARAM_CURRENT_SCREEN: String = "current_screen"
        override val PARAM_CURRENT_SETTINGS: String = "current_screen_settings"
    }

    object EVENT_MESSAGE : EventScreen {
        override val name: String = "message"
        override val PARAM_CURRENT_SCREEN: String = "current_screen"
        override val PARAM_CURRENT_SETTINGS: String = "current_screen_settings"
    }
    object EVENT_ARCHIVE : EventName {
        override val name: String = "archive"
    }

    object EVENT_ATTENDEES : EventScreen {
        override val name: String = "attendees"
        override val PARAM_CURRENT_SCREEN: String = "current_screen"
        override val PARAM_CURRENT_SETTINGS: String = "current_screen_settings"
    }

    object EVENT_MOVE : EventName {
        override val name: String = "move"
    }

    object EVENT_CHANGE_PIPELINE : EventName {
        override val name: String = "change_pipeline"
    }

    object EVENT_DELETE : EventScreen {
        override val name: String = "delete"
        override val PARAM_CURRENT_SCREEN: String = "current_screen"
        override val PARAM_CURRENT_SETTINGS: String = "current_screen_settings"
    }
    object EVENT_SHARING : EventScreen {
        override val name: String = "sharing"
        override val PARAM_CURRENT_SCREEN: String = "current_screen"
        override val PARAM_CURRENT_SETTINGS: String = "current_screen_settings"
    }
    object EVENT_OWNERSHIP : EventScreen {
        override val name: String = "ownership"
        override val PARAM_CURRENT_SCREEN: String = "current_screen"
        override val PARAM_CURRENT_SETTINGS: String = "current_screen_settings"
    }


    /**
     * `type` values are unique within this enum but not across enums. For example, "help_support",
     * "notifications" and "feeds" also appear in ScreenType, so a value alone does not tell which
     * enum produced it.
     */
    enum class Screen(val type: String) {
        // ===================    Main tab screens
        Accounts("accounts"),
        Contacts("contacts"),
        Oppties("opportunities"),
        Leads("leads"),
        Tasks("tasks"),
        Feeds("feeds"),
        Calendar("calendar"),

        // ===================    Main tab menu screens
        Navigator("navigator"),
        Dashboard("dashboard"),
        Voyager("voyager"),
        HelpAndSupport("help_support"),
        PipelinerUniverse("pipeliner_universe"),

        // ===================    Settings screens
        Synchronize("sync"),
        Notifications("notifications"),
        SettingsUser("settings_user"),
        SettingsSync("settings_sync"),
        SettingsNotifications("settings_notifications"),

        // ===================    Modal screens
        Favorites("favorites"),
        Search("search"),

        // ===================    Detail screens
        LeadDetail("lead_detail"),
        OpptyDetail("opportunity_detail"),
        AccountDetail("account_detail"),
        ContactDetail("contact_detail"),
        NoteDetail("note_detail"),
        EmailDetail("email_detail"),
        MessageDetail("message_detail"),
        TaskDetail("task_detail"),
        AppointmentDetail("appointment_detail"),
        ;

        companion object {

            @JvmStatic
            fun detailFromEntity(clazz: Class<out DisplayableItem>): Screen? {
                return when {
                    clazz == Account::class.java -> AccountDetail
                    clazz == Contact::class.java -> ContactDetail
                    clazz == Lead::class.java -> LeadDetail
                    clazz == Opportunity::class.java -> OpptyDetail
                    clazz == Task::class.java -> TaskDetail
                    clazz == Appointment::class.java -> AppointmentDetail
                    clazz == Note::class.java -> NoteDetail
                    clazz == Memo::class.java -> MessageDetail
                    clazz == RemoteEmail::class.java -> EmailDetail
                    else -> null
                }
            }

            @JvmStatic
            fun fromScreenId(id: Int): Screen? {
                return when {
                    id == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT.id -> Accounts
                    id == WindowManager.PreviewScreenType.PREVIEW_CONTACT.id -> Contacts
                    id == WindowManager.PreviewScreenType.PREVIEW_OPPTY.id -> Oppties
                    id == WindowManager.PreviewScreenType.PREVIEW_LEAD.id -> Leads
                    id == WindowManager.PreviewScreenType.PREVIEW_TASK.id -> Tasks
                    id == WindowManager.PreviewScreenType.PREVIEW_CALENDAR.id -> Calendar
                    id == WindowManager.PreviewScreenType.PREVIEW_DASHBOARD.id -> Dashboard
                    id == WindowManager.PreviewScreenType.PREVIEW_FEED.id -> Feeds
                    id == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN.id -> Navigator
                    else -> null
                }
            }

        }
    }

    /**
     * Describes the mode or tab of a screen, separate from which screen it is. `None` is the last
     * entry and reports VALUE_NA.
     */
    enum class ScreenType(val type: String) {
        // ===================   Detail types
        Detail("detail"),

        // ===================    Main screen types
        Map("map"),
        List("list"),
        Card("card"),
        Pipeline("pipeline"),
        Target("target"),
        TrendOverview("trend_overview"),
        Agenda("agenda"),
        Suggestions("suggestions"),
        Comparison("comparison"),
        Trend("trend"),
        TopOppties("top_opportunities"),
        Health("health"),
        Activity("activity"),

        // ===================    Menu screen types
        HelpAndSupport("help_support"),
        GettingStarted("getting_started"),
        SupportCenter("support_center"),
        ContactSupport("contact_support"),
        ReportProblem("report_problem"),
        Ideas("ideas"),

        // ===================    Settings screen types
        Sync("sync"),
        Notifications("notifications"),

        // ===================    Modal screen types
        RecentlyOpened("recently_opened"),
        SearchResults("search_results"),

        // ===================    Detail screen types
        Overview("overview"),
        Leads("leads"),
        Opportunities("opportunities"),
        Contacts("contacts"),
        Activities("activities"),
        Feeds("feeds"),
        Documents("documents"),
        Comments("comments"),

        // ===================    Detail screen nested types
        Notes("notes"),
        /**
         * Call is grouped with Notes as a nested detail type. It is a plain value here and is not
         * tied to the EVENT_CALL object.
         */
        Call("call"),

        /**
         * Reminder, InApp, On and Off sit under the nested-types heading even though their values
         * read like notification states. The grouping comments are only comments and do not affect
         * the values.
         */
        Reminder("reminder"),
        InApp("in_app"),
        On("on"),
        Off("off"),

        /**
         * The trailing comma before the closing brace is allowed in Kotlin enums and does not add
         * an entry.
         */
        None(VALUE_NA),
    }

    /**
     * Enum class represents detail entities
     */
    enum class Entity(val type: String) {
        Account("account"),
        Contact("contact"),
        Lead("lead"),
        Oppty("opportunity"),
        Task("task"),
        Appointment("appointment"),
        Note("note"),
        Message("message"),
        Document("document"),
        ;

        companion object {

            // Library classes are fully qualified where an entry of this enum shares their name
            @JvmStatic
            fun fromEntityClass(clazz: Class<out DisplayableItem>): Entity? {
                return when {
                    clazz == com.talrivo.libpipeliner.entity.Account::class.java -> Account
                    clazz == com.talrivo.libpipeliner.entity.Contact::class.java -> Contact
                    clazz == com.talrivo.libpipeliner.entity.Lead::class.java -> Lead
                    clazz == Opportunity::class.java -> Oppty
                    clazz == com.talrivo.libpipeliner.entity.Task::class.java -> Task
                    clazz == com.talrivo.libpipeliner.entity.Appointment::class.java -> Appointment
                    clazz == com.talrivo.libpipeliner.entity.Note::class.java -> Note
                    clazz == Memo::class.java -> Message
                    clazz == CloudObject::class.java -> Document
                    else -> null
                }
            }
        }
    }

    /**
     * Values for an action taken inside a nested part of a screen. Only "create" and "edit" exist.
     */
    enum class NestedAction(val type: String) {
        NestedCreate("create"),
        NestedEdit("edit"),
        ;
    }

    /*
        ===========================================
        User Property Names
        ===========================================
     */
    object USER_PROPERTIES {

        /**
         * Keys under which user properties are set, as opposed to the per-event parameter keys
         * above. The values stored under them are not defined here.
         */
        val PARAM_ENVIRONMENT: String = "environment"

        val PARAM_SPACE_NAME: String = "space_name"

        val PARAM_SUBSCRIPTION_ID: String = "subscription_id"

        val PARAM_SUBSCRIPTION_NAME: String = "subscription_name"

        /**
         * Pairs with tierToString, which produces the value stored under this key.
         */
        val PARAM_SUBSCRIPTION_TIER: String = "subscription_tier"

        val PARAM_SUBSCRIPTION_LICS: String = "subscription_licenses"

        /**
         * Pairs with classificationToString, which produces the value stored under this key.
         */
        val PARAM_CLASSIFICATION: String = "classification"

        val PARAM_LIFETIME_VALUE: String = "life_time_value"


        /**
         * Returns a fixed literal spelled like the matched entry, so the reported text does not
         * depend on how the library names or prints its enum. For example, Trial gives "Trial".
         * Any value with no listed branch falls to `else` and gives VALUE_NA, a single space.
         */
        fun classificationToString(subclass: SubscriptionClassification): String {
            return when (subclass) {
                SubscriptionClassification.Standard -> "Standard"
                SubscriptionClassification.Trial -> "Trial"
                SubscriptionClassification.Freemium -> "Freemium"
                SubscriptionClassification.Testing -> "Testing"
                SubscriptionClassification.Internal -> "Internal"
                SubscriptionClassification.Partner -> "Partner"
                SubscriptionClassification.Unknown -> "Unknown"
                else -> VALUE_NA
            }
        }

        /**
         * Same approach as classificationToString, one literal per listed tier. For example,
         * CloudBusiness gives "CloudBusiness". Any unlisted tier gives VALUE_NA, a single space,
         * not the string "Unknown". "Unknown" comes only from the Unknown entry itself.
         */
        fun tierToString(tier: SubscriptionProductTier): String {
            return when (tier) {
                SubscriptionProductTier.Unknown -> "Unknown"
                SubscriptionProductTier.Freemium -> "Freemium"
                SubscriptionProductTier.OldProduct -> "OldProduct"
                SubscriptionProductTier.OldLegacyProductArithmeticaWithMobile -> "OldLegacyProductArithmeticaWithMobile"
                SubscriptionProductTier.OldLegacyProductArithmeticaWithoutMobile -> "OldLegacyProductArithmeticaWithoutMobile"
                SubscriptionProductTier.PersonalPlus -> "PersonalPlus"
                SubscriptionProductTier.OldContinuityBusiness -> "OldContinuityBusiness"
                SubscriptionProductTier.OldContinuityStarter -> "OldContinuityStarter"
                SubscriptionProductTier.ChronologyStarter -> "ChronologyStarter"
                SubscriptionProductTier.ChronologyBusiness -> "ChronologyBusiness"
                SubscriptionProductTier.ChronologyEnterprise -> "ChronologyEnterprise"
                SubscriptionProductTier.MobileStandalone -> "MobileStandalone"
                SubscriptionProductTier.CloudStarter -> "CloudStarter"
                SubscriptionProductTier.CloudBusiness -> "CloudBusiness"
                SubscriptionProductTier.CloudEnterprise -> "CloudEnterprise"
                SubscriptionProductTier.CloudMobileStandalone -> "CloudMobileStandalone"
                else -> VALUE_NA
            }
        }
    }
}
