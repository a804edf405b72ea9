/*
 * Describes a field that has a data set of selectable values, offered as arrays and as maps keyed
 * by id or by parent value, each also in a non-deleted form. Parent and child dropdown getters
 * link such fields to each other. Getters for the default value, the date default, the calculation
 * formula and the system type complete the field's description.
 */
package com.talrivo.libpipeliner.metadata.field;

import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.metadata.FieldValue;

import java.util.Map;

public class ExtendedFieldMetadata extends ExtendedFieldOrAssociation {

    protected ExtendedFieldMetadata(long handle) {
        super(handle);
    }

    public native DataSetValue[] getDataSetValues();

    public native DataSetValue[] getNonDeletedDataSetValues();

    public native String getCompositeId();

    public native String getCalculationFormula();

    public native FieldValue getDefaultValue();

    public native DateDefaultValue getDateDefaultValue();

    public native FieldSystemType getSystemType();

    public native ExtendedFieldMetadata[] getChildDropdowns();

    public native ExtendedFieldMetadata getParentDropdown();

    public native Map<String, DataSetValue> getDataSetValuesById();

    public native Map<String, DataSetValue> getNonDeletedDataSetValuesById();

    /**
     * Each key maps to an array of values rather than to a single one.
     */
    public native Map<String, DataSetValue[]> getDataSetValuesForParentValue();

    public native Map<String, DataSetValue[]> getNonDeletedDataSetValuesForParentValue();

    public native boolean isCalculatedField();

    public native boolean hasDefaultValue();

    public native String getDataSetId();
}
