// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;
import com.talrivo.libpipeliner.services.domain.notifications.NotificationApplication;
import com.talrivo.libpipeliner.services.domain.notifications.NotificationClient;
import com.talrivo.libpipeliner.services.domain.notifications.NotificationEntity;
import com.talrivo.libpipeliner.services.domain.notifications.NotificationEventEnum;
import com.talrivo.libpipeliner.services.domain.notifications.NotificationItem;
import com.talrivo.libpipeliner.services.domain.notifications.NotificationManager;
import com.talrivo.libpipeliner.services.domain.notifications.NotificationsResultData;
import com.talrivo.libpipeliner.services.domain.notifications.settings.NotificationSettings;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * NotificationManager: the server's in-app notifications, a plan feature: until a test's
 * Engine.grantFeature("InAppNotifications") the server refuses every call (HTTP 403). The signed-in
 * user's notifications: for each appointment that invites them (AppointmentClientInviteesRelation),
 * "invitation received" from its owner, unless the settings' activitiesInvitation is off; one page,
 * newest first. The read and seen marks are kept here; settings start all on.
 */
@Implements(value = NotificationManager.class, callNativeMethodsByDefault = true)
public class ShadowNotificationManager extends ShadowCppBackedClass {
    private final Set<String> read = ConcurrentHashMap.newKeySet();
    private final Set<String> seen = ConcurrentHashMap.newKeySet();
    private NotificationSettings settings = ShadowFeedRepository.blank(NotificationSettings.class, true);

    @Implementation
    protected NotificationSettings getSettings() {
        return settings;
    }

    @Implementation
    protected void setSettings(NotificationSettings value) {
        settings = value;
    }

    @Implementation
    protected NotificationsResultData loadNotifications(String cursor, int count) throws RemoteLoadException {
        return new NotificationsResultData(notifications(), "", false, 0);
    }

    @Implementation
    protected boolean hasUnseenNotifications() throws RemoteLoadException {
        for (NotificationItem n : notifications()) {
            if (!seen.contains(n.sourceEntity.id.uuid)) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected void markNotificationsAsSeen() throws RemoteLoadException {
        for (NotificationItem n : notifications()) {
            seen.add(n.sourceEntity.id.uuid);
        }
    }

    @Implementation
    protected void markNotificationAsRead(NotificationItem notification) throws RemoteLoadException {
        notifications();
        read.add(notification.sourceEntity.id.uuid);
    }

    @Implementation
    protected void markAllNotificationsAsRead() throws RemoteLoadException {
        for (NotificationItem n : notifications()) {
            read.add(n.sourceEntity.id.uuid);
        }
    }

    private List<NotificationItem> notifications() throws RemoteLoadException {
        if (!Engine.feature("InAppNotifications")) {
            throw ShadowRemoteLoadException.make(403, 0, "In-app notifications are not in the space's plan");
        }
        List<NotificationItem> result = new ArrayList<>();
        for (AbstractEntity invitation : Engine.store().where("AppointmentClientInviteesRelation", "client_id", Engine.clientId())) {
            AbstractEntity appointment = ShadowAbstractEntity.of(invitation).ref("appointment_id");
            AbstractEntity owner = ShadowAbstractEntity.of(appointment).ref("owner_id");
            if (settings.activitiesInvitation && !appointment.isDeleted()) {
                result.add(new NotificationItem(invitation.getCreatedAt(), NotificationEventEnum.InvitationReceived,
                        read.contains(appointment.getId().uuid), 1, "", ProfileEntityType.Appointment,
                        new NotificationEntity(appointment.getId(), ProfileEntityType.Appointment, ShadowAbstractEntity.of(appointment).displayName(), null),
                        null, null, new NotificationClient(owner.getId(), false, ShadowAbstractEntity.of(owner).displayName(), null), null,
                        new NotificationApplication(new Uuid("00000000-0000-0000-0000-000000000002"), "")));
            }
        }
        result.sort((a, b) -> b.time.compareTo(a.time));
        return result;
    }
}
