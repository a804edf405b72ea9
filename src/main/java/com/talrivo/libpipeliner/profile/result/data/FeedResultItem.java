/*
 * Flattens one activity-feed entry into a single object. Its common fields cover the actor, the
 * entity, its owner and unit, and the target client, followed by fields grouped under appointment,
 * opportunity, task and text-message headers. graphql_event_type, a FeedEventTypeEnum, records the
 * kind of entry. The one constructor takes every field positionally and assigns each to the public
 * field of the same name, with no defaults, checks or copies. Lists and Date objects are therefore
 * shared with the caller, and a mutation on either side shows up on both.
 */
package com.talrivo.libpipeliner.profile.result.data;

import com.talrivo.libpipeliner.constants.ActivityStatusEnum;
import com.talrivo.libpipeliner.constants.EmailDirectionEnum;
import com.talrivo.libpipeliner.constants.InviteeResponseEnum;
import com.talrivo.libpipeliner.constants.LeadStatusEnum;
import com.talrivo.libpipeliner.constants.OpptyStatusEnum;
import com.talrivo.libpipeliner.constants.PriorityEnum;
import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.constants.TextMessageStatusEnum;
import com.talrivo.libpipeliner.entity.EntityFlags;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;
import com.talrivo.libpipeliner.util.date.DateNoTime;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances serialized before the change no longer
 * deserialize.
 */
public class FeedResultItem implements Serializable {

    //Activity feed item default fields
    public FeedEventTypeEnum graphql_event_type;
    public Uuid actorClientId;
    /**
     * Boxed Boolean, unlike the primitive flags further down, so it can be null. Unboxing it in a
     * condition then throws NullPointerException. The same holds for the other IsDeleted fields.
     */
    public Boolean actorClientIsDeleted;
    public String actorClientName;
    public String actorClientPictureUrl;
    /**
     * java.util.Date is mutable and stored by reference, so a caller that changes the Date it
     * passed also changes this item's time. This applies to modified, reminder, startDate and
     * endDate as well.
     */
    public Date created;
    public ActivityType_val entityActivityType;
    /**
     * Counts are taken as given and are never derived from any list in this class.
     */
    public int entityCloudObjectsCount;
    public int entityCommentsCount;
    public Uuid entityId;
    /**
     * Both link lists are held by reference, so a list mutated after construction changes this
     * item. A null argument is stored as null.
     */
    public List<FeedLinkedEntity_val> entityLinkedEntities;
    public String entityName;
    public List<FeedLinkedEntity_val> entitySharedUsersUnits;
    /**
     * Kept apart from entitySharedUsersUnits and never checked against its size, so a two-element
     * list with a count of 5 is stored exactly as passed.
     */
    public int entitySharedUsersUnitsCount;
    public String entityType;
    public Date modified;
    public Uuid sourceEntityId;
    public String sourceEntityType;

    public String industryName;
    public Uuid primaryAccountId;
    public String primaryAccountJobName;
    public String primaryAccountName;
    /**
     * Boxed Double, so it can be null, which is distinct from 0.0.
     */
    public Double value;

    public Boolean ownerIsDeleted;
    public String ownerName;
    public String ownerPictureUrl;

    public Boolean unitIsDeleted;
    public String unitName;
    public String unitPictureUrl;

    public List<AttachmentsPictureEntity_val> attachmentsPictures;

    public String description_val;
    public boolean hasRecurrence;
    public EntityFlags label;
    public String primaryEmail;
    public String primaryPhone;
    public int ranking;
    public Date reminder;

    public Uuid targetClientId;
    public Boolean targetClientIsDeleted;
    public String targetClientName;
    public String targetClientPictureUrl;

    //FeedAppointment
    public ActivityStatusEnum appointmentStatus;

    public String bodySummary;
    public String cc;
    /**
     * DateNoTime rather than java.util.Date, so closingDate and dueDate cannot be passed where
     * startDate or endDate belong without a compile error.
     */
    public DateNoTime closingDate;
    public int daysInQueue;
    public int daysInStep;
    public EmailDirectionEnum direction;
    public DateNoTime dueDate;
    /**
     * Despite its name, this holds an invitation object, not a String. sender, recipient and cc
     * are separate String fields.
     */
    public FeedEmailAppointmentInvitation_val email;
    public Date endDate;
    public Uuid invitedClientId;
    public Boolean invitedClientIsDeleted;
    public String invitedClientName;
    public String invitedClientPictureUrl;
    public LeadStatusEnum leadStatus;

