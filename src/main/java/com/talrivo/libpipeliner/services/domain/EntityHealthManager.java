/*
 * Wraps a native object through the handle passed to CppBackedClass and returns account health
 * categories read by native code. It is also typed as a SyncNotificationListener.
 */
package com.talrivo.libpipeliner.services.domain;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;

public class EntityHealthManager extends CppBackedClass implements SyncNotificationListener {

    protected EntityHealthManager(long handleValue) {
        super(handleValue);
    }

    public native EntityHealthCategory[] getAccountHealthCategories();
}
