/*
 * Shows any entity by its entity name with an initial checked state; the stored value is emptied,
 * and without an entity the base getValue is used.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class EntityNameItem<T extends AbstractEntity> extends CheckedItem<T> {
    public EntityNameItem(T entity, boolean isChecked)
    {
        super(entity);
        value = "";
        setIsChecked(isChecked);
    }

    @Override
    public String getValue()
    {
        if(getEntity() != null)
            return getEntity().getEntityName();
        return super.getValue();
    }
}
