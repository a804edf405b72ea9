// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Tag;
import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.services.domain.tag.TagManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/** TagManager: every tag of the space (Tag records) may go on a record of any type. */
@Implements(value = TagManager.class, callNativeMethodsByDefault = true)
public class ShadowTagManager extends ShadowCppBackedClass {
    @Implementation
    protected Tag[] getAvailableTagsByType(BaseEntityType type, List<Tag> tags) {
        return ShadowAbstractEntity.array(Engine.store().all("Tag"), Tag.class);
    }
}
