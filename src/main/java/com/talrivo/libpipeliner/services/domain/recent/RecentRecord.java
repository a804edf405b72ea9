/*
 * Pairs an entity with a date; RecentsManager.getRecentlyOpenedEntities returns arrays of these,
 * and both fields are public and mutable.
 */
package com.talrivo.libpipeliner.services.domain.recent;

import com.talrivo.libpipeliner.entity.FormEditableEntity;

import java.util.Date;

public class RecentRecord {

    public Date recordDate;
    public FormEditableEntity entity;

    public RecentRecord(Date recordDate, FormEditableEntity entity) {
        this.recordDate = recordDate;
        this.entity = entity;
    }
}
