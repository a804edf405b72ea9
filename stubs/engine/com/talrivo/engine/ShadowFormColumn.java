// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.forms.FieldOnForm;
import com.talrivo.libpipeliner.forms.FormColumn;
import com.talrivo.libpipeliner.forms.ItemOnForm;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/** FormColumn: its fields, in order; it has no web resources. */
@Implements(value = FormColumn.class, callNativeMethodsByDefault = true)
public class ShadowFormColumn extends FormPart {
    @Implementation
    protected FieldOnForm[] getFields() {
        FieldOnForm[] result = new FieldOnForm[fields.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = make(FieldOnForm.class, type, List.of(fields.get(i)));
        }
        return result;
    }

    @Implementation
    protected ItemOnForm[] getItems() {
        return getFields();
    }
}
