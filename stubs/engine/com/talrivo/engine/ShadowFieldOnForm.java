// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.forms.FieldOnForm;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** FieldOnForm: required and read-only as metadata.json says ("required", "read_only"); all show on mobile. */
@Implements(value = FieldOnForm.class, callNativeMethodsByDefault = true)
public class ShadowFieldOnForm extends ShadowItemOnForm {
    @Implementation
    protected FieldMetadata getFieldAssociationComposite() {
        return ShadowFieldMetadata.of(type, fields.get(0));
    }

    @Implementation
    protected boolean isShowOnMobile() {
        return true;
    }

    @Implementation
    protected boolean isRequired() {
        return field().optBoolean("required");
    }

    @Implementation
    protected boolean isReadOnly() {
        return field().optBoolean("read_only");
    }

    @Implementation
    protected String getCheckboxLabel() {
        return "";
    }
}
