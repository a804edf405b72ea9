// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.ActivityStatusEnum;
import com.talrivo.libpipeliner.constants.ActivityTypeIconEnum;
import com.talrivo.libpipeliner.constants.EmailDirectionEnum;
import com.talrivo.libpipeliner.constants.FeedEmailTypeEnum;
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

import org.json.JSONArray;
import org.json.JSONObject;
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
 * (modified) first, in one page, as a saved feed view shows them (shows). A record's feed (findByFilter): the items linked to that record,
 * messages, activities and emails as its filter shows them. An email opened (loadRemoteEmail) is
 * the Email record of that id.
 */
@Implements(value = FeedRepository.class, callNativeMethodsByDefault = true)
public class ShadowFeedRepository extends ShadowCppBackedClass {
    /** The mobile app's Application id (the stand-in's records come from it unless they name another). */
    static final String MOBILE = "00000000-0000-0000-0000-000000000003";

    @Implementation
    protected FeedResultData findByProfile(Profile profile, String searchQuery) {
        return feed(null, true, true, true, profile == null || profile.isHardCoded() ? null : (JSONObject) ShadowAbstractEntity.of(profile).value("filter"));
    }

    @Implementation
    protected FeedResultData findByFilter(FeedTabFilterData filter, Uuid entityId, String entityClassName, String searchQuery) {
        return feed(entityId.uuid, filter.showMemo, filter.showActivities, filter.showEmail, null);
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

    private static FeedResultData feed(String linkedTo, boolean memos, boolean activities, boolean emails, JSONObject view) {
        List<AbstractEntity> entities = new ArrayList<>(memos ? Engine.store().all("Memo") : new ArrayList<>());
        entities.addAll(activities ? Engine.store().all("Activity") : new ArrayList<>());
        entities.addAll(emails ? Engine.store().all("Email") : new ArrayList<>());
        entities.sort(Comparator.comparing(AbstractEntity::getModifiedAt).reversed());
        List<FeedResultItem> items = new ArrayList<>();
        for (AbstractEntity e : entities) {
            ShadowAbstractEntity s = ShadowAbstractEntity.of(e);
            List<FeedLinkedEntity_val> linked = new ArrayList<>();
            List<AbstractEntity> others = new ArrayList<>(List.of(e));
            boolean keep = linkedTo == null;
            for (AbstractEntity relation : Engine.store().where("FeedRelation", "feed_entity_id", e.getId().uuid)) {
                AbstractEntity other = ShadowAbstractEntity.of(relation).ref("linked_entity_id");
                String type = ShadowAbstractEntity.of(other).getEntityName();
                linked.add(new FeedLinkedEntity_val(type, other.getId(), true, ShadowAbstractEntity.of(other).displayName(), type, false));
                keep |= other.getId().uuid.equals(linkedTo);
                others.add(other);
            }
            if (!e.isDeleted() && keep && shows(view, e, s, others)) {
                items.add(item(e, s, linked));
            }
        }
        return new FeedResultData(items, "", false);
    }

    /**
     * Whether a feed view's filter (ShadowFeedProfileContent; null: none) shows the item: its kind
     * (messages, activities of the types chosen, emails of the types chosen: incoming or outgoing),
     * its sender (a message's or activity's owner, an email's user by address) and the sender's
     * unit, its application, its documents (messages and emails), a favorite among it and its
     * records, its creation day in the period.
     */
    private static boolean shows(JSONObject view, AbstractEntity e, ShadowAbstractEntity s, List<AbstractEntity> records) {
        if (view == null) {
            return true;
        }
        boolean email = s.type.equals("Email");
        boolean activity = e instanceof Activity;
        if (!view.optBoolean(email ? "show_email" : activity ? "show_activities" : "show_memo", true)
                || activity && !holds(view.optJSONArray("activity_types"), s.str("type_id"), false)
                || email && !holds(view.optJSONArray("email_types"), String.valueOf((s.integer("direction") == EmailDirectionEnum.OutgoingEmail.getValue()
                        ? FeedEmailTypeEnum.Outgoing : FeedEmailTypeEnum.Incoming).getValue()), false)) {
            return false;
        }
        AbstractEntity sender = s.ref("owner_id");
        for (AbstractEntity c : email ? Engine.store().where("Client", "email", s.str("sender")) : List.<AbstractEntity>of()) {
            sender = c;
        }
        String unit = sender == null || !s.str("unit_id").isEmpty() ? s.str("unit_id") : ShadowAbstractEntity.of(sender).str("unit_id");
        boolean documents = activity;
        for (AbstractEntity d : Engine.store().where("CloudObject", "linked_entity_id", s.id)) {
            documents |= !d.isDeleted();
        }
        boolean favorite = false;
        for (AbstractEntity r : records) {
            favorite |= ShadowFavoriteManager.relation(r) != null;
        }
        return holds(view.optJSONArray("senders"), sender == null ? "" : ShadowAbstractEntity.of(sender).id, true)
                && holds(view.optJSONArray("sender_units"), unit, true)
                && holds(view.optJSONArray("applications"), application(s), true)
                && (documents || !view.optBoolean("only_attachments"))
                && (favorite || !view.optBoolean("only_favorite"))
                && ListQuery.in(view.optJSONObject("period"), Voyagers.day(s, "created"));
    }

    /** Whether the list holds the value; an absent list holds all, an empty one all when emptyIsAll. */
    private static boolean holds(JSONArray list, String value, boolean emptyIsAll) {
        if (list == null || emptyIsAll && list.length() == 0) {
            return true;
        }
        for (int i = 0; i < list.length(); i++) {
            if (list.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The id of the application the item came from: its "application_id", else the mobile app. */
    private static String application(ShadowAbstractEntity s) {
        return s.str("application_id").isEmpty() ? MOBILE : s.str("application_id");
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
        AbstractEntity application = Engine.store().find("Application", application(s));
        item.application = new FeedApplication(new Uuid(application(s)), application == null ? "Mobile" : ShadowAbstractEntity.of(application).displayName());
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
