// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.forms.FieldOnForm;
import com.talrivo.libpipeliner.forms.FormContainer;
import com.talrivo.libpipeliner.forms.FormSection;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.forms.RecalculationResult;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * FormTemplate: an entity type's form, built from metadata.json: one container with one column
 * holding the type's "form" fields (by default all its fields but a composite's parts), in that order. No field is
 * calculated and no step has fields of its own; an opportunity's win and lost forms hold what
 * "win_form" and "lost_form" name.
 */
@Implements(value = FormTemplate.class, callNativeMethodsByDefault = true)
public class ShadowFormTemplate extends FormPart {
    static FormTemplate of(String type) {
        return of(type, "form");
    }

    /** The type's form of that name (metadata.json "win_form", "lost_form": the fields they ask; none when absent). */
    static FormTemplate of(String type, String name) {
        List<String> fields = new ArrayList<>();
        JSONObject meta = Engine.meta(type);
        JSONArray order = meta.optJSONArray(name);
        for (Iterator<String> names = meta.optJSONObject("fields").keys(); order == null && name.equals("form") && names.hasNext(); ) {
            fields.add(names.next());
        }
        for (String field : new ArrayList<>(fields)) {
            JSONArray parts = ShadowFieldMetadata.field(type, field).optJSONArray("parts");
            for (int i = 0; parts != null && i < parts.length(); i++) {
                fields.remove(parts.optString(i));
            }
        }
        for (int i = 0; order != null && i < order.length(); i++) {
            fields.add(order.optString(i));
        }
        return make(FormTemplate.class, type, fields);
    }

    FieldOnForm[] fieldsOnForm() {
        FieldOnForm[] result = new FieldOnForm[fields.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = make(FieldOnForm.class, type, List.of(fields.get(i)));
        }
        return result;
    }

    @Implementation
    protected FormSection[] getSections() {
        return getContainerSections();
    }

    @Implementation
    protected FormContainer[] getContainerSections() {
        return new FormContainer[] {make(FormContainer.class, type, fields)};
    }

    @Implementation
    protected FormSection[] getHardcodedSections() {
        return getSections();
    }

    @Implementation
    protected FormSection[] getQuickSections() {
        return getSections();
    }

    @Implementation
    protected boolean getHardcodedIsSameAsNormal() {
        return true;
    }

    @Implementation
    protected FieldOnForm[] getAllFieldsOnForm() {
        return fieldsOnForm();
    }

    @Implementation
    protected boolean hasStageFields() {
        return false;
    }

    /** No field is calculated: nothing changes, and checking the values is the Validator's work. */
    @Implementation
    protected RecalculationResult recalculateFields(AbstractEntity entityData, List<String> modifiedFieldNames) {
        return new RecalculationResult(new ArrayList<>(), new ArrayList<>());
    }

    @Implementation
    protected RecalculationResult recalculateFields(AbstractEntity entityData) {
        return recalculateFields(entityData, null);
    }
}