    //FeedOpportunity
    public OpptyStatusEnum opportunityStatus;

    public PriorityEnum priority;
    public String recipient;
    public String sender;
    public Uuid senderId;
    public Boolean senderIsDeleted;
    public String senderName;
    public String senderPictureUrl;
    public ProfileEntityType senderType;
    public Date startDate;

    public Uuid targetUnitId;
    public Boolean targetUnitIsDeleted;
    public String targetUnitName;
    public String targetUnitPictureUrl;

    //FeedTask
    public TaskStatusEnum taskStatus;

    public InviteeResponseEnum response;
    /**
     * Same type as taskStatus, with only response between them in the constructor, so swapping the
     * two arguments compiles. The constructor stores each one independently.
     */
    public TaskStatusEnum status;
    public String stepName;
    public int stepOrder;

    public boolean isTracked;
    public Uuid parentEmailId;
    public boolean hasTrackingEvent;
    public FeedApplication application;

    public boolean isEmailContentAvailable;

    public List<FeedTag> tags;

    /**
     * The constructor does not tie this flag to actorPhoneNumber: a true flag can arrive with a
     * null number, and the reverse.
     */
    public boolean showActorPhoneNumber;
    public String actorPhoneNumber;

    //FeedTextMessage
    public TextMessageStatusEnum textMessageStatus;
    public Uuid textMessageConversationId;
    /**
     * Stored as passed, like the other counts; no conversation list exists here to check it
     * against.
     */
    public int textMessageConversationItemCount;

