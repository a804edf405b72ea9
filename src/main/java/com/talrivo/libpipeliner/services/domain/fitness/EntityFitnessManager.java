/*
 * Java face of a native fitness manager: getFitnessIndicatorValues returns the
 * EntityFitnessIndicator values for one entity Uuid, and clearDataCache takes no arguments and
 * returns nothing.
 */
package com.talrivo.libpipeliner.services.domain.fitness;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;

public class EntityFitnessManager extends CppBackedClass implements SyncNotificationListener {
    protected EntityFitnessManager(long nativePointer) {
        super(nativePointer);
    }
    
    public native EntityFitnessIndicator[] getFitnessIndicatorValues(Uuid entityId);
    
    public native void clearDataCache();
}
