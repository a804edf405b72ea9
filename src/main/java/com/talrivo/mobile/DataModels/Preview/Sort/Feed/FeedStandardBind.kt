/*
 * Turns one feed result item into everything a feed card shows. That covers the actor or sender
 * with picture and placeholder, the localized event sentence with colored bold names, and the
 * header entity type. It also covers buttons with counts, subtitle, message, info rows, date and
 * status labels, and a debug dump. The header type is resolved once in the init block, and almost
 * every other part branches on it. The card parts are lazy, so each is computed once per binding
 * and then kept. getEventText is cached per logged client id, because ownership and invitation
 * sentences depend on who is viewing.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Feed

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import com.talrivo.libpipeliner.constants.ActivityStatusEnum
import com.talrivo.libpipeliner.constants.EmailDirectionEnum
import com.talrivo.libpipeliner.constants.InviteeResponseEnum
import com.talrivo.libpipeliner.constants.LeadStatusEnum
import com.talrivo.libpipeliner.constants.OpptyStatusEnum
import com.talrivo.libpipeliner.constants.PriorityEnum
import com.talrivo.libpipeliner.constants.TaskStatusEnum
import com.talrivo.libpipeliner.metadata.Uuid
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType
import com.talrivo.libpipeliner.profile.result.data.ActivityType_val
import com.talrivo.libpipeliner.profile.result.data.FeedEmailAppointmentInvitation_val
import com.talrivo.libpipeliner.profile.result.data.FeedEventTypeEnum
import com.talrivo.libpipeliner.profile.result.data.FeedLinkedEntity_val
import com.talrivo.libpipeliner.profile.result.data.FeedResultItem
import com.talrivo.libpipeliner.util.date.DateNoTime
import com.talrivo.mobile.Adapters.Items.FeedLacoTagItem
import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface
import com.talrivo.mobile.Adapters.ViewHolders.FeedPreviewViewHolder
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.FeedResultDisplayableItem
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Feed.FeedCardView
import com.talrivo.mobile.UI.Feed.FeedHeaderView
import com.talrivo.mobile.Utils.EntityType
import com.talrivo.mobile.Utils.FormatterUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.getSpannable
import com.talrivo.mobile.Utils.TimeUtils
import com.talrivo.mobile.Utils.localization.GetLangKt
import com.talrivo.mobile.Utils.localization.GetLangKt.getActivityStatus
import com.talrivo.mobile.Utils.localization.GetLangKt.getTaskPriority
import com.talrivo.mobile.Utils.localization.strOrNull
import java.util.Date
import java.util.TimeZone

/**
 * These ids are compared against item.application.id.uuid in getActorSenderDataInternal. An event
 * whose application id is none of these three has the application's name shown with the actor.
 */
const val ApplicationUnknownId = "00000000-0000-0000-0000-000000000000"
const val ApplicationBrowserId = "00000000-0000-0000-0000-000000000002"
const val ApplicationMobileId = "00000000-0000-0000-0000-000000000003"

