/*
 * Groups a form template, an opportunity and a list of validation errors. Unlike
 * LeadQualificationResult it does not implement Serializable, so it cannot go where Java
 * serialization is required.
 */
package com.talrivo.libpipeliner.services.domain;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.metadata.validation.ValidationError;

import java.util.List;

public class LeadQualificationFormResult {

    public FormTemplate form;
    public Opportunity opportunity;
    public List<ValidationError> validationErrors;

    public LeadQualificationFormResult(FormTemplate form, Opportunity opportunity, List<ValidationError> validationErrors) {
        this.form = form;
        this.opportunity = opportunity;
        this.validationErrors = validationErrors;
    }
}
