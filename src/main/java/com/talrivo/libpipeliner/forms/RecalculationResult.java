/*
 * Result of FormTemplate.recalculateFields, holding the form fields that changed and the
 * validation errors found. Both are kept as the list references given to the constructor.
 */
package com.talrivo.libpipeliner.forms;

import com.talrivo.libpipeliner.metadata.validation.ValidationError;

import java.util.List;

public class RecalculationResult {
	public List<FieldOnForm> changedFields;
	public List<ValidationError> validationErrors;

	public RecalculationResult(List<FieldOnForm> changedFields, List<ValidationError> validationErrors) {
		this.changedFields = changedFields;
		this.validationErrors = validationErrors;
	}
}
