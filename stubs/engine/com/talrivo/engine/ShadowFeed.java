// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.CloudObject;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.bases.FeedComment;
import com.talrivo.libpipeliner.entity.bases.FeedRelation;
import com.talrivo.libpipeliner.entity.features.Feed;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Date;

/**
 * Feed of an activity or message: its relations are the FeedRelation records (ActivityRelation,
 * MessageRelation) whose feed_entity_id names it; each links it to the record linked_entity_id names.
 * Its comments are the FeedComment records (MemoComment, ActivityComment) whose entity_id names it;
 * its attachments the documents (CloudObject) whose linked_entity_id names it.
 */
@Implements(value = Feed.class, callNativeMethodsByDefault = true)
public class ShadowFeed extends ShadowCppBackedClass {
    private AbstractEntity entity;

    static Feed of(AbstractEntity entity) {
        Feed feed = Natives.make(Feed.class);
        Shadow.<ShadowFeed>extract(feed).entity = entity;
        return feed;
    }

    @Implementation
    protected PermissionEntity entity() {
        return (PermissionEntity) entity;
    }

    @Implementation
    protected Collection<FeedRelation> getRelations() {
        return ShadowAbstractEntity.of(entity).collection("FeedRelation", "feed_entity_id");
    }

    @Implementation
    protected FeedComment[] getComments() {
        return ShadowAbstractEntity.array(ShadowAbstractEntity.of(entity).children("FeedComment", "entity_id"), FeedComment.class);
    }

    @Implementation
    protected Date getDateOfLastChange() {
        return entity.getModifiedAt();
    }

    /** The comment is deleted. */
    @Implementation
    protected void removeComment(FeedComment comment) {
        ShadowAbstractEntity.of(comment).delete();
    }

    @Implementation
    protected CloudObject[] getAttachments() {
        return ShadowAbstractEntity.array(ShadowAbstractEntity.of(entity).children("CloudObject", "linked_entity_id"), CloudObject.class);
    }
}
