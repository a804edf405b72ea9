/*
 * Wraps a native object by its handle and offers two native queries that return Tag arrays, one
 * keyed by a ProfileEntityType and one by a BaseEntityType together with a caller-supplied list of
 * tags.
 */
package com.talrivo.libpipeliner.services.domain.tag;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Tag;
import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;

import java.util.List;

public class TagManager extends CppBackedClass {

    protected TagManager(long handle) {
        super(handle);
    }

    public native Tag[] getAvailableTags(ProfileEntityType type);

    public native Tag[] getAvailableTagsByType(BaseEntityType type, List<Tag> tags);
}
