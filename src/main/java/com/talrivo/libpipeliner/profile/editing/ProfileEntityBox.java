/*
 * Native-backed handle for one entity box of a profile: it reports the entity API name, label and
 * lookup field, lists its rules, and sets or reads an apply-only-primary flag.
 */
package com.talrivo.libpipeliner.profile.editing;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;

public class ProfileEntityBox extends CppBackedClass {
    protected ProfileEntityBox(long address) {
        super(address);
    }

    public native void setApplyOnlyPrimary(boolean value);
    public native boolean applyOnlyPrimary();
    public native boolean hasAnyRule();
    public native ProfileRule[] getRules();
    public native FieldMetadata getLookupField();
    public native String getEntityApiName();
    public native String getLabel();
}
