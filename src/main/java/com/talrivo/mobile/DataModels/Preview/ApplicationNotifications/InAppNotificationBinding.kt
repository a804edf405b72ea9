/*
 * Binds one in-app notification for display in a list: it picks the avatar image, builds a
 * localized title whose name parts are bold and coloured, and resolves the entity the notification
 * points to. The base class FeedHelperStandardBindBase supplies entity, gm, context and the
 * DeletedName helpers used here. setPic and getFormatedTitle both read the NotificationItem held
 * in entity.item and branch on its eventType. getWrappedEntity looks the target up synchronously,
 * while getWrappedEntityAsync handles only email entities through a callback. Every title branch
 * except the empty fallback goes through formattedSpannable.
 */
package com.talrivo.mobile.DataModels.Preview.ApplicationNotifications

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.libpipeliner.services.domain.document.DocumentManager
import com.talrivo.libpipeliner.services.domain.notifications.NotificationEventEnum
import com.talrivo.libpipeliner.services.domain.notifications.NotificationItem
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Preview.DisplayableNotificationItem
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.ApplicationBrowserId
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.ApplicationMobileId
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.ApplicationUnknownId
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.FeedHelperStandardBindBase
import com.talrivo.mobile.Elements.AvatarPhoto
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.EntityType
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getSpannable
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps a DisplayableNotificationItem; the base class provides the entity, gm and context that the
 * methods below read.
 */
class InAppNotificationBinding(context: Context, item: DisplayableNotificationItem) : FeedHelperStandardBindBase<DisplayableNotificationItem>(context, item), ItemBinding {
    /**
     * A getter, not a stored field, so each access reads the document manager currently held by
     * the Initializer singleton's service container.
     */
    private val docManager: DocumentManager
        get() = Initializer.getInstance().globalModel.serviceContainer.documentManager

    /**
     * Starts a load only for email entities and hands onFinished to that load; for any other type
     * it returns false without calling onFinished, so the caller can fall back to
     * getWrappedEntity.
     */
    fun getWrappedEntityAsync(coroutineScope: CoroutineScope, onFinished: (DisplayableItem?) -> Unit): Boolean {
        if (entity.entityType == ProfileEntityType.Email) {
            (EntityType.Email).getEmailWithProgress(coroutineScope, gm.serviceContainer.feedRepository, entity.entityId, context) {
                onFinished(it)
            }
            // Returning true tells the caller that the result comes through the callback, not
            // through a return value.
            return true
        }
        return false
    }

    /**
     * Synchronous lookup of the entity the notification refers to, or null when its type has no
     * mapping.
     */
    fun getWrappedEntity(): DisplayableItem? {
        // Memo maps to Message and CloudObject maps to Document; Email and any other unlisted type
        // fall to null, and email is served by getWrappedEntityAsync instead.
        val entityType: EntityType.AbstractEntityType? = when(entity.entityType) {
            ProfileEntityType.Account -> EntityType.Account
            ProfileEntityType.Memo -> EntityType.Message
            ProfileEntityType.Appointment -> EntityType.Appointment
            ProfileEntityType.Contact -> EntityType.Contact
            ProfileEntityType.Lead -> EntityType.Lead
            ProfileEntityType.Note -> EntityType.Note
            ProfileEntityType.Opportunity -> EntityType.Opportunity
            ProfileEntityType.Task -> EntityType.Task
            ProfileEntityType.CloudObject -> EntityType.Document
            else -> null
        }
        val entityId = entity.entityId

        // With a null type the safe call skips the lookup and returns null directly.
        return entityType?.getEntity(gm.entityManager, entityId) as DisplayableItem?
    }

