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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * NotificationManager: the server's in-app notifications, a plan feature: until a test's
 * Engine.grantFeature("InAppNotifications") the server refuses every call (HTTP 403). The signed-in
 * user's notifications: for each appointment that invites them (AppointmentClientInviteesRelation),
 * "invitation received" from its owner, while the settings' activitiesIsActive and
 * activitiesInvitation are on; for each of the user's accounts that other users linked contacts to
 * (ContactAccountRelation), one "linked contact" by the latest one's owner, grouped (groupTotal) when
 * several, whose contacts loadNotificationEntities gives, while accountContactIsActive and
 * accountContactLinkedItem are on. One page, newest first. The read and seen marks and the
 * settings (a copy each way; all on at first) are kept here.
 */
@Implements(value = NotificationManager.class, callNativeMethodsByDefault = true)
public class ShadowNotificationManager extends ShadowCppBackedClass {
    private final Set<String> read = ConcurrentHashMap.newKeySet();
    private final Set<String> seen = ConcurrentHashMap.newKeySet();
    private NotificationSettings settings = ShadowFeedRepository.blank(NotificationSettings.class, true);

    @Implementation
    protected NotificationSettings getSettings() {
        return copy(settings);
    }

    @Implementation
    protected void setSettings(NotificationSettings value) {
        settings = copy(value);
    }

    /** The server's settings are its own: the app edits its copy until it saves it. */
    private static NotificationSettings copy(NotificationSettings value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            return (NotificationSettings) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The records that the notification is about: a group's linked contacts, else its source record. */
    @Implementation
    protected AbstractEntity[] loadNotificationEntities(NotificationItem notification) throws RemoteLoadException {
        notifications();
        AbstractEntity source = Engine.store().any(notification.sourceEntity.id.uuid);
        if (source == null) {
            return new AbstractEntity[0];
        }
        return notification.eventType == NotificationEventEnum.LinkedContact
                ? linkedContacts(source).toArray(new AbstractEntity[0]) : new AbstractEntity[] {source};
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
            if (settings.activitiesIsActive && settings.activitiesInvitation && !appointment.isDeleted()) {
                result.add(new NotificationItem(invitation.getCreatedAt(), NotificationEventEnum.InvitationReceived,
                        read.contains(appointment.getId().uuid), 1, "", ProfileEntityType.Appointment,
                        new NotificationEntity(appointment.getId(), ProfileEntityType.Appointment, ShadowAbstractEntity.of(appointment).displayName(), null),
                        null, null, new NotificationClient(owner.getId(), false, ShadowAbstractEntity.of(owner).displayName(), null), null,
                        new NotificationApplication(new Uuid("00000000-0000-0000-0000-000000000002"), "")));
            }
        }
        for (AbstractEntity account : Engine.store().where("Account", "owner_id", Engine.clientId())) {
            List<AbstractEntity> contacts = linkedContacts(account);
            if (settings.accountContactIsActive && settings.accountContactLinkedItem && !contacts.isEmpty()) {
                AbstractEntity latest = contacts.get(0);
                AbstractEntity owner = ShadowAbstractEntity.of(latest).ref("owner_id");
                result.add(new NotificationItem(linked(account, latest).getCreatedAt(), NotificationEventEnum.LinkedContact,
                        read.contains(account.getId().uuid), contacts.size(), account.getId().uuid, ProfileEntityType.Account,
                        new NotificationEntity(account.getId(), ProfileEntityType.Account, ShadowAbstractEntity.of(account).displayName(), null),
                        ProfileEntityType.Contact, new NotificationEntity(latest.getId(), ProfileEntityType.Contact, ShadowAbstractEntity.of(latest).displayName(), null),
                        new NotificationClient(owner.getId(), false, ShadowAbstractEntity.of(owner).displayName(), null), null,
                        new NotificationApplication(new Uuid("00000000-0000-0000-0000-000000000002"), "")));
            }
        }
        result.sort((a, b) -> b.time.compareTo(a.time));
        return result;
    }

    /** The contacts that other users (their owners) linked to the account, the latest link first. */
    private static List<AbstractEntity> linkedContacts(AbstractEntity account) {
        List<AbstractEntity> result = new ArrayList<>();
        for (AbstractEntity relation : Engine.store().where("ContactAccountRelation", "account_id", account.getId().uuid)) {
            AbstractEntity contact = ShadowAbstractEntity.of(relation).ref("contact_id");
            if (contact != null && !contact.isDeleted() && !relation.isDeleted()
                    && !Engine.clientId().equals(ShadowAbstractEntity.of(contact).str("owner_id"))) {
                result.add(contact);
            }
        }
        result.sort((a, b) -> linked(account, b).getCreatedAt().compareTo(linked(account, a).getCreatedAt()));
        return result;
    }

    /** The relation that links the contact to the account. */
    private static AbstractEntity linked(AbstractEntity account, AbstractEntity contact) {
        for (AbstractEntity relation : Engine.store().where("ContactAccountRelation", "account_id", account.getId().uuid)) {
            if (contact.getId().uuid.equals(ShadowAbstractEntity.of(relation).str("contact_id"))) {
                return relation;
            }
        }
        throw new IllegalStateException("no link");
    }
}
