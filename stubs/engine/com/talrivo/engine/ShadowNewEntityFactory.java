// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.FeedComment;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.constants.ScreenTypeEnum;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.NewEntityFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * NewEntityFactory: a new record owned by the signed-in client, not yet persisted (the caller
 * persists it). A task is of the first task type; a call task is of the type named "Call" and is
 * linked to the record the call was with. A new lead or opportunity stands on the given step.
 */
@Implements(value = NewEntityFactory.class, callNativeMethodsByDefault = true)
public class ShadowNewEntityFactory extends ShadowCppBackedClass {
    static AbstractEntity create(String type, Object... fieldsAndValues) {
        Map<String, Object> values = new HashMap<>();
        values.put("created", new Date());
        if (Engine.meta(type).optJSONObject("fields").has("owner_id")) {
            values.put("owner_id", Engine.clientId());
        }
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            values.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        AbstractEntity entity = ShadowAbstractEntity.make(type, UUID.randomUUID().toString(), values);
        ShadowAbstractEntity.of(entity).saved = null;
        return entity;
    }

    /** The id of the record of type named name, or else of its first record. */
    private static String typeId(String type, String name) {
        String first = null;
        for (AbstractEntity t : Engine.store().all(type)) {
            first = first == null ? ShadowAbstractEntity.of(t).id : first;
            if (name.equals(ShadowAbstractEntity.of(t).str("name"))) {
                return ShadowAbstractEntity.of(t).id;
            }
        }
        return first;
    }

    @Implementation
    protected Task createTask() {
        return (Task) create("Task", "type_id", typeId("TaskType", ""));
    }

    @Implementation
    protected Task createCall(FeedLinkedEntity linkedEntity) {
        Task task = (Task) create("Task", "type_id", typeId("TaskType", "Call"));
        if (linkedEntity != null) {
            new ShadowLinkEntityFactory().createFeedEntityRelation(task, linkedEntity);
        }
        return task;
    }

    /** An appointment of the first appointment type, from the next full hour for an hour. */
    @Implementation
    protected Appointment createAppointment() {
        Instant start = Instant.now().truncatedTo(ChronoUnit.HOURS).plus(1, ChronoUnit.HOURS);
        return (Appointment) create("Appointment", "type_id", typeId("AppointmentType", ""),
                "start_date", Date.from(start), "end_date", Date.from(start.plus(1, ChronoUnit.HOURS)));
    }

    /** An email task (of the type named "Email", else the first), linked to the record it is about (when given). */
    @Implementation
    protected Task createEmailTask(FeedLinkedEntity linkedEntity) {
        Task task = (Task) create("Task", "type_id", typeId("TaskType", "Email"));
        if (linkedEntity != null) {
            new ShadowLinkEntityFactory().createFeedEntityRelation(task, linkedEntity);
        }
        return task;
    }

    /** A note on the record (linked_entity_id). */
    @Implementation
    protected Note createNote(FeedLinkedEntity linkedEntity) {
        return (Note) create("Note", "linked_entity_id", ShadowAbstractEntity.of(linkedEntity).id);
    }

    /** A new contact with the values of the fields it shares with the account (address, phone, unit, ...) but its owner. */
    @Implementation
    protected Contact autoPopulateContactFromAccount(Account account) {
        AbstractEntity contact = create("Contact");
        ShadowAbstractEntity from = ShadowAbstractEntity.of(account);
        for (Iterator<String> fields = Engine.meta("Contact").optJSONObject("fields").keys(); fields.hasNext(); ) {
            String field = fields.next();
            if (!field.equals("owner_id") && from.fieldMeta(field) != null && from.value(field) != null) {
                ShadowAbstractEntity.of(contact).set(field, from.value(field));
            }
        }
        return (Contact) contact;
    }

    /** A message, linked to the record it is written on (when given). */
    @Implementation
    protected Memo createMessage(FeedLinkedEntity linkedEntity) {
        Memo memo = (Memo) create("Memo");
        if (linkedEntity != null) {
            new ShadowLinkEntityFactory().createFeedEntityRelation(memo, linkedEntity);
        }
        return memo;
    }

    /** A comment on a message (MemoComment) or an activity (ActivityComment). */
    @Implementation
    protected FeedComment createComment(IHasFeed feedHolder) {
        return (FeedComment) create(feedHolder instanceof Memo ? "MemoComment" : "ActivityComment",
                "entity_id", ShadowAbstractEntity.of((AbstractEntity) feedHolder).id);
    }

    /** A private saved view of the screen, owned by the client, with its filter off. */
    @Implementation
    protected Profile createProfile(ScreenTypeEnum basedOn) {
        Map<String, Object> values = new HashMap<>(Map.of("entity_screen", basedOn.name(), "owner_id", Engine.clientId(), "name", ""));
        AbstractEntity profile = ShadowAbstractEntity.make("Profile", UUID.randomUUID().toString(), values);
        ShadowAbstractEntity.of(profile).saved = null;
        return (Profile) profile;
    }

    /** A copy of the view, its filter as being edited, named name, owned by the client, not yet persisted. */
    @Implementation
    protected Profile cloneProfile(Profile profile, String name) {
        Map<String, Object> values = new HashMap<>(ShadowAbstractEntity.of(profile).values);
        values.putAll(Map.of("name", name, "owner_id", Engine.clientId(), "is_hard_coded", false,
                "filter", ShadowProfileContent.copy(Shadow.<ShadowProfileContent>extract(profile.getContent()).filter)));
        values.remove("favorite_of");
        AbstractEntity copy = ShadowAbstractEntity.make("Profile", UUID.randomUUID().toString(), values);
        ShadowAbstractEntity.of(copy).saved = null;
        return (Profile) copy;
    }

    /** A new lead is of the first lead type of its step's lead process. */
    @Implementation
    protected Lead createLead(Step step) {
        List<AbstractEntity> types = Engine.store().where("LeadType", "lead_process_id", ShadowAbstractEntity.of(step).str("lead_process_id"));
        return (Lead) create("Lead", "step_id", ShadowAbstractEntity.of(step).id,
                "type_id", types.isEmpty() ? null : ShadowAbstractEntity.of(types.get(0)).id);
    }

    /** Without a step: on the first step (sort_order) of the first lead type's process. */
    @Implementation
    protected Lead createLead() {
        List<AbstractEntity> types = Engine.store().all("LeadType");
        AbstractEntity first = null;
        for (AbstractEntity step : Engine.store().where("Step", "lead_process_id", types.isEmpty() ? null : ShadowAbstractEntity.of(types.get(0)).str("lead_process_id"))) {
            first = first == null || ShadowAbstractEntity.of(step).integer("sort_order") < ShadowAbstractEntity.of(first).integer("sort_order") ? step : first;
        }
        return createLead((Step) first);
    }

    @Implementation
    protected Opportunity createOpportunity(Step step) {
        return (Opportunity) create("Opportunity", "step_id", ShadowAbstractEntity.of(step).id);
    }

    @Implementation
    protected Contact createContact() {
        return (Contact) create("Contact");
    }

    @Implementation
    protected Account createAccount() {
        return (Account) create("Account");
    }
}