class FeedStandardBind(context: Context, item : FeedResultDisplayableItem) :
        FeedHelperStandardBindBase<FeedResultDisplayableItem>(context, item), ItemBinding {
    /**
     * Result of the actor or sender lookup: the display name with its deleted flag, a placeholder
     * drawable id, and the picture URL, which is empty when none was found.
     */
    class ActorSenderData(val strippedDeletedName: DeletedName, val placeholderId: Int, val pictureUrl : String){ }
    /**
     * isEmpty is true only with no date text, no recurrence and no reminder. For example, a task
     * without a due date but with a reminder is not empty.
     */
    class DateData(val date: String, val isDateRed : Boolean, val hasRecurrence : Boolean = false, val reminder: FeedCardView.Reminder? = null){
        val isEmpty : Boolean
            get() = (date.isEmpty() && !hasRecurrence && reminder == null)
    }
    /**
     * isEmpty needs both no labels and a non-null, empty tag list; a null tag list counts as not
     * empty. For example, an account without tags gives no labels and an empty tag list, so
     * isEmpty is true.
     */
    class StatusData(val labels: List<FeedCardView.Label>, val tags: List<LacoTagItemIterface>? = null){
        val isEmpty : Boolean
            get() = labels.isEmpty() && (tags?.isEmpty() ?: false)
    }
    /**
     * Filled by getEmailData from the item; isTrackingEvent comes from item.hasTrackingEvent.
     */
    class EmailData(
            val entityId : Uuid,
            val from : String,
            val to : String,
            val cc : String,
            val isTracked : Boolean,
            val isTrackingEvent: Boolean
    ){ }

    /**
     * Computed on first access and kept, so the name and deleted flag that getEventText uses are
     * resolved once per binding.
     */
    val actorSenderData : ActorSenderData by lazy { getActorSenderDataInternal() }
    /**
     * Every getter below reads the wrapped feed record through this.
     */
    private val item : FeedResultItem
        get() = entity.item
    /**
     * Decides who the card is attributed to. Emails use the sender, from senderName and falling
     * back to sender. Other events use the actor client, then the contact invited by email. With
     * nobody found, the unknown label and unknown icon are used. Afterwards, an event from an
     * application outside the three known ids is adjusted. It takes the application name and icon
     * when nobody was found and the name is non-empty. Otherwise the application name is appended
     * in parentheses: actor X from application Y becomes "X (Y)".
     */
    private fun getActorSenderDataInternal(): ActorSenderData {
        val userPlaceholderId = R.drawable.icon_account_item
        val candidatePlaceholderId = R.drawable.icon_contact_item
        //Unknown
        val unknownPlaceholderId = R.drawable.icon_unknown_item
        var actorSenderPlaceholderId = unknownPlaceholderId
        var senderName : DeletedName
        var imageUrl = ""

        // entityType is already set here, because this runs lazily after the init block.
        if (entityType.type == EntityType.Email) {
            val sender = item.senderName.strOrNull() ?: item.sender
            if (sender.isEmpty()) {
                senderName = DeletedName(GetLang.strById(R.string.lng_feed_unknown))
            } else {
                // A sender of profile type Email is shown with the inactive format, and any other
                // sender with the deleted format. The user icon is used only for Account senders;
                // all others get the contact icon.
                senderName = getDeletedStrippedName(
                        sender,
                        item.senderIsDeleted,
                        if (item.senderType == ProfileEntityType.Email)  DeletedOrInactive.Inactive else DeletedOrInactive.Deleted
                )
                imageUrl = item.senderPictureUrl
                actorSenderPlaceholderId = if (item.senderType == ProfileEntityType.Account) userPlaceholderId else candidatePlaceholderId
            }
        } else {
            // The card is unknown only when there is neither an actor client nor an invited
            // contact; when both exist, the actor client wins.
            if (item.actorClientId == null && item.email?.invitedContactId == null) {
                senderName = DeletedName(GetLang.strById(R.string.lng_feed_unknown))
                actorSenderPlaceholderId = unknownPlaceholderId
            } else {
                if (item.actorClientId != null) {
                    imageUrl = item.actorClientPictureUrl
                    senderName = getDeletedStrippedName(
                            item.actorClientName,
                            item.actorClientIsDeleted,
                            DeletedOrInactive.Inactive
                    )
                    actorSenderPlaceholderId = candidatePlaceholderId
                } else {
                    // The invited contact is never flagged deleted here, so its name is only
                    // stripped of bold tags.
                    imageUrl = item.email?.invitedContactPictureUrl ?: ""
                    senderName = getDeletedStrippedName(
                            item.email?.invitedContactName ?: "",
                            false,
                            DeletedOrInactive.Deleted
                    )
                    actorSenderPlaceholderId = candidatePlaceholderId
                }
            }

        }

        var ret = senderName
        val application = item.application
        // Events coming from other applications show the application's name
        if (!(arrayOf<String>(ApplicationMobileId, ApplicationBrowserId, ApplicationUnknownId).contains(application.id.uuid))) {
            // When nobody was found, the application replaces the name; otherwise it becomes a
            // suffix. appendDeleted mutates ret, which is the same object as senderName.
            if (actorSenderPlaceholderId == unknownPlaceholderId && application.name.length > 0) {
                ret = DeletedName(application.name)
                actorSenderPlaceholderId = R.drawable.icon_application_item
            } else {
                ret.appendDeleted(" (" + application.name + ")")
            }
        }
        return ActorSenderData(ret, actorSenderPlaceholderId, imageUrl)
    }

    /**
     * Recomputed on each access. Target unit names use the deleted format, and target client names
     * below use the inactive format.
     */
    private val targetUnitStrippedName : DeletedName
        get() {
            return getDeletedStrippedName(
                    item.targetUnitName,
                    item.targetUnitIsDeleted,
                    DeletedOrInactive.Deleted
            )
        }
    private val targetClientStrippedName : DeletedName
        get() {
            return getDeletedStrippedName(
                item.targetClientName,
                item.targetClientIsDeleted,
                DeletedOrInactive.Inactive
            )
        }
    /**
     * True for creation and "added" events except quotes; every other event gives false. The when
     * has no else branch, so a new FeedEventTypeEnum constant stops compilation here until it is
     * classified.
     */
    fun hasFullCard() : Boolean {
        return when(item.graphql_event_type){
            FeedEventTypeEnum.FeedAccountCreated -> true
            FeedEventTypeEnum.FeedContactCreated -> true
            FeedEventTypeEnum.FeedMemoCreated -> true
            FeedEventTypeEnum.FeedEmailCreated -> true
            FeedEventTypeEnum.FeedMassEmailCreated -> true
            FeedEventTypeEnum.FeedLeadCreated -> true
            FeedEventTypeEnum.FeedTaskCreated -> true
            FeedEventTypeEnum.FeedOpportunityCreated -> true
            FeedEventTypeEnum.FeedAppointmentCreated -> true
            FeedEventTypeEnum.FeedTextMessageCreated -> true
            FeedEventTypeEnum.FeedLeadAdded -> true
            FeedEventTypeEnum.FeedOpportunityAdded -> true
            FeedEventTypeEnum.FeedContactAdded -> true
            FeedEventTypeEnum.FeedChildAccountAdded -> true
            FeedEventTypeEnum.FeedTaskAdded -> true
            FeedEventTypeEnum.FeedAppointmentAdded -> true
            FeedEventTypeEnum.FeedCloudObjectAdded -> true
            FeedEventTypeEnum.FeedMemoAdded -> true
            FeedEventTypeEnum.FeedNoteAdded -> true
            FeedEventTypeEnum.FeedEmailAdded -> true
            FeedEventTypeEnum.FeedQuoteAdded -> false
            FeedEventTypeEnum.FeedQuoteStatusChange -> false
            FeedEventTypeEnum.FeedQuoteMove -> false
            FeedEventTypeEnum.FeedQuoteAccepted -> false
            FeedEventTypeEnum.FeedQuoteLost -> false
            FeedEventTypeEnum.FeedQuoteReactivate -> false
            FeedEventTypeEnum.FeedClientAssignedAsEditor -> false
            FeedEventTypeEnum.FeedUnitAssignedAsEditor -> false
            FeedEventTypeEnum.FeedClientAssignedAsWatcher -> false
            FeedEventTypeEnum.FeedUnitAssignedAsWatcher -> false
            FeedEventTypeEnum.FeedOwnershipChanged -> false
            FeedEventTypeEnum.FeedTaskStatusChange -> false
            FeedEventTypeEnum.FeedAppointmentCanceled -> false
            FeedEventTypeEnum.FeedInvitationToAppointment -> false
            FeedEventTypeEnum.FeedLeadOpportunityLost -> false
            FeedEventTypeEnum.FeedLeadOpportunityReactivate -> false
            FeedEventTypeEnum.FeedLeadQualification -> false
            FeedEventTypeEnum.FeedOpportunityBackToLead -> false
            FeedEventTypeEnum.FeedOpportunityMove -> false
            FeedEventTypeEnum.FeedOpportunityWon -> false
            FeedEventTypeEnum.FeedProjectAdded -> false
            FeedEventTypeEnum.FeedProjectStatusChange -> false
            FeedEventTypeEnum.FeedResponseToAppointmentInvitation -> false
            FeedEventTypeEnum.FeedScheduledMassEmailCreated -> false
            FeedEventTypeEnum.FeedScheduledEmailAdded -> false
        }
    }
    val textMessageConversationId : Uuid?
        get() = item.textMessageConversationId
    /**
     * Assigned in the init block further down rather than here, and never changed afterwards.
     */
    val entityType : FeedHeaderView.FeedEntityType

    /**
     * Cache for getEventText, valid only while eventTextClientId equals the id the text was built
     * for.
     */
    private var eventText : CharSequence? = null
    private var eventTextClientId : String? = null
    val linkedEntities : List<FeedLinkedEntity_val>
        get() = item.entityLinkedEntities

    /**
     * Builds the one-line event sentence. The event type selects a string resource and, for some
     * events, a second name: target client or unit, status, step or invitee. The resource is
     * formatted with the actor name and that second name. Each bold group is then styled bold and
     * colored with colorDeleted when its name is flagged deleted, or colorBlack900 otherwise. A
     * repeated call with the same logged client id returns the cached text.
     */
    fun getEventText(loggedClientId : String) : CharSequence {
        if (eventText != null && eventTextClientId == loggedClientId)
            return eventText!!

        val actorSender = actorSenderData.strippedDeletedName
        var deletedName : DeletedName? = null
        // Resource id 0 marks events that have no sentence; they reach the empty-text case below.
        val fmt = when(item.graphql_event_type){
            FeedEventTypeEnum.FeedAccountCreated -> R.string.lng_feed_account_created
            FeedEventTypeEnum.FeedContactCreated -> R.string.lng_feed_contact_created
            FeedEventTypeEnum.FeedMemoCreated -> R.string.lng_feed_added_message
            FeedEventTypeEnum.FeedEmailCreated -> {
                // For emails, incoming uses the "sent" text and outgoing the "wrote" text. For
                // text messages below, the incoming case uses the "wrote" text instead.
                if (item.direction == EmailDirectionEnum.IncomingEmail) R.string.lng_feed_email_sent else R.string.lng_feed_email_wrote
            }
            FeedEventTypeEnum.FeedMassEmailCreated -> {
                if (item.direction == EmailDirectionEnum.IncomingEmail) R.string.lng_feed_email_sent else R.string.lng_feed_email_wrote
            }
            FeedEventTypeEnum.FeedLeadCreated -> R.string.lng_feed_lead_created
            FeedEventTypeEnum.FeedTaskCreated -> R.string.lng_feed_task_created
            FeedEventTypeEnum.FeedOpportunityCreated -> R.string.lng_feed_oppty_created
            FeedEventTypeEnum.FeedAppointmentCreated -> R.string.lng_feed_appointment_created
            FeedEventTypeEnum.FeedTextMessageCreated -> {
                if (item.direction == EmailDirectionEnum.IncomingEmail) R.string.lng_feed_tm_wrote_tm else R.string.lng_feed_tm_sent_tm}
            FeedEventTypeEnum.FeedLeadAdded -> R.string.lng_feed_added_lead
            FeedEventTypeEnum.FeedOpportunityAdded -> R.string.lng_feed_added_oppty
            FeedEventTypeEnum.FeedContactAdded -> R.string.lng_feed_added_contact
            FeedEventTypeEnum.FeedChildAccountAdded -> R.string.lng_feed_added_child_account
            FeedEventTypeEnum.FeedTaskAdded -> R.string.lng_feed_added_task
            FeedEventTypeEnum.FeedAppointmentAdded -> R.string.lng_feed_added_appointment
            FeedEventTypeEnum.FeedCloudObjectAdded -> R.string.lng_feed_added_doc
            FeedEventTypeEnum.FeedNoteAdded -> R.string.lng_feed_added_note
            FeedEventTypeEnum.FeedQuoteAdded -> 0
            FeedEventTypeEnum.FeedMemoAdded -> R.string.lng_feed_added_message
            FeedEventTypeEnum.FeedEmailAdded -> {
                if (item.direction == EmailDirectionEnum.IncomingEmail) R.string.lng_feed_email_sent else R.string.lng_feed_email_wrote
            }
            FeedEventTypeEnum.FeedQuoteStatusChange -> 0
            FeedEventTypeEnum.FeedQuoteMove -> 0
            FeedEventTypeEnum.FeedQuoteAccepted -> 0
            FeedEventTypeEnum.FeedQuoteLost -> 0
            FeedEventTypeEnum.FeedQuoteReactivate -> 0
            FeedEventTypeEnum.FeedClientAssignedAsEditor -> {
                deletedName = targetClientStrippedName
                FeedHelper.getAddedEditorText(entityType)
            }
            FeedEventTypeEnum.FeedUnitAssignedAsEditor -> {
                deletedName = targetUnitStrippedName
                FeedHelper.getAddedEditorText(entityType)
            }
            FeedEventTypeEnum.FeedClientAssignedAsWatcher -> {
                deletedName = targetClientStrippedName
                FeedHelper.getAddedWatcherText(entityType)
            }
            FeedEventTypeEnum.FeedUnitAssignedAsWatcher -> {
                deletedName = targetUnitStrippedName
                FeedHelper.getAddedWatcherText(entityType)
            }
            FeedEventTypeEnum.FeedOwnershipChanged -> {
                // Without a target client, the unassigned text is used. With one, the "me" variant
                // applies when the target is the logged client, and only a different target
                // supplies a name argument. For example, if targetClientId equals loggedClientId,
                // deletedName stays null and only the actor name is formatted in.
                if (item.targetClientId == null){
                    FeedHelper.getUnassignedChangeText(entityType)
                }
                else{
                    val currentUserActor = item.targetClientId!!.uuid == loggedClientId
                    if (!currentUserActor) deletedName = targetClientStrippedName
                    FeedHelper.getOwnershipChangeText(entityType, currentUserActor)
                }

            }
            FeedEventTypeEnum.FeedTaskStatusChange -> {
                // The localized task status is the second name and is never flagged deleted.
                deletedName = DeletedName(GetLang.getTaskStatus(item.status))
                R.string.lng_feed_task_changed_status
            }
            FeedEventTypeEnum.FeedAppointmentCanceled -> R.string.lng_feed_appointment_cancelled
            FeedEventTypeEnum.FeedInvitationToAppointment -> {
                // If the logged client is the invitee, the "you" sentence needs no name. Otherwise
                // the name falls back from invitedClientName to the invited contact name, then to
                // the invitation email, and finally to the unknown label. Each fallback is taken
                // when strOrNull yields null.
                if (item.invitedClientId?.uuid == loggedClientId){
                    R.string.lng_feed_appointment_you_were_invited
                }
                else{
                    val sender = item.email
                    deletedName = DeletedName(
                            stripText(item.invitedClientName.strOrNull() ?: sender?.invitedContactName?.strOrNull() ?: sender?.email?.strOrNull() ?: GetLang.strById(
                            R.string.lng_feed_unknown))
                    )
                    R.string.lng_feed_appointment_user_was_invited
                }
            }
            FeedEventTypeEnum.FeedLeadOpportunityLost -> FeedHelper.getLeadOpptyLostText(entityType)
            FeedEventTypeEnum.FeedLeadOpportunityReactivate -> FeedHelper.getLeadOpptyReactivateText(entityType)
            FeedEventTypeEnum.FeedLeadQualification -> R.string.lng_feed_lead_qualified
            FeedEventTypeEnum.FeedOpportunityBackToLead -> R.string.lng_feed_oppty_moved_to_lead
            FeedEventTypeEnum.FeedOpportunityMove -> {
                // The step name, stripped of bold tags, is the second name.
                deletedName = DeletedName(stripText(item.stepName))
                R.string.lng_feed_oppty_moved_to_step
            }
            FeedEventTypeEnum.FeedOpportunityWon -> R.string.lng_feed_oppty_won
            FeedEventTypeEnum.FeedProjectAdded -> 0
            FeedEventTypeEnum.FeedProjectStatusChange -> 0
            FeedEventTypeEnum.FeedResponseToAppointmentInvitation -> {
                // Exhaustive over InviteeResponseEnum, so each response has its own text.
                when(item.response){
                    InviteeResponseEnum.Accepted -> R.string.lng_feed_appointment_invitation_confirmed
                    InviteeResponseEnum.Rejected -> R.string.lng_feed_appointment_invitation_rejected
                    InviteeResponseEnum.NoResponse -> R.string.lng_feed_appointment_invitation_no_response
                }
            }
            FeedEventTypeEnum.FeedScheduledMassEmailCreated -> 0
            FeedEventTypeEnum.FeedScheduledEmailAdded -> 0
        }
        // The empty result is cached too, so the when does not run again for this client.
        if (fmt == 0){
            eventTextClientId = loggedClientId
            eventText = ""
            return eventText!!
        }
        // Italic tags in the resource become bold tags, so the names become bold groups.
        // filterNotNull drops a missing second name, so a resource with a single placeholder
        // receives only the actor name.
        val str = String.format(GetLang.strById(fmt).replace("<i>", "<b>").replace("</i>", "</b>"),
                *arrayOf(actorSender.toString(), deletedName?.toString()).filterNotNull().toTypedArray())

        // Index 0 holds the actor's deleted flag and index 1 the second name's flag. The
        // groupIndex lookup below reads this array, so the first bold group takes the actor's
        // color and the second takes the other name's color; only two groups are covered.
        val isRed = arrayOf(actorSender.isDeleted, deletedName?.isDeleted ?: false)
        eventText = str.getSpannable(
                "b"
        ) { groupIndex ->
            arrayOf<Any>(StyleSpan(Typeface.BOLD), ForegroundColorSpan(ContextCompat.getColor(context, if (isRed[groupIndex]) R.color.colorDeleted else R.color.colorBlack900)))
        }
        eventTextClientId = loggedClientId
        return eventText!!
    }

    /**
     * entityType is fixed here once. The lazy card parts below read it, and nothing recomputes it
     * later.
     */
    init {
        entityType = getEntityTypeInternal()
    }

    /**
     * Chooses buttons and their counts by header type. Notes and documents get null, and text
     * messages get an empty map. Leads, opportunities, accounts and contacts get watchers and
     * documents. Emails get watchers and attachments. Messages, tasks and appointments get
     * comments, then attendees for appointments or watchers for the others, then documents.
     * Attendees and watchers both use entitySharedUsersUnitsCount.
     */
    private fun getButtonsInternal(): MutableMap<FeedPreviewViewHolder.Button, Int>? {
        return when {
            entityType == FeedHeaderView.FeedEntityType.Note || entityType == FeedHeaderView.FeedEntityType.Document -> null
            entityType == FeedHeaderView.FeedEntityType.Lead || entityType == FeedHeaderView.FeedEntityType.Opportunity || entityType == FeedHeaderView.FeedEntityType.Account || entityType == FeedHeaderView.FeedEntityType.Contact -> mutableMapOf(
                FeedPreviewViewHolder.Button.Watchers to item.entitySharedUsersUnitsCount,
                FeedPreviewViewHolder.Button.Documents to item.entityCloudObjectsCount
            )
            entityType == FeedHeaderView.FeedEntityType.ReceivedEmail || entityType == FeedHeaderView.FeedEntityType.SentEmail -> mutableMapOf(
                FeedPreviewViewHolder.Button.Watchers to item.entitySharedUsersUnitsCount,
                FeedPreviewViewHolder.Button.Attachments to item.entityCloudObjectsCount
            )
            entityType == FeedHeaderView.FeedEntityType.ReceivedTextMessage || entityType == FeedHeaderView.FeedEntityType.SentTextMesage -> mutableMapOf()
            entityType == FeedHeaderView.FeedEntityType.Message || entityType is FeedHeaderView.FeedEntityType.Task || entityType is FeedHeaderView.FeedEntityType.Appointment -> mutableMapOf(
                FeedPreviewViewHolder.Button.Comments to item.entityCommentsCount,
                (if (entityType is FeedHeaderView.FeedEntityType.Appointment) FeedPreviewViewHolder.Button.Attendees else FeedPreviewViewHolder.Button.Watchers) to item.entitySharedUsersUnitsCount,
                FeedPreviewViewHolder.Button.Documents to item.entityCloudObjectsCount
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    val buttons : MutableMap<FeedPreviewViewHolder.Button, Int>? by lazy { getButtonsInternal() }

    /**
     * Maps the item's simple entity type name to a header type, with emails and text messages
     * split by direction. Appointments and tasks carry the item's activity type, which must be
     * non-null or the !! throws during construction.
     */
    private fun getEntityTypeInternal(): FeedHeaderView.FeedEntityType {
        val entityType = EntityType.fromSimpleName(item.entityType)

        return when(entityType){
            EntityType.Email -> {
                if (item.direction == EmailDirectionEnum.IncomingEmail)
                    FeedHeaderView.FeedEntityType.ReceivedEmail
                else
                    FeedHeaderView.FeedEntityType.SentEmail
            }
            EntityType.TextMessage -> {
                if (item.direction == EmailDirectionEnum.IncomingEmail)
                    FeedHeaderView.FeedEntityType.ReceivedTextMessage
                else
                    FeedHeaderView.FeedEntityType.SentTextMesage
            }
            EntityType.Document -> FeedHeaderView.FeedEntityType.Document
            EntityType.Account -> FeedHeaderView.FeedEntityType.Account
            EntityType.Contact -> FeedHeaderView.FeedEntityType.Contact
            EntityType.Opportunity -> FeedHeaderView.FeedEntityType.Opportunity
            EntityType.Lead -> FeedHeaderView.FeedEntityType.Lead
            EntityType.Note -> FeedHeaderView.FeedEntityType.Note
            EntityType.Appointment -> FeedHeaderView.FeedEntityType.Appointment(item.entityActivityType!!)
            EntityType.Task -> FeedHeaderView.FeedEntityType.Task(item.entityActivityType!!)
            EntityType.Message -> FeedHeaderView.FeedEntityType.Message
            is EntityType.AbstractEntityType -> TODO("AbstractEntityType not implemented: $entityType")
        }
    }

    /**
     * True when the item reports its content as available, or when the item is not an email at
     * all. For example, a note gives true whatever its flag says, while a sent email with the flag
     * false gives false.
     */
    fun isEmailContentAvailable() : Boolean{
        return item.isEmailContentAvailable || !listOf(FeedHeaderView.FeedEntityType.ReceivedEmail.type, FeedHeaderView.FeedEntityType.SentEmail.type).contains(EntityType.fromSimpleName(item.entityType))
    }

    fun isDocument() : Boolean {
        return item.graphql_event_type == FeedEventTypeEnum.FeedCloudObjectAdded
    }

    /**
     * Text messages and notes have no title line. Emails whose content is unavailable hide their
     * name as well.
     */
    fun getEntityName() : String{
        return when(item.graphql_event_type){
            FeedEventTypeEnum.FeedTextMessageCreated -> ""
            FeedEventTypeEnum.FeedNoteAdded -> ""
            else -> if (isEmailContentAvailable()) item.entityName else ""
        }
    }

    class Entity(val type: EntityType, val uuid : Uuid){}

    /**
     * Only a contact with a primary account id yields a subtitle link, and it points at that
     * account; every other case returns null.
     */
    fun getSubtitleEntity() : Entity?{
        var ret : Entity? = null
        if (entityType == FeedHeaderView.FeedEntityType.Contact){
            val acc = item.primaryAccountId
            if (acc != null)
                ret = Entity(EntityType.Account, acc)
        }
        return ret
    }

    /**
     * Opportunities show their value as a localized currency string; a missing value is shown as
     * 0.0, and the symbol lambda is called only in this case. Accounts show the industry, and
     * contacts show job title and account.
     */
    fun getSubtitle(currencySymbol : () -> String) : CharSequence{
        return when (entityType) {
            FeedHeaderView.FeedEntityType.Opportunity -> FormatterUtils.getLocalizedCurrencyValueString(
                item.value
                    ?: 0.0, currencySymbol()
            )
            FeedHeaderView.FeedEntityType.Account -> item.industryName
            FeedHeaderView.FeedEntityType.Contact -> {
                val hasAccount = item.primaryAccountName.length > 0
                val hasJobTitle = item.primaryAccountJobName.length > 0
                // With both parts present, the account name is wrapped in bold tags so that
                // getSpannable with "b" marks it with an underline span. The single-part cases
                // return the raw text without stripping.
                if (hasAccount && hasJobTitle)
                        GetLang.strById(
                            R.string.lng_at,
                            stripText(item.primaryAccountJobName),
                            "<b>" + stripText(item.primaryAccountName) + "</b>"
                        ).getSpannable("b"
                    ){ UnderlineSpan() }
                else if (hasAccount)
                    item.primaryAccountName
                else if (hasJobTitle)
                    item.primaryAccountJobName
                else
                    ""
            }
            else -> ""
        }

    }

    val modified : Date
        get() = item.modified

    /**
     * Card body text: the description for appointments and tasks, and the entity name for text
     * messages. Emails get the summary, or a privacy notice when content is unavailable. Notes get
     * their name with HTML tags removed.
     */
    fun getMessage() : String{
        return when {
            entityType is FeedHeaderView.FeedEntityType.Appointment || entityType is FeedHeaderView.FeedEntityType.Task -> item.description_val
            entityType == FeedHeaderView.FeedEntityType.ReceivedTextMessage || entityType == FeedHeaderView.FeedEntityType.SentTextMesage -> item.entityName
            entityType == FeedHeaderView.FeedEntityType.ReceivedEmail || entityType == FeedHeaderView.FeedEntityType.SentEmail -> if (isEmailContentAvailable()) item.bodySummary else GetLang.strById(R.string.lng_email_private_content)
            entityType == FeedHeaderView.FeedEntityType.Note -> GetLang.removeHtmlTags(item.entityName)
            else -> ""
        }

    }

    val detailEntityId : Uuid
        get() = item.entityId

    /**
     * Only email entities have email data; every other type returns null.
     */
    fun getEmailData() : EmailData?{
        return if (entityType.type == EntityType.Email){
            EmailData(item.entityId, item.sender, item.recipient, item.cc, item.isTracked, item.hasTrackingEvent)
        }
        else
            null
    }

    /**
     * One row in the card's info area; isRed carries the deleted flag of the owner or unit name.
     */
    class InfoItem(val status: FeedPreviewViewHolder.Info, val imageUrl: String = "", val value: String, val isRed: Boolean = false)
    private fun getSalesUnitInfo() : InfoItem{
        /**
         * Destructuring uses DeletedName's data class components, so name becomes value and
         * isDeleted becomes isRed.
         */
        val (value, isRed) = getDeletedStrippedName(
                item.unitName,
                item.unitIsDeleted,
                DeletedOrInactive.Deleted
        )
        return InfoItem(FeedPreviewViewHolder.Info.SalesUnit, item.unitPictureUrl, value, isRed)
    }
    private fun getOwnerInfo() : InfoItem{
        val (value, isRed) = getDeletedStrippedName(
                item.ownerName,
                item.ownerIsDeleted,
                DeletedOrInactive.Inactive
        )
        return InfoItem(FeedPreviewViewHolder.Info.Owner, item.ownerPictureUrl, value, isRed)
    }
    private fun getPhoneInfo() : InfoItem{
        return InfoItem(FeedPreviewViewHolder.Info.Phone, value = item.primaryPhone)
    }
    private fun getEmailInfo() : InfoItem{
        return InfoItem(FeedPreviewViewHolder.Info.Email, value = item.primaryEmail)
    }
    private fun getDaysInQueueInfo() : InfoItem{
        // getQuantityString chooses the plural form by the count and also passes the count as the
        // format argument, so 1 day and 5 days can read differently.
        return InfoItem(FeedPreviewViewHolder.Info.DaysInQueue, value = context.resources.getQuantityString(R.plurals.lng_feed_days_old, item.daysInQueue, item.daysInQueue))
    }
    private fun getVelocityInfo() : InfoItem{
        return InfoItem(FeedPreviewViewHolder.Info.Velocity, value = context.resources.getQuantityString(R.plurals.lng_feed_days_in_step, item.daysInStep, item.daysInStep))
    }
    private fun getRankingStatus() : InfoItem{
        return InfoItem(FeedPreviewViewHolder.Info.Ranking, value = item.ranking.toString())
    }

    /**
     * Info rows by header type. Messages, emails, text messages, documents and notes get none.
     * Accounts and contacts get unit, owner, phone and email. Leads and opportunities get unit,
     * owner, an age row and ranking; the age row is days in queue for leads and days in step for
     * opportunities. Tasks and appointments get unit and owner.
     */
    private fun getInfoDataInternal() : List<InfoItem>{
        return when {
            entityType == FeedHeaderView.FeedEntityType.Message
                    || entityType == FeedHeaderView.FeedEntityType.ReceivedEmail
                    || entityType == FeedHeaderView.FeedEntityType.SentEmail
                    || entityType == FeedHeaderView.FeedEntityType.ReceivedTextMessage
                    || entityType == FeedHeaderView.FeedEntityType.SentTextMesage
                    || entityType == FeedHeaderView.FeedEntityType.Document
                    || entityType == FeedHeaderView.FeedEntityType.Note -> emptyList()
            entityType == FeedHeaderView.FeedEntityType.Account || entityType == FeedHeaderView.FeedEntityType.Contact -> listOf(getSalesUnitInfo(), getOwnerInfo(), getPhoneInfo(), getEmailInfo())
            entityType == FeedHeaderView.FeedEntityType.Opportunity || entityType == FeedHeaderView.FeedEntityType.Lead -> listOf(
                getSalesUnitInfo(),
                getOwnerInfo(),
                if (entityType == FeedHeaderView.FeedEntityType.Lead) getDaysInQueueInfo() else getVelocityInfo(),
                getRankingStatus()
            )
            entityType is FeedHeaderView.FeedEntityType.Appointment || entityType is FeedHeaderView.FeedEntityType.Task -> listOf(getSalesUnitInfo(), getOwnerInfo())
            else -> throw NoWhenBranchMatchedException()
        }
    }
    /**
     * Built once per binding, like the other lazy card parts.
     */
    val infoData : List<InfoItem> by lazy { getInfoDataInternal() }

    val statusData : StatusData? by lazy { getStatusDataInternal() }

    private fun formattedDate(date: DateNoTime) : String{
        return TimeUtils.getFormattedDate(date,  TimeZone.getDefault())
    }

    /**
     * The reminder is compared with the current time only when dateData is first read. A reminder
     * that passes later keeps showing as Normal for this binding.
     */
    private fun getReminder() : FeedCardView.Reminder?{
        val rem = item.reminder ?: return null

        return if (rem < Date()){
            FeedCardView.Reminder.Overdue
        } else
            FeedCardView.Reminder.Normal
    }
    /**
     * Only opportunities, appointments and tasks have a date line. Opportunities turn red when the
     * closing date is overdue, and appointments are never red. A task without a due date gets
     * empty date text and passes null to getIsOverdue.
     */
    private fun getDateDataInternal() : DateData?{
        return when {
            entityType == FeedHeaderView.FeedEntityType.Opportunity -> DateData(formattedDate(item.closingDate),
                TimeUtils.getIsOverdue(item.closingDate)
            )
            entityType is FeedHeaderView.FeedEntityType.Appointment -> DateData(TimeUtils.getFormattedFromTo(item.startDate, item.endDate, false),
                false, item.hasRecurrence, getReminder())
            entityType is FeedHeaderView.FeedEntityType.Task -> {
                val taskDate = item.dueDate
                val strDate = if (taskDate != null) formattedDate(taskDate) else ""
                DateData(strDate, TimeUtils.getIsOverdue(taskDate), item.hasRecurrence, getReminder())
            }
            else -> null
        }

    }
    val dateData : DateData? by lazy { getDateDataInternal() }

    /**
     * Each status maps to a feed color. These whens over status enums have no else branch, so a
     * new enum constant must be given a color before the code compiles.
     */
    private fun getAppointmentStatusLabel(status: ActivityStatusEnum) : FeedCardView.Label{
        return FeedCardView.Label(
            color = when (status) {
                ActivityStatusEnum.NotStarted -> R.color.feed_red
                ActivityStatusEnum.InProgress -> R.color.feed_blue
                ActivityStatusEnum.Waiting -> R.color.feed_blue
                ActivityStatusEnum.Completed -> R.color.feed_green
                ActivityStatusEnum.Deferred -> R.color.feed_gray
                ActivityStatusEnum.Canceled -> R.color.feed_gray
            }, status = getActivityStatus(status)
        )
    }
    private fun getTaskStatusLabel(status: TaskStatusEnum) : FeedCardView.Label{
        return FeedCardView.Label(
            color = when (status) {
                TaskStatusEnum.NotStarted -> R.color.feed_red
                TaskStatusEnum.InProgress -> R.color.feed_blue
                TaskStatusEnum.Waiting -> R.color.feed_blue
                TaskStatusEnum.Completed -> R.color.feed_green
                TaskStatusEnum.Deferred -> R.color.feed_gray
                } , status = GetLang.getTaskStatus(status)
        )
    }
    private fun getPriorityStatusLabel(priority : PriorityEnum) : FeedCardView.Label{
        return FeedCardView.Label(
            color = when (priority) {
                PriorityEnum.Low -> R.color.feed_blue
                PriorityEnum.Medium -> R.color.feed_light_gray
                PriorityEnum.High -> R.color.feed_red
                } , status = getTaskPriority(priority)
        )
    }
    private fun getOpportunityStatusLabel(status : OpptyStatusEnum) : FeedCardView.Label{
        return FeedCardView.Label(
            color = when (status) {
                OpptyStatusEnum.Open -> R.color.feed_blue
                OpptyStatusEnum.Lost -> R.color.feed_red
                OpptyStatusEnum.Won -> R.color.feed_green
                } , status = GetLangKt.getOpportunityStatus(status)
        )
    }
    private fun getLeadStatusLabel(status : LeadStatusEnum) : FeedCardView.Label{

        return FeedCardView.Label(
            color = when (status) {
                LeadStatusEnum.Open -> R.color.feed_blue
                LeadStatusEnum.Lost -> R.color.feed_red
                LeadStatusEnum.Qualified -> R.color.feed_green
                } , status = GetLangKt.getLeadStatus(status)
        )
    }
    /**
     * Appointments get one status label, and tasks a priority label followed by a status label.
     * Accounts and contacts get tags only. Opportunities and leads get a status label plus tags.
     * Any other type returns null.
     */
    private fun getStatusDataInternal() : StatusData?{
        val labels = arrayListOf<FeedCardView.Label>()
        return when {
            entityType is FeedHeaderView.FeedEntityType.Appointment -> {
                labels.add(getAppointmentStatusLabel(item.appointmentStatus))
                StatusData(labels)
            }
            entityType is FeedHeaderView.FeedEntityType.Task -> {
                labels.add(getPriorityStatusLabel(item.priority))
                labels.add(getTaskStatusLabel(item.taskStatus))
                StatusData(labels)
            }
            entityType == FeedHeaderView.FeedEntityType.Account -> StatusData(emptyList(), item.tags.map{ FeedLacoTagItem(it)})
            entityType == FeedHeaderView.FeedEntityType.Contact -> StatusData(emptyList(), item.tags.map{ FeedLacoTagItem(it)})
            entityType == FeedHeaderView.FeedEntityType.Opportunity -> {
                labels.add(getOpportunityStatusLabel(item.opportunityStatus))
                StatusData(labels, item.tags.map{ FeedLacoTagItem(it)})
            }
            entityType == FeedHeaderView.FeedEntityType.Lead -> {
                labels.add(getLeadStatusLabel(item.leadStatus))
                StatusData(labels, item.tags.map{ FeedLacoTagItem(it)})
            }
            else -> null
        }
    }

    /**
     * Renders field values for getDebugInfo. Null becomes "(null)", and dates become zero-padded
     * year-month-day. Lists are rendered recursively in brackets, and an empty list becomes an
     * empty string, which the caller treats as empty.
     */
    private fun objToString(obj: Any?): String {
        if (obj == null) return "(null)"

        return when (obj){
            is Uuid -> obj.uuid
            is DateNoTime -> String.format("%02d-%02d-%02d", obj.year, obj.month, obj.day)
            is ActivityType_val -> obj.name
            is FeedLinkedEntity_val -> obj.entity + ": " + obj.label
            is FeedEmailAppointmentInvitation_val -> "e: " +  obj.email + ", c: " + obj.invitedContactName
            is List<*> -> if (obj.isNotEmpty()) "[" + obj.map{objToString(it)}.joinToString(", ") + "]" else ""
            else -> obj.toString()
        }
    }

    /**
     * Lists each declared field of the item's runtime class as "name: value", one per line. With
     * showNull false, nulls, empty strings and values that render empty are skipped. With showNull
     * true they are shown, and empty renderings appear as "(empty)".
     */
    fun getDebugInfo(showNull : Boolean) : CharSequence {
        val ret = SpannableStringBuilder()
        for (PI in item::class.java.declaredFields){

            val value = PI.get(item)
            if (!showNull && (value == null || (value is String && value.length == 0))) {
                continue
            }

            var voValue = objToString(value)
            if (voValue.isEmpty()) {
                if (!showNull)
                    continue
                else
                    voValue = "(empty)"
            }

            // The newline goes before every entry except the first, so there is no trailing line
            // break.
            if (ret.isNotEmpty())
                ret.append('\n')

            // Only the field name and its colon carry the color span.
            ret.append(PI.name + ": ", ForegroundColorSpan(-0x5f5f60), 0)
            ret.append(voValue)
        }
        return ret
    }
}
