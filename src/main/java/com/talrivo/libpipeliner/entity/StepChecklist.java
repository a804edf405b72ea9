/*
 * Native-backed checklist item tied to a Step, carrying a type, a validation rule, a sort order, a
 * visibility condition string and links to an ActivityType and a FieldMetadata.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.StepChecklistTypeEnum;
import com.talrivo.libpipeliner.constants.StepChecklistValidationEnum;
import com.talrivo.libpipeliner.entity.bases.ActivityType;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.util.Translator;

public class StepChecklist extends AbstractEntity {

    protected StepChecklist(long cppPointer) {
        super(cppPointer);
    }

    public native ActivityType getActivityType();

    public native FieldMetadata getField();

    public native StepChecklistTypeEnum getItemType();

    public native StepChecklistValidationEnum getItemValidation();

    /**
     * Returns the stored label; labelUseLang is a separate flag read alongside it.
     */
    public native String getLabel();

    public native boolean labelUseLang();

    public native int getSortOrder();

    public native Step getStep();

    public native String getVisibilityCondition();

    /**
     * Unlike getLabel, this takes a Translator, so the name can depend on the translator passed
     * in.
     */
    public native String getName(Translator translator);
}
