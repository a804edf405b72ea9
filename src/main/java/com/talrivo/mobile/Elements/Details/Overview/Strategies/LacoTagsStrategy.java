/*
 * Supplies an entity's sorted tags to a tags overview element and decides whether they may be
 * edited.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.Tag;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LacoTagsStrategy<T extends EntityModelBase> extends OverviewElementStrategy<T> {

    /**
     * Starts as an empty list, so getTags never returns null before the first load.
     */
    private List<Tag> tags = new ArrayList<>();

    public LacoTagsStrategy(Context context, T model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        FeedLinkedEntity entity = (FeedLinkedEntity) model.getEntityData();
        // Arrays.asList gives a fixed-size view over the returned array, so callers cannot add or
        // remove tags through this list.
        tags = Arrays.asList(entity.getSortedTags());
    }

    /**
     * Editing needs both a not-deleted entity and an editable model, and the deleted check on the
     * entity runs first.
     */
    public boolean isEditable() {
        //noinspection ConstantConditions
        return !((AbstractEntity)getModel().getEntityData()).isDeleted() && getModel().isEditable();
    }

    public List<Tag> getTags() {
        return tags;
    }

}
