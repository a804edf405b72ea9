// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.ProductCategory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ProductCategory: name and its parent category (parent_id). */
@Implements(value = ProductCategory.class, callNativeMethodsByDefault = true)
public class ShadowProductCategory extends ShadowAbstractEntity {
    @Implementation
    protected String getName() {
        return str("name");
    }

    @Implementation
    protected ProductCategory getParentCategory() {
        return ref("parent_id");
    }
}
