/*
 * Native-backed handle for one profile rule, exposing its id, field and box lookup metadata,
 * operator and values, alongside addValue and removeValue.
 */
package com.talrivo.libpipeliner.profile.editing;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.ProfileException;
import com.talrivo.libpipeliner.profile.filter.Operator;

public class ProfileRule extends CppBackedClass {
    protected ProfileRule(long address) {
        super(address);
    }

    public native FieldMetadata getFieldMetadata();
    public native Uuid getRuleId();
    /**
     * Creates a value through native code and returns its handle, to be filled with a
     * ProfileRuleValue setter.
     */
    public native ProfileRuleValue addValue();
    /**
     * Declares ProfileException in its throws clause; handle it at the call site.
     */
    public native void removeValue(ProfileRuleValue value) throws ProfileException;
    public native void setOperator(Operator value);
    public native Operator getOperator();
    public native ProfileRuleValue[] getValues();
    public native FieldMetadata getBoxLookupField();
}
