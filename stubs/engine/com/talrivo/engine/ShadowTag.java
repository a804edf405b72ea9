// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Tag;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Tag: name and color (an ARGB int). */
@Implements(value = Tag.class, callNativeMethodsByDefault = true)
public class ShadowTag extends ShadowAbstractEntity {
    @Implementation
    protected String getName() {
        return str("name");
    }

    @Implementation
    protected int getColor() {
        return integer("color");
    }
}
