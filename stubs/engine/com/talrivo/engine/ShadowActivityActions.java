// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.InviteeResponseEnum;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.AppointmentClientInviteesRelation;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.activity.ActivityActions;

import org.json.JSONArray;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ActivityActions: a user's answer to an appointment's invitation (none when not invited); a watcher
 * stops watching an activity or message (moved from its watchers to stopped_watching) and undoes it;
 * an activity is reassigned to a new owner; an activity or message deleted from its detail is deleted;
 * email notifications send nothing.
 */
@Implements(value = ActivityActions.class, callNativeMethodsByDefault = true)
public class ShadowActivityActions extends ShadowCppBackedClass {
    private static void answer(Appointment appointment, Client client, InviteeResponseEnum response) {
        AppointmentClientInviteesRelation invitation = appointment.getInvitationForClient(client);
        if (invitation != null) {
            invitation.setResponse(response);
        }
    }

    @Implementation
    protected void acceptAppointmentInvitation(Appointment appointment, Client assignedFor) {
        answer(appointment, assignedFor, InviteeResponseEnum.Accepted);
    }

    @Implementation
    protected void rejectAppointmentInvitation(Appointment appointment, Client assignedFor) {
        answer(appointment, assignedFor, InviteeResponseEnum.Rejected);
    }

    /** The list of ids without this one (a new list). */
    private static JSONArray without(Object list, String id) {
        JSONArray result = new JSONArray();
        for (int i = 0; list != null && i < ((JSONArray) list).length(); i++) {
            if (!id.equals(((JSONArray) list).optString(i))) {
                result.put(((JSONArray) list).opt(i));
            }
        }
        return result;
    }

    /** Moves the client's id from the list field from to the list field to of the record. */
    private static void move(IHasFeed record, Client client, String from, String to) {
        ShadowAbstractEntity s = ShadowAbstractEntity.of((AbstractEntity) record);
        String id = client.getId().uuid;
        if (s.value(from) != null && s.value(from).toString().contains(id)) {
            s.set(from, without(s.value(from), id));
            s.set(to, without(s.value(to), id).put(id));
        }
    }

    /** Nothing the stand-in serves tells read from unread: there is nothing to mark. */
    @Implementation
    protected void readCollaborativeEntity(IHasFeed collaborativeEntity, Client assignedFor) {
    }

    @Implementation
    protected void removeCollaborativeEntityWatching(IHasFeed feedHolder, Client removeFor) {
        move(feedHolder, removeFor, "watchers", "stopped_watching");
    }

    @Implementation
    protected void undoRemoveCollaborativeEntityWatching(IHasFeed feedHolder, Client assignedFor) {
        move(feedHolder, assignedFor, "stopped_watching", "watchers");
    }

    /** The activity gets its new owner; with the flag (the app's "keep the previous owner"), the previous owner watches it. */
    @Implementation
    protected void reassignActivity(Activity activity, Client assignedFrom, Client assignedTo, boolean reassignAccount) {
        ShadowAbstractEntity s = ShadowAbstractEntity.of(activity);
        String previous = s.str("owner_id");
        s.setRef("owner_id", assignedTo);
        if (reassignAccount && !previous.isEmpty()) {
            s.set("watchers", without(s.value("watchers"), previous).put(previous));
        }
    }

    @Implementation
    protected void deleteCollaborativeEntity(IHasFeed collaborativeEntity, Client deletedBy) {
        ShadowAbstractEntity.of((AbstractEntity) collaborativeEntity).delete();
    }

    @Implementation
    protected void resendEmailNotificationForAppointment(Appointment appointment) {
    }
}
