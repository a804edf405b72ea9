/*
 * Shared loading for cards built from a relation collection. loadModelData resets the list, pulls
 * relations from the subclass, wraps each one through createWrapper and sorts the list with
 * getRelationItemPrimaryComparator.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies.CardView;

import android.content.Context;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.mobile.Adapters.Items.EntityRelationItem;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.Comparator;

/**
 * Extends the raw CardViewStrategy, so the inherited members are erased; that lets getComparator
 * below return Comparator<EntityRelationItem> while sortCardItems sorts the raw items list.
 */
public abstract class EntityRelationCardViewStrategy<E extends DisplayableItem, R extends FormEditableEntityRelation> extends CardViewStrategy {

    public EntityRelationCardViewStrategy(Context context, EntityModelBase model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        Collection<R> list = getRelations();
        // A null collection leaves the freshly reset list empty and skips sorting.
        if (list == null) return;
        for (R relation : list) {
            items.add(createWrapper(relation));
        }

        sortCardItems();
    }

    protected abstract Collection<R> getRelations();

    @SuppressWarnings("unchecked")
    protected E getSourceEntity() {
        return (E)getModel().getEntityData();
    }

    @Override
    protected Comparator<EntityRelationItem> getComparator() {
        return ComparatorUtility.getRelationItemPrimaryComparator();
    }
}
