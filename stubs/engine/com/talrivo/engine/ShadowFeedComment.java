// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.bases.FeedComment;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** FeedComment (MemoComment, ActivityComment): its text (comment) by owner_id on the message or activity entity_id names. */
@Implements(value = FeedComment.class, callNativeMethodsByDefault = true)
public class ShadowFeedComment extends ShadowAbstractEntity {
    @Implementation
    protected IHasFeed getEntity() {
        return ref("entity_id");
    }

    @Implementation
    protected Client getOwner() {
        return ref("owner_id");
    }

    @Implementation
    protected String getComment() {
        return str("comment");
    }

    @Implementation
    protected void setComment(String comment) {
        set("comment", comment);
    }
}
