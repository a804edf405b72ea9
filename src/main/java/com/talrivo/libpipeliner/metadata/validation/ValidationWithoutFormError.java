/*
 * Like ValidationError, but keyed by an ExtendedFieldOrAssociation; Validator returns arrays of
 * these from its form-free checks.
 */
package com.talrivo.libpipeliner.metadata.validation;

import com.talrivo.libpipeliner.metadata.field.ExtendedFieldOrAssociation;

public class ValidationWithoutFormError {

    public ExtendedFieldOrAssociation field;
    public String errorMessage;

    public ValidationWithoutFormError(ExtendedFieldOrAssociation field, String errorMessage) {
        this.field = field;
        this.errorMessage = errorMessage;
    }
}
