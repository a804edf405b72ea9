// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.forms.editing.EntityDetailEditing;
import com.talrivo.libpipeliner.entity.FormEditableEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** EntityDetailEditing: a record's editing session on its detail screen; ending one keeps nothing. */
@Implements(value = EntityDetailEditing.class, callNativeMethodsByDefault = true)
public class ShadowEntityDetailEditing extends ShadowCppBackedClass {
    @Implementation
    protected void destroySession(FormEditableEntity entity) {
    }
}
