/*
 * Maps enum values from the pipeliner constants package to user-facing text. Each method uses an
 * exhaustive `when` to choose an `R.string` resource id, then passes that id to `GetLang.strById`,
 * which produces the returned string. The methods keep no state, so they can be called in any
 * order. Some resource ids are shared: `lng_lookup_none_option` is reused by both step filters,
 * and the opportunity and lead status keys overlap.
 */
package com.talrivo.mobile.Utils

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
import com.talrivo.libpipeliner.constants.ShareActorEnum
import com.talrivo.libpipeliner.constants.ShareModeEnum
import com.talrivo.libpipeliner.constants.WarningLevelEnum
import com.talrivo.mobile.R

object GetLangKt {

    fun getFeedEmailType(type: FeedEmailTypeEnum): String {
        // The `when` is used as an expression and has no `else` branch, so every constant must be
        // listed. If a constant is added to the enum, this stops compiling until it is given a
        // key; the same holds for every `when` in this object.
        val key = when (type) {
            FeedEmailTypeEnum.Clicked -> R.string.lng_mass_email_clicked
            FeedEmailTypeEnum.NotOpened -> R.string.lng_mass_email_not_opened
            FeedEmailTypeEnum.Opened -> R.string.lng_mass_email_opened
            FeedEmailTypeEnum.Unsubscribed -> R.string.lng_mass_email_unsubscribed
        }
        // The string comes only from the id chosen above; this method adds no formatting or
        // fallback of its own.
        return GetLang.strById(key)
    }

    @JvmStatic
    fun getDueInStep(due: DueInStepEnum): String {
        // These cases run from overdue up to under 30 days. `None` shares the generic lookup
        // "none" option with `getDayInStep`, so editing that resource changes both filters.
        val key = when (due) {
            DueInStepEnum.Overdue -> R.string.lng_ep_preset_filter_overdue
            DueInStepEnum.LessThan1Day -> R.string.lng_ep_preset_filter_less1day
            DueInStepEnum.LessThan7Day -> R.string.lng_ep_preset_filter_less7day
            DueInStepEnum.LessThan14Day -> R.string.lng_ep_preset_filter_less14day
            DueInStepEnum.LessThan30Day -> R.string.lng_ep_preset_filter_less30day
            DueInStepEnum.None -> R.string.lng_lookup_none_option
        }
        return GetLang.strById(key)
    }

    @JvmStatic
    fun getDayInStep(days: DaysInStepEnum): String {
        // These cases are buckets of time already spent in a step. `MoreThan1Month` is the only
        // open-ended bucket, and `None` reuses the shared lookup "none" key.
        val key = when (days) {
            DaysInStepEnum.LessThan3Days -> R.string.lng_ep_preset_filter_less3day
            DaysInStepEnum.LessThan1Week -> R.string.lng_ep_preset_filter_less1week
            DaysInStepEnum.LessThan2Weeks -> R.string.lng_ep_preset_filter_less2week
            DaysInStepEnum.LessThan1Month -> R.string.lng_ep_preset_filter_less_month
            DaysInStepEnum.MoreThan1Month -> R.string.lng_ep_preset_filter_more_month
            DaysInStepEnum.None -> R.string.lng_lookup_none_option
        }
        return GetLang.strById(key)
    }


    @JvmStatic
    fun getWarningLevel(level: WarningLevelEnum): String {
        val key = when (level) {
            WarningLevelEnum.Ok -> R.string.lng_ep_warning_level_ok
            WarningLevelEnum.Warning -> R.string.lng_ep_warning_level_warning
            WarningLevelEnum.Error -> R.string.lng_ep_warning_level_error
        }
        return GetLang.strById(key)
    }

    @JvmStatic
    fun getLinkedItemType(type: LinkedItemTypesEnum): String {
        // Each linked item type uses the `_one` variant of its entity plural key. For example,
        // `Project` resolves through `lng_entity_plural_Project_one`.
        val key = when (type) {
            LinkedItemTypesEnum.Contact -> R.string.lng_entity_plural_Contact_one
            LinkedItemTypesEnum.Account -> R.string.lng_entity_plural_Account_one
            LinkedItemTypesEnum.Opportunity -> R.string.lng_entity_plural_Opportunity_one
            LinkedItemTypesEnum.Lead -> R.string.lng_entity_plural_Lead_one
            LinkedItemTypesEnum.Project -> R.string.lng_entity_plural_Project_one
        }
        return GetLang.strById(key)
    }

    @JvmStatic
    fun getShareMode(mode: ShareModeEnum): String {
        // `Standard` is shown using the custom visibility-level title. The other three modes map
        // to keys that match their own names.
        val key = when (mode) {
            ShareModeEnum.Standard -> R.string.lng_visibility_level_title_custom
            ShareModeEnum.Private -> R.string.lng_visibility_level_title_private
            ShareModeEnum.AllView -> R.string.lng_visibility_level_title_all_view
            ShareModeEnum.AllEdit -> R.string.lng_visibility_level_title_all_edit
        }
        return GetLang.strById(key)
    }

