/*
 * Gives Java callers access to profile logic that runs in native code: every method except the
 * constructor is declared native, so each call crosses into native code with the pointer kept by
 * CppBackedClass. The methods supply what filter and target screens need, such as operators per
 * field, field groups per screen type, period types and step checklists, plus field labels,
 * picklist value translation and conversion of a period value into an EffectivePeriod.
 */
package com.talrivo.libpipeliner.services.domain.profile;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.constants.AccessLevelFieldEnum;
import com.talrivo.libpipeliner.constants.ScreenTypeEnum;
import com.talrivo.libpipeliner.entity.Application;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.StepChecklist;
import com.talrivo.libpipeliner.metadata.FieldValue;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.profile.filter.Operator;
import com.talrivo.libpipeliner.services.domain.profile.data.ProfileFieldGroup;
import com.talrivo.libpipeliner.util.date.EffectivePeriod;
import com.talrivo.libpipeliner.util.date.PeriodType;

import java.util.List;

public class ProfileManager extends CppBackedClass {

	/**
	 * Protected, so instances come from this package or from subclasses; the pointer goes
	 * unchanged to CppBackedClass.
	 */
	protected ProfileManager(long ptr) {
		super(ptr);
	}

	public native void setFieldPermissions(String fieldName, AccessLevelFieldEnum accessLevel);

	public native Operator[] getAvailableOperatorsForField(FieldMetadata field);

	public native FieldMetadata[] getFieldsForTargetCalculation();

	/**
	 * Each returned ProfileFieldGroup pairs one ProfileGroup with its list of FieldMetadata.
	 */
	public native ProfileFieldGroup[] getFieldGroupsForFilter(ScreenTypeEnum screenType);

	public native Application[] getApplicationsForFiltering();

	public native String translateEnumValue(String picklistValue, FieldValue fieldValue);

	public native String getFieldLabel(FieldMetadata field);

	public native StepChecklist[] getLeadStepChecklist();

	public native StepChecklist[] getLeadOpptyStepChecklist(List<Pipeline> pipelines);

	public native PeriodType[] getPeriodList();

	public native PeriodType[] getRelativeOperatorPeriodList();

	public native PeriodType[] getFeedPeriodList();

	public native PeriodType[] getTargetPeriodList(FieldMetadata field);

	public native EffectivePeriod getEffectivePeriod(ProfilePeriodValue value);
}
