// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.forms.ItemOnForm;
import com.talrivo.libpipeliner.forms.ItemOnFormType;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ItemOnForm: a field on a form, labelled by its metadata "label", else by its api name, which the
 * app translates (lng_field_<api name>).
 */
@Implements(value = ItemOnForm.class, callNativeMethodsByDefault = true)
public class ShadowItemOnForm extends FormPart {
    /** The field's metadata. */
    JSONObject field() {
        return ShadowFieldMetadata.field(type, fields.get(0));
    }

    @Implementation
    protected ItemOnFormType getItemType() {
        return ItemOnFormType.Field;
    }

    @Implementation
    protected String getPrecedingLabel() {
        return field().optString("label", field().optString("api", fields.get(0)));
    }

    @Implementation
    protected boolean isTranslatePrecedingLabel() {
        return !field().has("label");
    }

    @Implementation
    protected String getDescription() {
        return "";
    }
}
