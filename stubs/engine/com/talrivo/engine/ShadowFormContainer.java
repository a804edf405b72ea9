// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.forms.FormColumn;
import com.talrivo.libpipeliner.forms.FormContainer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** FormContainer: one column holding the container's fields. */
@Implements(value = FormContainer.class, callNativeMethodsByDefault = true)
public class ShadowFormContainer extends ShadowFormSection {
    @Implementation
    protected FormColumn[] getColumns() {
        return new FormColumn[] {make(FormColumn.class, type, fields)};
    }
}
