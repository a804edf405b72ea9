// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.bases.BaseEntityType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** BaseEntityType (TaskType, AccountType, ...): name; is_read_only types take no new records. */
@Implements(value = BaseEntityType.class, callNativeMethodsByDefault = true)
public class ShadowBaseEntityType extends ShadowAbstractEntity {
    @Implementation
    protected String getName() {
        return str("name");
    }

    @Implementation
    protected boolean isReadOnly() {
        return bool("is_read_only");
    }

    @Implementation
    protected boolean canBeStoredByLoggedInClient() {
        return !isReadOnly();
    }
}
