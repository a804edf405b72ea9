// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.EmailDirectionEnum;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.remote.RemoteCloudObject;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * RemoteEmail: an Email record of the space as the server gives it (subject, sender, to, cc, body,
 * direction 1 sent / 2 received, sent); its related records are those its FeedRelation records
 * link; its sender is the user of that address; no watchers, attachments, or deleting.
 */
@Implements(value = RemoteEmail.class, callNativeMethodsByDefault = true)
public class ShadowRemoteEmail extends ShadowCppBackedClass {
    private ShadowAbstractEntity record;

    static RemoteEmail of(AbstractEntity record) {
        RemoteEmail email = Natives.make(RemoteEmail.class);
        ((ShadowRemoteEmail) Shadow.extract(email)).record = ShadowAbstractEntity.of(record);
        return email;
    }

    @Implementation
    protected Uuid getId() {
        return new Uuid(record.id);
    }

    @Implementation
    protected Client getSenderClient() {
        List<AbstractEntity> users = Engine.store().where("Client", "email", getSender());
        return users.isEmpty() ? null : (Client) users.get(0);
    }

    @Implementation
    protected EmailDirectionEnum getDirection() {
        return EmailDirectionEnum.getItem(record.integer("direction"));
    }

    @Implementation
    protected String getSender() {
        return record.str("sender");
    }

    @Implementation
    protected String getTo() {
        return record.str("to");
    }

    @Implementation
    protected String getCc() {
        return record.str("cc");
    }

    @Implementation
    protected String getSubject() {
        return record.str("subject");
    }

    @Implementation
    protected String getBodySummary() {
        return record.str("body");
    }

    @Implementation
    protected boolean isContentAvailable() {
        return true;
    }

    @Implementation
    protected boolean isCanBeDeleted() {
        return false;
    }

    @Implementation
    protected Date getDateSent() {
        return record.date("sent");
    }

    @Implementation
    protected Date getCreated() {
        return record.real.getCreatedAt();
    }

    @Implementation
    protected Client[] getWatcherClients() {
        return new Client[0];
    }

    @Implementation
    protected SalesUnit[] getWatcherUnits() {
        return new SalesUnit[0];
    }

    @Implementation
    protected RemoteCloudObject[] getCloudObjects() {
        return new RemoteCloudObject[0];
    }

    @Implementation
    protected AbstractEntity[] getRelatedEntities() {
        List<AbstractEntity> related = new ArrayList<>();
        for (AbstractEntity relation : Engine.store().where("FeedRelation", "feed_entity_id", record.id)) {
            related.add(ShadowAbstractEntity.of(relation).ref("linked_entity_id"));
        }
        return related.toArray(new AbstractEntity[0]);
    }
}
