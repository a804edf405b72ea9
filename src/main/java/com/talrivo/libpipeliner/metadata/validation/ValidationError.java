/*
 * Pairs a FieldMetadata with an error message, both public; Validator returns arrays of these.
 */
package com.talrivo.libpipeliner.metadata.validation;

import com.talrivo.libpipeliner.metadata.field.FieldMetadata;

public class ValidationError {

    public FieldMetadata fieldMetadata;
    public String errorMessage;

    public ValidationError(FieldMetadata fieldMetadata, String errorMessage) {
        this.fieldMetadata = fieldMetadata;
        this.errorMessage = errorMessage;
    }
}
