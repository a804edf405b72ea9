// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.Note;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Note: its text (content) on the record of linked_entity_id. */
@Implements(value = Note.class, callNativeMethodsByDefault = true)
public class ShadowNote extends ShadowPermissionEntity {
    @Implementation
    protected String getContent() {
        return str("content");
    }

    @Implementation
    protected void setContent(String content) {
        set("content", content);
    }

    @Implementation
    protected FeedLinkedEntity getLinkedEntity() {
        return ref("linked_entity_id");
    }
}
