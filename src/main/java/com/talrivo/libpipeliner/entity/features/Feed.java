/*
 * Exposes an entity's feed through native methods: its permission entity, watching flag,
 * relations, attachments, revision, last-change date, per-client read state and comments. The Java
 * object keeps no state of its own beyond what the superclass holds from the handle given to the
 * constructor.
 */
package com.talrivo.libpipeliner.entity.features;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.ClientStoryRead;
import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.bases.FeedComment;
import com.talrivo.libpipeliner.entity.bases.FeedRelation;
import com.talrivo.libpipeliner.metadata.Collection;

import java.util.Date;

public class Feed extends CppBackedClass implements Feature {
    protected Feed(long nativeObjectPtr) { super(nativeObjectPtr); }

    public native PermissionEntity entity();
    public native boolean isRemovedFromWatching();
    public native Collection<FeedRelation> getRelations();
    public native CloudObject[] getAttachments();
    public native int getRevision();
    public native Date getDateOfLastChange();
    public native Collection<ClientStoryRead> getAllClientStoryRead();
    /**
     * Reads the read state of one client, while getAllClientStoryRead returns a collection
     * covering all of them.
     */
    public native ClientStoryRead getClientStoryRead(Client client);
    public native FeedComment[] getComments();
    public native void addComment(FeedComment comment);
    public native void removeComment(FeedComment comment);
}
