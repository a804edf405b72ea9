// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.metadata.field.ExtendedFieldMetadata;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ExtendedFieldMetadata: a plain field of metadata.json; a drop-down lists its "values". */
@Implements(value = ExtendedFieldMetadata.class, callNativeMethodsByDefault = true)
public class ShadowExtendedFieldMetadata extends ShadowFieldMetadata {
    @Implementation
    protected DataSetValue[] getDataSetValues() {
        return ShadowDataSetValue.all(field());
    }

    /** No drop-down of metadata.json depends on another. */
    @Implementation
    protected ExtendedFieldMetadata getParentDropdown() {
        return null;
    }

    @Implementation
    protected boolean isCalculatedField() {
        return false;
    }
}
