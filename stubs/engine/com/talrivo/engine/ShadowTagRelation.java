// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Tag;
import com.talrivo.libpipeliner.entity.TagRelation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** TagRelation: puts the tag of tag_id on the record of linked_entity_id. */
@Implements(value = TagRelation.class, callNativeMethodsByDefault = true)
public class ShadowTagRelation extends ShadowAbstractEntity {
    @Implementation
    protected Tag getTag() {
        return ref("tag_id");
    }
}
