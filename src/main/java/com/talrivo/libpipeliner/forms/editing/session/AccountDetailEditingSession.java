/*
 * Native-backed editing session for an account form; its single operation, changing the account
 * type, runs in native code on the object behind the pointer.
 */
package com.talrivo.libpipeliner.forms.editing.session;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.AccountType;

public class AccountDetailEditingSession extends CppBackedClass implements DetailEditingSession {

    protected AccountDetailEditingSession(long pointer) {
        super(pointer);
    }

    public native void changeAccountType(AccountType accountType);
}
