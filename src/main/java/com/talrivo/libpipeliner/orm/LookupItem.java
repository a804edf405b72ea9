/*
 * Plain holder pairing a related id with its entity and a primary flag; AbstractEntity returns
 * arrays of these from its lookup getters. All fields are public and mutable.
 */
package com.talrivo.libpipeliner.orm;

import com.talrivo.libpipeliner.metadata.Uuid;

public class LookupItem {
    public Uuid id;
    public AbstractEntity entity;
    public boolean isPrimary;

    public LookupItem(Uuid id, AbstractEntity entity, boolean isPrimary) {
        this.id = id;
        this.entity = entity;
        this.isPrimary = isPrimary;
    }
}
