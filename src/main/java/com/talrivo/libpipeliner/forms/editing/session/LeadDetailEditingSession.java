/*
 * Native-backed editing session for a lead form; its single operation, changing the lead type,
 * runs in native code on the object behind the pointer.
 */
package com.talrivo.libpipeliner.forms.editing.session;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.LeadType;

public class LeadDetailEditingSession extends CppBackedClass implements DetailEditingSession {

    protected LeadDetailEditingSession(long pointer) {
        super(pointer);
    }

    public native void changeLeadType(LeadType leadType);
}
