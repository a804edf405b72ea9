// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.LeadType;
import com.talrivo.libpipeliner.forms.FormTemplate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** LeadType: a lead's type; when form_lost_enabled, closing a lead as lost asks the Lead fields that lost_form names. */
@Implements(value = LeadType.class, callNativeMethodsByDefault = true)
public class ShadowLeadType extends ShadowBaseEntityType {
    @Implementation
    protected boolean isFormLostEnabled() {
        return bool("form_lost_enabled");
    }

    @Implementation
    protected FormTemplate getParsedLostForm() {
        return FormPart.make(FormTemplate.class, "Lead", ShadowStep.names(value("lost_form")));
    }
}
