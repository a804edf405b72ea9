// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.forms.FormSection;
import com.talrivo.libpipeliner.forms.FormSectionType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** FormSection: the forms of metadata.json have containers only. */
@Implements(value = FormSection.class, callNativeMethodsByDefault = true)
public class ShadowFormSection extends FormPart {
    @Implementation
    protected FormSectionType getSectionType() {
        return FormSectionType.FormContainer;
    }
}