    @Suppress("RedundantExplicitType")
    fun setPic(photo: AvatarPhoto) {
        // This local shadows the base-class entity, so the rest of the method works on the wrapped
        // NotificationItem.
        val entity: NotificationItem = entity.item

        val app = entity.application

        // applications from this list, or without a name, get the contact icon
        val isAppSystemApplication = arrayOf(
            ApplicationMobileId,
            ApplicationBrowserId,
            ApplicationUnknownId
        ).contains(app.id.uuid) || app.name.isEmpty()

        // Fallback used only when no actor photo can be shown: the contact icon for system or
        // unnamed applications, the application icon otherwise.
        fun setRegularIcon() {
            if (isAppSystemApplication) {
                photo.fill(true, R.drawable.icon_contact_item, null)
            } else {
                photo.fill(true, R.drawable.icon_application_item, null)
            }
        }

        // Email events always show the email icon with no border, whoever the actor is.
        when(entity.eventType) {
            NotificationEventEnum.EmailSent, NotificationEventEnum.EmailReceived -> {
                photo.setCircleBorderWidth(0)
                photo.fill(true, R.drawable.icon_email_item, null)
            }
            else -> {
                // A photo needs the actor, its picture URL and a picture from the document manager
                // to be non-null; if any step yields null, the run block clears the border and
                // shows the regular icon.
                entity.actorClient?.pictureUrl?.let { docManager.getPictureByUrl(it) }?.let {
                    photo.setCircleBorderWidth(1)
                    photo.fillClientPhoto(it)
                } ?: run {
                    photo.setCircleBorderWidth(0)
                    setRegularIcon()
                }
            }
        }
    }

