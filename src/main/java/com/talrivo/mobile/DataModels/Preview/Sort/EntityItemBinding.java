/*
 * Makes the base binding's entity getter and setter public, so code outside the package can read
 * or replace the bound entity.
 */
package com.talrivo.mobile.DataModels.Preview.Sort;

import com.talrivo.libpipeliner.entity.DisplayableItem;

public class EntityItemBinding<T extends DisplayableItem> extends BaseItemBinding<T>{
    public EntityItemBinding(T entity) {
        super(entity);
    }

    @Override
    public T getEntity() {
        return super.getEntity();
    }

    @Override
    public void setEntity(T entity) {
        super.setEntity(entity);
    }
}
