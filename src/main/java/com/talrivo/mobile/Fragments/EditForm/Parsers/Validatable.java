/*
 * Contract for forms that validate themselves and take a list of custom validation errors with a
 * checkAll flag.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import java.util.List;

public interface Validatable {

    boolean validateForm();

    boolean distributeErrors(List<CustomValidationError> list, boolean checkAll);

}
