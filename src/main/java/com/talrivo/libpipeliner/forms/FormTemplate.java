/*
 * A form layout held natively and read as sections, containers, stage sections and flat field
 * lists. Each field-list query also comes in a variant that includes no-access fields. Callers can
 * derive a filtered template through a callback, find the FieldOnForm for a field, and recalculate
 * an entity's fields.
 */
package com.talrivo.libpipeliner.forms;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.callbacks.Callback_filter;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import java.util.List;
import java.util.Map;

public class FormTemplate extends CppBackedClass {

	protected FormTemplate(long handle) {
		super(handle);
	}

	/**
	 * The overloads add one flag at a time, first ignoreStageFields and then removeNoAccessFields;
	 * filteredCopyWithPipeline takes a Pipeline instead.
	 */
	public native FormTemplate filteredCopy(Callback_filter filterCallback);

	public native FormTemplate filteredCopy(Callback_filter filterCallback, boolean ignoreStageFields);

	public native FormTemplate filteredCopy(Callback_filter filterCallback, boolean ignoreStageFields, boolean removeNoAccessFields);

	public native FormTemplate filteredCopyWithPipeline(Callback_filter filterCallback, Pipeline forPipeline);

	public native FieldOnForm findFieldForField(FieldMetadata field);

	public native FieldOnForm findFieldForField(String fieldString);

	public native FieldOnForm[] getAllFieldsOnForm();

	public native FormContainer[] getContainerSections();

	/**
	 * Stage-keyed counterpart of getNonStageFieldsOnForm; the WithNoAccess variant below pairs
	 * with it the same way.
	 */
	public native Map<Step, FieldOnForm[]> getFieldsOnFormByStage();

	public native Map<Step, FieldOnForm[]> getFieldsOnFormByStageWithNoAccess();

	public native boolean getHardcodedIsSameAsNormal();

	public native FormSection[] getHardcodedSections();

	public native String getLabel();

	public native FieldOnForm[] getNonStageFieldsOnForm();

	public native FieldOnForm[] getNonStageFieldsOnFormWithNoAccess();

	public native FormSection[] getQuickSections();

	public native FormSection[] getSections();

	public native StageSection[] getStageFields();

	public native String getStageFieldsLabel();

	public native boolean hasStageFields();

	/**
	 * Yields the fields that changed plus the validation errors, wrapped in a RecalculationResult.
	 */
	public native RecalculationResult recalculateFields(AbstractEntity entityData);

	/**
	 * modifiedFieldNames lets the caller name the fields that changed; the single-argument
	 * overload omits that list.
	 */
	public native RecalculationResult recalculateFields(AbstractEntity entityData, List<String> modifiedFieldNames);

	public native boolean shouldTranslateLabel();

	public native boolean shouldTranslateStageFieldsLabel();
}
