/*
 * Read-only Java view of a native object reached through a handle: four native getters return an
 * entity, a field id string, a FieldValue and a RollupFieldWarning, and no Java-side state is
 * kept.
 */
package com.talrivo.libpipeliner.services.domain.rollup;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.constants.RollupFieldWarning;
import com.talrivo.libpipeliner.metadata.FieldValue;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class RollupFieldValue extends CppBackedClass {

    protected RollupFieldValue( long handle ) {
        super(handle);
    }

    public native AbstractEntity getEntity();

    public native String getFieldId();

    public native FieldValue getValue();

    public native RollupFieldWarning getWarning();

}