    /**
     * Builds the notification title from a localized template chosen by event type and group size.
     */
    fun getFormatedTitle(): CharSequence {
        // Shadows the base-class entity in the same way as in setPic.
        val entity: NotificationItem = entity.item

        // groupTotal above one selects the group templates with a count: for groupTotal 3, Won
        // uses lng_inapp1_won_oppty_group with 3, while 1 or 0 uses the single-entity wording.
        val agsCount = entity.groupTotal
        val manyEntities = agsCount > 1

        // Singular and plural type names are lowercased in the default locale so they read
        // correctly in the middle of a sentence.
        val entityTypeName = GetLang.getProfileEntityType(entity.sourceEntityType).lowercase(Locale.getDefault())
        val entityTypeNames = GetLang.getProfileEntityTypePlural(entity.sourceEntityType).lowercase(Locale.getDefault())

        // A missing source or target entity gives an empty name rather than null.
        val srcEntityName = entity.sourceEntity?.name.orEmpty()
        val dstEntityName = entity.targetEntity?.name.orEmpty()

        // Starts as the actor's name, or the localized unknown placeholder when there is no actor;
        // it is a var because the application block below may replace or extend it.
        var initiatorName: DeletedName = entity.actorClient?.run { getDeletedStrippedName(name, isDeleted, DeletedOrInactive.Inactive) }
            ?: DeletedName(GetLang.strById(R.string.lng_feed_unknown))
        //Application
        if (!arrayOf(ApplicationMobileId, ApplicationBrowserId, ApplicationUnknownId).contains(entity.application.id.uuid)) {
            // without an actor, the named application itself is shown as the initiator
            if (entity.actorClient == null && entity.application.name.isNotEmpty()) {
                // Passing false for the deleted flag keeps the application name in the normal
                // colour.
                initiatorName = getDeletedStrippedName(entity.application.name, false, DeletedOrInactive.Deleted)
            } else if (entity.application.name.isNotEmpty()) {
                // When there is an actor, the application name is passed in parentheses to
                // appendDeleted on the actor-based name.
                initiatorName.appendDeleted(" (${entity.application.name})")
            }
        }


        // Same fallback as the initiator; only the single-entity OwnershipChangedToColleague text
        // uses it.
        val targetClient = entity.targetClient?.run { getDeletedStrippedName(name, isDeleted, DeletedOrInactive.Inactive) }
            ?: DeletedName(GetLang.strById(R.string.lng_feed_unknown))

        // Arguments are passed in template order; DeletedName values are turned into text and
        // coloured by formattedSpannable.
        return when(entity.eventType) {
            NotificationEventEnum.Create -> formattedSpannable(R.string.lng_inapp1_created_msg, initiatorName)
            NotificationEventEnum.Comment -> formattedSpannable(R.string.lng_inapp1_commented_msg, initiatorName)
            NotificationEventEnum.Won -> when(manyEntities) {
                true -> formattedSpannable(R.string.lng_inapp1_won_oppty_group, agsCount)
                else -> formattedSpannable(R.string.lng_inapp2_won_oppty, initiatorName, srcEntityName)
            }
            NotificationEventEnum.EmailReceived -> formattedSpannable(R.string.lng_inapp2_received_mail, entityTypeName, srcEntityName)
            NotificationEventEnum.EmailSent -> formattedSpannable(R.string.lng_inapp2_sent_mail, entityTypeName, srcEntityName)
            NotificationEventEnum.BackToLead -> formattedSpannable(R.string.lng_inapp2_return_to_lead, initiatorName, srcEntityName)
            NotificationEventEnum.InvitationConfirmed-> formattedSpannable(R.string.lng_inapp2_invitation_confirmed, initiatorName, srcEntityName)
            NotificationEventEnum.Canceled -> formattedSpannable(R.string.lng_inapp2_invitation_cancelled, initiatorName, srcEntityName)
            NotificationEventEnum.InvitationReceived -> formattedSpannable(R.string.lng_inapp2_you_were_invited, initiatorName, srcEntityName)
            NotificationEventEnum.InvitationRejected -> formattedSpannable(R.string.lng_inapp2_invitation_rejected, initiatorName, srcEntityName)
            NotificationEventEnum.AssignedAsEditor ->
                if (manyEntities) {
                    formattedSpannable(R.string.lng_inapp2_assigned_as_editor_group, agsCount, entityTypeNames)
                } else {
                    formattedSpannable(R.string.lng_inapp3_assigned_as_editor, initiatorName, entityTypeName, srcEntityName)
                }
            NotificationEventEnum.AssignedAsWatcher ->
                if (manyEntities) {
                    formattedSpannable(R.string.lng_inapp2_assigned_as_watcher_group, agsCount, entityTypeNames)
                } else {
                    formattedSpannable(R.string.lng_inapp3_assigned_as_watcher, initiatorName, entityTypeName, srcEntityName)
                }
            NotificationEventEnum.Lost -> when(manyEntities) {
                true -> formattedSpannable(R.string.lng_inapp2_lost_entity_group, agsCount, entityTypeNames)
                else -> formattedSpannable(R.string.lng_inapp3_lost_entity, initiatorName, entityTypeName, srcEntityName)
            }
            // Qualified has only an else branch, so it always uses the single-entity template
            // whatever the group size is.
            NotificationEventEnum.Qualified-> when(manyEntities) {
                else -> formattedSpannable(R.string.lng_inapp3_qualified_entity, initiatorName, entityTypeName, srcEntityName)
            }
            NotificationEventEnum.Reactivated-> when(manyEntities) {
                true -> formattedSpannable(R.string.lng_inapp2_reactivation_entity_group, agsCount, entityTypeNames)
                else -> formattedSpannable(R.string.lng_inapp3_reactivation_entity, initiatorName, entityTypeName, srcEntityName)
            }
            NotificationEventEnum.OwnershipReleased-> when(manyEntities) {
                true -> formattedSpannable(R.string.lng_inapp2_released_entity_group, agsCount, entityTypeNames)
                else -> formattedSpannable(R.string.lng_inapp3_released_entity, initiatorName, entityTypeName, srcEntityName)
            }
            NotificationEventEnum.LinkedMemo ->
                formattedSpannable(R.string.lng_inapp3_posted_msg_on_entity, initiatorName, entityTypeName, srcEntityName)
            NotificationEventEnum.LinkedNote ->
                formattedSpannable(R.string.lng_inapp3_wrote_note_on_entity, initiatorName, entityTypeName, srcEntityName)
            NotificationEventEnum.OwnershipChangedToMe ->
                if (manyEntities) {
                    formattedSpannable(R.string.lng_inapp2_ownership_change_group, agsCount, entityTypeNames)
                } else {
                    formattedSpannable(R.string.lng_inapp3_ownership_change, initiatorName, entityTypeName, srcEntityName)
                }
            NotificationEventEnum.StatusChanged -> {
                // Without a source entity, the task status is left empty.
                val taskStatus = entity.sourceEntity?.let { GetLang.getTaskStatus(it.taskStatus) } ?: ""
                // Unlike most single-entity templates, no type name is passed here and the status
                // comes last.
                formattedSpannable(R.string.lng_inapp3_status_change_task, initiatorName, srcEntityName, taskStatus)
            }
            NotificationEventEnum.OwnershipChangedToColleague ->
                if (manyEntities) {
                    formattedSpannable(R.string.lng_inapp2_ownership_taken_group, agsCount, entityTypeNames)
                } else {
                    formattedSpannable(R.string.lng_inapp4_ownership_taken, initiatorName, entityTypeName, srcEntityName, targetClient)
                }
            // The target entity's name is the second name here.
            NotificationEventEnum.StepChanged -> formattedSpannable(R.string.lng_inapp3_change_step, initiatorName, srcEntityName, dstEntityName)
            NotificationEventEnum.LinkedOpportunity ->
                if (manyEntities) {
                    // The group form passes the count, the plural of the linked type, the plural
                    // of the source type and the source name; the single form passes the
                    // initiator, the linked type, the target name, the source type and the source
                    // name.
                    formattedSpannable(R.string.lng_inapp4_add_linked_entity_group, agsCount, GetLang.getProfileEntityTypePlural(ProfileEntityType.Opportunity).lowercase(Locale.getDefault()), entityTypeNames, srcEntityName)
                } else {
                    formattedSpannable(R.string.lng_inapp5_add_linked_entity, initiatorName, GetLang.getProfileEntityType(ProfileEntityType.Opportunity).lowercase(Locale.getDefault()), dstEntityName, entityTypeName, srcEntityName)
                }
            NotificationEventEnum.LinkedContact ->
                if (manyEntities) {
                    formattedSpannable(R.string.lng_inapp4_add_linked_entity_group, agsCount, GetLang.getProfileEntityTypePlural(ProfileEntityType.Contact).lowercase(Locale.getDefault()), entityTypeNames, srcEntityName)
                } else {
                    formattedSpannable(R.string.lng_inapp5_add_linked_entity, initiatorName, GetLang.getProfileEntityType(ProfileEntityType.Contact).lowercase(Locale.getDefault()), dstEntityName, entityTypeName, srcEntityName)
                }
            NotificationEventEnum.LinkedLead ->
                if (manyEntities) {
                    formattedSpannable(R.string.lng_inapp4_add_linked_entity_group, agsCount, GetLang.getProfileEntityTypePlural(ProfileEntityType.Lead).lowercase(Locale.getDefault()), entityTypeNames, srcEntityName)
                } else {
                    formattedSpannable(R.string.lng_inapp5_add_linked_entity, initiatorName, GetLang.getProfileEntityType(ProfileEntityType.Lead).lowercase(Locale.getDefault()), dstEntityName, entityTypeName, srcEntityName)
                }
            // Appointment, Task and CloudObject links have no group form, so groupTotal is ignored
            // for them.
            NotificationEventEnum.LinkedAppointment ->
                formattedSpannable(R.string.lng_inapp5_add_linked_entity, initiatorName, GetLang.getProfileEntityType(ProfileEntityType.Appointment).lowercase(Locale.getDefault()), dstEntityName, entityTypeName, srcEntityName)
            NotificationEventEnum.LinkedTask ->
                formattedSpannable(R.string.lng_inapp5_add_linked_entity, initiatorName, GetLang.getProfileEntityType(ProfileEntityType.Task).lowercase(Locale.getDefault()), dstEntityName, entityTypeName, srcEntityName)
            NotificationEventEnum.LinkedCloudObject ->
                formattedSpannable(R.string.lng_inapp5_add_linked_entity, initiatorName, GetLang.getProfileEntityType(ProfileEntityType.CloudObject).lowercase(Locale.getDefault()), dstEntityName, entityTypeName, srcEntityName)
            NotificationEventEnum.LinkedChildAccount ->
                if (manyEntities) {
                    formattedSpannable(R.string.lng_inapp2_add_linked_child_account_group, agsCount, srcEntityName)
                } else {
                    formattedSpannable(R.string.lng_inapp3_add_linked_child_account, initiatorName, dstEntityName, srcEntityName)
                }
            else -> {
                // Event types not listed above get an empty title.
                SpannableString("")
            }
        }
    }

    /**
     * Formats a localized string and styles each part marked "b" as bold, with a colour chosen
     * from the argument at the same index.
     */
    protected fun formattedSpannable(textId: Int, vararg attrs: Any): CharSequence {
        // Each DeletedName becomes its plain name string for formatting, while counts and strings
        // pass through unchanged; the original attrs array is kept for the colour lookup.
        val attr2 = attrs.map { if (it is DeletedName) it.name else it }.toTypedArray()

        // the callback receives the index of the bold part, which matches the argument index
        return GetLang.strById(textId, *attr2).getSpannable("b") {
            // For example, if the created message's initiator is a deleted actor, part 0 is bold
            // in colorDeleted; counts, plain strings and names that are not deleted get
            // colorBlack900.
            arrayOf(StyleSpan(Typeface.BOLD), ForegroundColorSpan(ContextCompat.getColor(context, if ((attrs[it] as? DeletedName)?.isDeleted == true) R.color.colorDeleted else R.color.colorBlack900)))
        }
    }
}
