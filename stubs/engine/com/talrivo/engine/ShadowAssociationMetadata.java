// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.field.AssociationMetadata;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** AssociationMetadata: a reference field of metadata.json; "entity" names the type it refers to. */
@Implements(value = AssociationMetadata.class, callNativeMethodsByDefault = true)
public class ShadowAssociationMetadata extends ShadowFieldMetadata {
    @Implementation
    protected EntityMetadata getOtherEntity() {
        return ShadowEntityMetadata.of(field().optString("entity"));
    }
}
