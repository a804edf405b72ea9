/*
 * Message subtype for memos. It exposes a subject, recipients as SalesTeamMember entries, a
 * watcher requirement and an owner setter, and gives native overrides of feed, sharing and the
 * PermissionEntity view.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.Message;
import com.talrivo.libpipeliner.entity.features.Feed;
import com.talrivo.libpipeliner.entity.features.SharingFeature;

public class Memo extends Message {

    protected Memo(long keyId) {
        super(keyId);
    }

    /**
     * A plain getClass() cannot be declared with a String result, because Object.getClass() is
     * final; the name here carries an underscore.
     */
    public native String getClass_();

    public native String getSubject();

    public native boolean isWatchersRequired();

    public native SalesTeamMember[] getRecipients();

    public native void setOwner(Client newOwner);

    public native void setSubject(String subject);

    @Override
    public native Feed feed();

    @Override
    public native SharingFeature sharing();

    @Override
    public native PermissionEntity asEntity();
}