    @JvmStatic
    fun getShareActor(actor: ShareActorEnum): String {
        // `Unassigned` and `Unit` get their own keys here, next to the three person roles.
        val key = when (actor) {
            ShareActorEnum.Unassigned -> R.string.lng_ep_shared_actor_unassigned
            ShareActorEnum.Owner -> R.string.lng_ep_shared_actor_owner
            ShareActorEnum.Editor -> R.string.lng_ep_shared_actor_editor
            ShareActorEnum.Watcher -> R.string.lng_ep_shared_actor_watcher
            ShareActorEnum.Unit -> R.string.lng_ep_shared_actor_unit
        }
        return GetLang.strById(key)
    }

    @JvmStatic
    fun getLabelFlag(flag: LabelFlagEnum): String {
        val key = when (flag) {
            LabelFlagEnum.Priority -> R.string.lng_ep_label_flag_priority
            LabelFlagEnum.Hot -> R.string.lng_ep_label_flag_hot
            LabelFlagEnum.Stalled -> R.string.lng_ep_label_flag_stalled
        }
        return GetLang.strById(key)
    }

    @JvmStatic
    fun getGenderName(gender: GenderEnum): String {
        val key = when (gender) {
            GenderEnum.Unknown -> R.string.lng_gender_unknown
            GenderEnum.Male -> R.string.lng_gender_male
            GenderEnum.Female -> R.string.lng_gender_female
            GenderEnum.NonBinary -> R.string.lng_gender_non_binary
        }
        return GetLang.strById(key)
    }

    @JvmStatic
    fun getTaskPriority(priority: PriorityEnum): String {
        // The enum is `PriorityEnum`, but it maps to task priority keys. Any other caller that
        // labels a `PriorityEnum` through this method will get the task wording.
        val key = when (priority) {
            PriorityEnum.Low -> R.string.lng_task_priority_low
            PriorityEnum.Medium -> R.string.lng_task_priority_medium
            PriorityEnum.High -> R.string.lng_task_priority_high
        }
        return GetLang.strById(key)
    }

    @JvmStatic
    fun getActivityStatus(status: ActivityStatusEnum): String {
        // `Canceled` maps to the key spelled `cancelled`. Use the resource name exactly as written
        // when looking it up.
        val key = when (status) {
            ActivityStatusEnum.NotStarted -> R.string.lng_task_status_notStarted
            ActivityStatusEnum.InProgress -> R.string.lng_task_status_inProgress
            ActivityStatusEnum.Waiting -> R.string.lng_task_status_waiting
            ActivityStatusEnum.Completed -> R.string.lng_task_status_completed
            ActivityStatusEnum.Deferred -> R.string.lng_task_status_deferred
            ActivityStatusEnum.Canceled -> R.string.lng_task_status_cancelled
        }
        return GetLang.strById(key)
    }

    @JvmStatic
    fun getOrgRelationshipType(value: OrgRelationshipTypeEnum): String {
        // `NoRelationship` has its own "none" key within the relationship group, rather than the
        // shared lookup "none" option.
        val key = when (value) {
            OrgRelationshipTypeEnum.NoRelationship -> R.string.lng_org_relationship_type_none
            OrgRelationshipTypeEnum.Weak -> R.string.lng_org_relationship_type_weak
            OrgRelationshipTypeEnum.Moderate -> R.string.lng_org_relationship_type_moderate
            OrgRelationshipTypeEnum.Strong -> R.string.lng_org_relationship_type_strong
        }
        return GetLang.strById(key)
    }

    fun getOpportunityStatus(status: OpptyStatusEnum): String {
        // `Open` and `Lost` use the same keys that `getLeadStatus` uses.
        val key = when (status) {
            OpptyStatusEnum.Open -> R.string.lng_ep_oppty_lead_status_open
            OpptyStatusEnum.Lost -> R.string.lng_ep_oppty_lead_status_lost
            OpptyStatusEnum.Won -> R.string.lng_ep_oppty_lead_status_won
        }
        return GetLang.strById(key)
    }

    fun getProjectStatus(status: ProjectStatusEnum): String {
        // The enum constants are listed in a different order from the other status maps, but every
        // constant is still covered, so the order has no effect.
        val key = when (status) {
            ProjectStatusEnum.Completed -> R.string.lng_ep_project_status_completed
            ProjectStatusEnum.InProgress -> R.string.lng_ep_project_status_progress
            ProjectStatusEnum.NotStarted -> R.string.lng_ep_project_status_notstarted
        }
        return GetLang.strById(key)
    }

    fun getLeadStatus(status: LeadStatusEnum): String {
        // `Qualified` resolves to the shared opportunity `won` key. A qualified lead is therefore
        // shown with the same text as a won opportunity, and changing that resource changes both
        // labels.
        val key = when (status) {
            LeadStatusEnum.Open -> R.string.lng_ep_oppty_lead_status_open
            LeadStatusEnum.Lost -> R.string.lng_ep_oppty_lead_status_lost
            LeadStatusEnum.Qualified -> R.string.lng_ep_oppty_lead_status_won
        }
        return GetLang.strById(key)
    }
}
