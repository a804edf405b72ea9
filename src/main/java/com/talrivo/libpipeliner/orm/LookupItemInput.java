/*
 * Input form of LookupItem that carries only an id and a primary flag; a list of these goes to
 * AbstractEntity.setLookupFieldValueWithIsPrimaryByApiName.
 */
package com.talrivo.libpipeliner.orm;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;

/**
 * Serializable, so serializing an instance also serializes its Uuid field.
 */
public class LookupItemInput implements Serializable {
    public Uuid id;
    public boolean isPrimary;

    public LookupItemInput(Uuid id, boolean isPrimary) {
        this.id = id;
        this.isPrimary = isPrimary;
    }
}
