// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.ActivityStatusEnum;
import com.talrivo.libpipeliner.constants.ActivityTypeIconEnum;
import com.talrivo.libpipeliner.constants.EmailDirectionEnum;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.repository.FeedRepository;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.result.data.ActivityType_val;
import com.talrivo.libpipeliner.profile.result.data.FeedApplication;
import com.talrivo.libpipeliner.profile.result.data.FeedEventTypeEnum;
import com.talrivo.libpipeliner.profile.result.data.FeedLinkedEntity_val;
import com.talrivo.libpipeliner.profile.result.data.FeedResultData;
import com.talrivo.libpipeliner.profile.result.data.FeedResultItem;
import com.talrivo.libpipeliner.profile.tabFilter.FeedTabFilterData;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * FeedRepository: the server's feed over the space's records: each message (Memo) as "message
 * added", each task and appointment as "created", by its owner from the mobile app, each email
 * (Email) as from its sender, with the records its FeedRelation records link it to, newest
 * (modified) first, in one page. A record's feed (findByFilter): the items linked to that record,
 * messages, activities and emails as its filter shows them. An email opened (loadRemoteEmail) is
 * the Email record of that id.
 */
@Implements(value = FeedRepository.class, callNativeMethodsByDefault = true)
public class ShadowFeedRepository extends ShadowCppBackedClass {
    @Implementation
    protected FeedResultData findByProfile(Profile profile, String searchQuery) {
        return feed(null, true, true, true);
    }

    @Implementation
    protected FeedResultData findByFilter(FeedTabFilterData filter, Uuid entityId, String entityClassName, String searchQuery) {
        return feed(entityId.uuid, filter.showMemo, filter.showActivities, filter.showEmail);
    }

    /** The space's Email record of that id; an id the server does not know is refused (404). */
    @Implementation
    protected RemoteEmail loadRemoteEmail(Uuid emailToken) throws RemoteLoadException {
        AbstractEntity email = Engine.store().find("Email", emailToken.uuid);
        if (email == null) {
            throw ShadowRemoteLoadException.make(404, 0, "Email not found");
        }
        return ShadowRemoteEmail.of(email);
    }

    private static FeedResultData feed(String linkedTo, boolean memos, boolean activities, boolean emails) {
        List<AbstractEntity> entities = new ArrayList<>(memos ? Engine.store().all("Memo") : new ArrayList<>());
        entities.addAll(activities ? Engine.store().all("Activity") : new ArrayList<>());
        entities.addAll(emails ? Engine.store().all("Email") : new ArrayList<>());
        entities.sort(Comparator.comparing(AbstractEntity::getModifiedAt).reversed());
        List<FeedResultItem> items = new ArrayList<>();
        for (AbstractEntity e : entities) {
            ShadowAbstractEntity s = ShadowAbstractEntity.of(e);
            List<FeedLinkedEntity_val> linked = new ArrayList<>();
            boolean keep = linkedTo == null;
            for (AbstractEntity relation : Engine.store().where("FeedRelation", "feed_entity_id", e.getId().uuid)) {
                AbstractEntity other = ShadowAbstractEntity.of(relation).ref("linked_entity_id");
                String type = ShadowAbstractEntity.of(other).getEntityName();
                linked.add(new FeedLinkedEntity_val(type, other.getId(), true, ShadowAbstractEntity.of(other).displayName(), type, false));
                keep |= other.getId().uuid.equals(linkedTo);
            }
            if (!e.isDeleted() && keep) {
                items.add(item(e, s, linked));
            }
        }
        return new FeedResultData(items, "", false);
    }

    /** A value object made with its constructor: numbers 0, flags as given, the rest null. */
    static <T> T blank(Class<T> c, boolean flags) {
        try {
            Constructor<?> k = c.getConstructors()[0];
            Object[] args = new Object[k.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                Class<?> p = k.getParameterTypes()[i];
                args[i] = p == int.class ? (Object) 0 : p == boolean.class ? (Object) flags : null;
            }
            return c.cast(k.newInstance(args));
        } catch (Exception x) {
            throw new IllegalStateException(x);
        }
    }

    private static FeedResultItem item(AbstractEntity e, ShadowAbstractEntity s, List<FeedLinkedEntity_val> linked) {
        FeedResultItem item = blank(FeedResultItem.class, false);
        AbstractEntity owner = s.ref("owner_id");
        AbstractEntity unit = s.ref("unit_id");
        item.entityType = s.getEntityName();
        item.entityId = e.getId();
        item.entityName = s.displayName().isEmpty() ? s.str("subject") : s.displayName();
        item.entityLinkedEntities = linked;
        item.entitySharedUsersUnits = new ArrayList<>();
        item.tags = new ArrayList<>();
        item.created = e.getCreatedAt();
        item.modified = e.getModifiedAt();
        item.actorClientId = owner == null ? null : owner.getId();
        item.actorClientIsDeleted = false;
        item.actorClientName = owner == null ? "" : ShadowAbstractEntity.of(owner).displayName();
        item.actorClientPictureUrl = "";
        item.ownerName = item.actorClientName;
        item.ownerIsDeleted = false;
        item.ownerPictureUrl = "";
        item.unitName = unit == null ? "" : ShadowAbstractEntity.of(unit).displayName();
        item.unitIsDeleted = false;
        item.unitPictureUrl = "";
        item.description_val = s.str("description");
        item.application = new FeedApplication(new Uuid("00000000-0000-0000-0000-000000000003"), "Mobile");
        item.graphql_event_type = FeedEventTypeEnum.FeedMemoCreated;
        if (e instanceof Activity) {
            AbstractEntity type = ((Activity) e).getActivityType();
            item.entityActivityType = new ActivityType_val(ActivityTypeIconEnum.getItem(ShadowAbstractEntity.of(type).integer("icon_id")),
                    type.getId(), ShadowAbstractEntity.of(type).displayName());
        }
        if (e instanceof Task) {
            item.graphql_event_type = FeedEventTypeEnum.FeedTaskCreated;
            item.dueDate = ((Task) e).getDueDate();
            item.priority = ((Task) e).getPriority();
            item.taskStatus = ((Task) e).getStatus();
        } else if (e instanceof Appointment) {
            item.graphql_event_type = FeedEventTypeEnum.FeedAppointmentCreated;
            item.startDate = ((Appointment) e).getStartDate();
            item.endDate = ((Appointment) e).getEndDate();
            item.hasRecurrence = ((Appointment) e).isRecurrent();
            item.appointmentStatus = ActivityStatusEnum.NotStarted;
        } else if (s.type.equals("Email")) {
            item.graphql_event_type = FeedEventTypeEnum.FeedEmailCreated;
            item.direction = EmailDirectionEnum.getItem(s.integer("direction"));
            item.sender = s.str("sender");
            item.senderName = item.sender;
            item.senderType = ProfileEntityType.Email;
            item.senderIsDeleted = false;
            item.senderPictureUrl = "";
            item.recipient = s.str("to");
            item.cc = s.str("cc");
            item.bodySummary = s.str("body");
            item.isEmailContentAvailable = true;
        }
        return item;
    }
}
