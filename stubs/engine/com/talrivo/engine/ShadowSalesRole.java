// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.SalesRole;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** SalesRole: a contact's role on a lead or opportunity: name, color (RGB). */
@Implements(value = SalesRole.class, callNativeMethodsByDefault = true)
public class ShadowSalesRole extends ShadowAbstractEntity {
    @Implementation
    protected String getName() {
        return str("name");
    }

    @Implementation
    protected int getColor() {
        return integer("color");
    }
}
