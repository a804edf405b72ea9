// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.bases.FeedRelation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** FeedRelation: links the feed of feed_entity_id to the record of linked_entity_id. */
@Implements(value = FeedRelation.class, callNativeMethodsByDefault = true)
public class ShadowFeedRelation extends ShadowAbstractEntity {
    @Implementation
    protected FeedLinkedEntity getLinkedEntity() {
        return ref("linked_entity_id");
    }
}
