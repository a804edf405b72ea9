// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.Tag;
import com.talrivo.libpipeliner.entity.TagRelation;
import com.talrivo.libpipeliner.metadata.Collection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** FeedLinkedEntity: its tags are the TagRelation records (tag_id) whose linked_entity_id names it. */
@Implements(value = FeedLinkedEntity.class, callNativeMethodsByDefault = true)
public class ShadowFeedLinkedEntity extends ShadowFormEditableEntity {
    @Implementation
    protected Collection<TagRelation> getTags() {
        return collection("TagRelation", "linked_entity_id");
    }

    @Implementation
    protected Tag[] getSortedTags() {
        List<Tag> tags = new ArrayList<>();
        for (TagRelation relation : this.<TagRelation>children("TagRelation", "linked_entity_id")) {
            tags.add(relation.getTag());
        }
        tags.sort(Comparator.comparing(Tag::getName));
        return tags.toArray(new Tag[0]);
    }
}
