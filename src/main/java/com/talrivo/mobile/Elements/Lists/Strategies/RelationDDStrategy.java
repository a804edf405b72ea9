/*
 * Shared base for drop-downs that list entity relations. Each subclass supplies the relation
 * collection, its relation class and a fill strategy, and refreshData turns the relations into
 * items through RelationSaveModel.
 */
package com.talrivo.mobile.Elements.Lists.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.FormEditableEntityRelation;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.Relations.RelationSaveModel;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;

public abstract class RelationDDStrategy extends DropDownStrategyBase {

    public RelationDDStrategy(Context context) {
        super(context);
    }

    @Override
    public boolean refreshData() {
        items.clear();
        if (getFieldData() != null) {
            final AbstractEntity entity = getFieldData().entityData;
            final com.talrivo.libpipeliner.metadata.Collection<? extends FormEditableEntityRelation> relations = getRelations();
            // Hands the relation class, the entity and its relations to
            // RelationSaveModel.getAllItems, whose result replaces the list instead of being
            // appended to it.
            items = RelationSaveModel.getAllItems(getRelationClass(), entity, relations);
        }
        return true;
    }

    /**
     * Only called after getFieldData is known to be non-null, and an implementation may return
     * null.
     */
    protected abstract com.talrivo.libpipeliner.metadata.Collection<? extends FormEditableEntityRelation> getRelations();

    protected abstract Class<? extends FormEditableEntityRelation> getRelationClass();
}