    /**
     * Parameters follow field declaration order exactly. Long runs of same-typed arguments, such
     * as the String name and picture-URL pairs, mean a misplaced argument compiles silently. A new
     * field must go in at its declaration, in the matching parameter position and in an assignment
     * here.
     */
    public FeedResultItem(FeedEventTypeEnum graphql_event_type, Uuid actorClientId, Boolean actorClientIsDeleted, String actorClientName, String actorClientPictureUrl, Date created, ActivityType_val entityActivityType, int entityCloudObjectsCount, int entityCommentsCount, Uuid entityId, List<FeedLinkedEntity_val> entityLinkedEntities, String entityName, List<FeedLinkedEntity_val> entitySharedUsersUnits, int entitySharedUsersUnitsCount, String entityType, Date modified, Uuid sourceEntityId, String sourceEntityType, String industryName, Uuid primaryAccountId, String primaryAccountJobName, String primaryAccountName, Double value, Boolean ownerIsDeleted, String ownerName, String ownerPictureUrl, Boolean unitIsDeleted, String unitName, String unitPictureUrl, List<AttachmentsPictureEntity_val> attachmentsPictures, String description_val, boolean hasRecurrence, EntityFlags label, String primaryEmail, String primaryPhone, int ranking, Date reminder, Uuid targetClientId, Boolean targetClientIsDeleted, String targetClientName, String targetClientPictureUrl, ActivityStatusEnum appointmentStatus, String bodySummary, String cc, DateNoTime closingDate, int daysInQueue, int daysInStep, EmailDirectionEnum direction, DateNoTime dueDate, FeedEmailAppointmentInvitation_val email, Date endDate, Uuid invitedClientId, Boolean invitedClientIsDeleted, String invitedClientName, String invitedClientPictureUrl, LeadStatusEnum leadStatus, OpptyStatusEnum opportunityStatus, PriorityEnum priority, String recipient, String sender, Uuid senderId, Boolean senderIsDeleted, String senderName, String senderPictureUrl, ProfileEntityType senderType, Date startDate, Uuid targetUnitId, Boolean targetUnitIsDeleted, String targetUnitName, String targetUnitPictureUrl, TaskStatusEnum taskStatus, InviteeResponseEnum response, TaskStatusEnum status, String stepName, int stepOrder, boolean isTracked, Uuid parentEmailId, boolean hasTrackingEvent, FeedApplication application, boolean isEmailContentAvailable, List<FeedTag> tags, boolean showActorPhoneNumber, String actorPhoneNumber, TextMessageStatusEnum textMessageStatus, Uuid textMessageConversationId, int textMessageConversationItemCount) {
        this.graphql_event_type = graphql_event_type;
        this.actorClientId = actorClientId;
        this.actorClientIsDeleted = actorClientIsDeleted;
        this.actorClientName = actorClientName;
        this.actorClientPictureUrl = actorClientPictureUrl;
        this.created = created;
        this.entityActivityType = entityActivityType;
        this.entityCloudObjectsCount = entityCloudObjectsCount;
        this.entityCommentsCount = entityCommentsCount;
        this.entityId = entityId;
        this.entityLinkedEntities = entityLinkedEntities;
        this.entityName = entityName;
        this.entitySharedUsersUnits = entitySharedUsersUnits;
        this.entitySharedUsersUnitsCount = entitySharedUsersUnitsCount;
        this.entityType = entityType;
        this.modified = modified;
        this.sourceEntityId = sourceEntityId;
        this.sourceEntityType = sourceEntityType;
        this.industryName = industryName;
        this.primaryAccountId = primaryAccountId;
        this.primaryAccountJobName = primaryAccountJobName;
        this.primaryAccountName = primaryAccountName;
        this.value = value;
        this.ownerIsDeleted = ownerIsDeleted;
        this.ownerName = ownerName;
        this.ownerPictureUrl = ownerPictureUrl;
        this.unitIsDeleted = unitIsDeleted;
        this.unitName = unitName;
        this.unitPictureUrl = unitPictureUrl;
        this.attachmentsPictures = attachmentsPictures;
        this.description_val = description_val;
        this.hasRecurrence = hasRecurrence;
        this.label = label;
        this.primaryEmail = primaryEmail;
        this.primaryPhone = primaryPhone;
        this.ranking = ranking;
        this.reminder = reminder;
        this.targetClientId = targetClientId;
        this.targetClientIsDeleted = targetClientIsDeleted;
        this.targetClientName = targetClientName;
        this.targetClientPictureUrl = targetClientPictureUrl;
        this.appointmentStatus = appointmentStatus;
        this.bodySummary = bodySummary;
        this.cc = cc;
        this.closingDate = closingDate;
        this.daysInQueue = daysInQueue;
        this.daysInStep = daysInStep;
        this.direction = direction;
        this.dueDate = dueDate;
        this.email = email;
        this.endDate = endDate;
        this.invitedClientId = invitedClientId;
        this.invitedClientIsDeleted = invitedClientIsDeleted;
        this.invitedClientName = invitedClientName;
        this.invitedClientPictureUrl = invitedClientPictureUrl;
        this.leadStatus = leadStatus;
        this.opportunityStatus = opportunityStatus;
        this.priority = priority;
        this.recipient = recipient;
        this.sender = sender;
        this.senderId = senderId;
        this.senderIsDeleted = senderIsDeleted;
        this.senderName = senderName;
        this.senderPictureUrl = senderPictureUrl;
        this.senderType = senderType;
        this.startDate = startDate;
        this.targetUnitId = targetUnitId;
        this.targetUnitIsDeleted = targetUnitIsDeleted;
        this.targetUnitName = targetUnitName;
        this.targetUnitPictureUrl = targetUnitPictureUrl;
        this.taskStatus = taskStatus;
        this.response = response;
        this.status = status;
        this.stepName = stepName;
        this.stepOrder = stepOrder;
        this.isTracked = isTracked;
        this.parentEmailId = parentEmailId;
        this.hasTrackingEvent = hasTrackingEvent;
        this.application = application;
        this.isEmailContentAvailable = isEmailContentAvailable;
        this.tags = tags;
        this.showActorPhoneNumber = showActorPhoneNumber;
        this.actorPhoneNumber = actorPhoneNumber;
        this.textMessageStatus = textMessageStatus;
        this.textMessageConversationId = textMessageConversationId;
        this.textMessageConversationItemCount = textMessageConversationItemCount;
    }
}
