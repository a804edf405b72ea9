// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.ParentAccountRelationType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ParentAccountRelationType: how a parent account and its child are related (its name). */
@Implements(value = ParentAccountRelationType.class, callNativeMethodsByDefault = true)
public class ShadowParentAccountRelationType extends ShadowAbstractEntity {
    @Implementation
    protected String getRelationName() {
        return str("name");
    }
}
