/*
 * Shows an entity linked to an activity, reading its relation, photo resource and display name
 * from the LinkedEntityInfo.Info kept at construction rather than from the entity.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Utils.LinkedEntityInfo;

public class ActivityLinkedItem extends EntityRelationItem<AbstractEntity> {
    private LinkedEntityInfo.Info relationInfo;

    /**
     * The info's photo bytes and resource id also go to the parent, but the getters below answer
     * from the stored info.
     */
    public ActivityLinkedItem(LinkedEntityInfo.Info info) {
        super(info.linkedEntity, false, false, info.photo, info.photoResourceId);
        this.relationInfo = info;
    }

    @Override
    public FormEditableEntityRelation getRelation() {
        return relationInfo.relation;
    }

    @Override
    public int getPhotoResourceId() {
        return relationInfo.photoResourceId;
    }

    @Override
    public String getValue() {
        return relationInfo.linkedClearName;
    }

    public LinkedEntityInfo.Info getRelationInfo() {
        return relationInfo;
    }
}
