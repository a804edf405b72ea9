/*
 * Reports an outcome as a success flag plus a validation error list. The constructor does not tie
 * the two together, so neither value is derived from the other.
 */
package com.talrivo.libpipeliner.services.domain;

import com.talrivo.libpipeliner.metadata.validation.ValidationError;

import java.io.Serializable;
import java.util.List;

public class LeadQualificationResult implements Serializable {

    public boolean success;
    public List<ValidationError> validationErrors;

    public LeadQualificationResult(boolean success, List<ValidationError> validationErrors) {
        this.success = success;
        this.validationErrors = validationErrors;
    }
}
