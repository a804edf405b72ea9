// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpptyProductRelation;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.metadata.field.ExtendedFieldOrAssociation;
import com.talrivo.libpipeliner.metadata.validation.ProductsValidationResult;
import com.talrivo.libpipeliner.metadata.validation.ValidationError;
import com.talrivo.libpipeliner.metadata.validation.ValidationWithoutFormError;
import com.talrivo.libpipeliner.metadata.validation.Validator;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Validator: a required field (metadata.json "required"; of a composite: its required parts) of the form left empty is an error; an owner
 * that is no record of the space is one too. No field is closed to the user (no field-level security).
 */
@Implements(value = Validator.class, callNativeMethodsByDefault = true)
public class ShadowValidator extends ShadowCppBackedClass {
    static final String REQUIRED = "Fill in this field.";

    @Implementation
    protected void checkFLSForEntity(FormEditableEntity entity) {
    }

    @Implementation
    protected ValidationError[] validateEntity(AbstractEntity entity, FormTemplate form) {
        ShadowAbstractEntity s = ShadowAbstractEntity.of(entity);
        List<ValidationError> errors = new ArrayList<>();
        List<String> fields = new ArrayList<>();
        for (String field : Shadow.<FormPart>extract(form).fields) {
            JSONArray parts = ShadowFieldMetadata.field(s.type, field).optJSONArray("parts");
            for (int i = 0; i < (parts == null ? 1 : parts.length()); i++) {
                fields.add(parts == null ? field : parts.optString(i));
            }
        }
        for (String field : fields) {
            Object v = s.value(field);
            boolean empty = v == null || v.toString().trim().isEmpty() || v instanceof JSONArray && ((JSONArray) v).length() == 0;
            if (empty && ShadowFieldMetadata.field(s.type, field).optBoolean("required")) {
                errors.add(new ValidationError(ShadowFieldMetadata.of(s.type, field), REQUIRED));
            }
        }
        return errors.toArray(new ValidationError[0]);
    }

    /** An opportunity's product lines: some, when the form's product field is required; a product currency; no line without a quantity. Any price list. */
    @Implementation
    protected ProductsValidationResult validateProducts(Opportunity opportunity, FormTemplate form) {
        boolean required = false;
        for (String field : Shadow.<FormPart>extract(form).fields) {
            JSONObject meta = ShadowFieldMetadata.field("Opportunity", field);
            required |= "ProductServices".equals(meta.optString("type")) && meta.optBoolean("required");
        }
        List<OpptyProductRelation> invalid = new ArrayList<>();
        for (OpptyProductRelation line : opportunity.getProducts()) {
            if (line.getQuantity() <= 0) {
                invalid.add(line);
            }
        }
        return new ProductsValidationResult(!required || opportunity.getProducts().length > 0,
                opportunity.getProductCurrency() != null, true, invalid);
    }

    /** On a stage: the form's required fields and the fields the stage asks (required_fields) left empty. */
    @Implementation
    protected ValidationError[] validateEntityOnStage(AbstractEntity entity, FormTemplate form, Step stage) {
        List<ValidationError> errors = new ArrayList<>(List.of(validateEntity(entity, form)));
        for (String field : ShadowStep.unfilled(entity, stage)) {
            errors.add(new ValidationError(ShadowFieldMetadata.of(ShadowAbstractEntity.of(entity).type, field), REQUIRED));
        }
        return errors.toArray(new ValidationError[0]);
    }

    @Implementation
    protected void checkFLSForEntityOnStage(FormEditableEntity entity, FormTemplate form, Step stage) {
    }

    /** Without a form (a message): the type's required fields left empty, and the owner as below. */
    @Implementation
    protected ValidationWithoutFormError[] validateEntityWithoutForm(AbstractEntity entity) {
        ShadowAbstractEntity s = ShadowAbstractEntity.of(entity);
        List<ValidationWithoutFormError> errors = new ArrayList<>(List.of(validateEntityOwner(entity)));
        for (Iterator<String> names = s.meta().optJSONObject("fields").keys(); names.hasNext(); ) {
            String field = names.next();
            if (s.str(field).trim().isEmpty() && ShadowFieldMetadata.field(s.type, field).optBoolean("required")) {
                errors.add(new ValidationWithoutFormError((ExtendedFieldOrAssociation) ShadowFieldMetadata.of(s.type, field), REQUIRED));
            }
        }
        return errors.toArray(new ValidationWithoutFormError[0]);
    }

    @Implementation
    protected ValidationWithoutFormError[] validateEntityOwner(AbstractEntity entity) {
        ShadowAbstractEntity s = ShadowAbstractEntity.of(entity);
        if (s.value("owner_id") == null || s.ref("owner_id") != null) {
            return new ValidationWithoutFormError[0];
        }
        return new ValidationWithoutFormError[] {new ValidationWithoutFormError(
                (ExtendedFieldOrAssociation) ShadowFieldMetadata.of(s.type, "owner_id"), "The owner is no user of this space.")};
    }
}
