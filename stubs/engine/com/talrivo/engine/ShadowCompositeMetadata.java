// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.field.CompositeMetadata;
import com.talrivo.libpipeliner.metadata.field.ExtendedFieldOrAssociation;

import org.json.JSONArray;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** CompositeMetadata: a field of metadata.json made of others ("parts": their names); none is calculated. */
@Implements(value = CompositeMetadata.class, callNativeMethodsByDefault = true)
public class ShadowCompositeMetadata extends ShadowFieldMetadata {
    @Implementation
    protected ExtendedFieldOrAssociation[] getFields() {
        JSONArray parts = field().optJSONArray("parts");
        ExtendedFieldOrAssociation[] result = new ExtendedFieldOrAssociation[parts.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (ExtendedFieldOrAssociation) of(type, parts.optString(i));
        }
        return result;
    }

    /** The part whose api name is apiName; null when none is. */
    @Implementation
    protected ExtendedFieldOrAssociation getPartWithApiName(String apiName) {
        for (ExtendedFieldOrAssociation part : getFields()) {
            if (part.getApiName().equals(apiName)) {
                return part;
            }
        }
        return null;
    }

    @Implementation
    protected boolean isCompositeCalculated() {
        return false;
    }
}
