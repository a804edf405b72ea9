/*
 * Shows a custom entity by its name, falling back to the stored value when no entity is attached.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.CustomEntity;

public class CustomEntityItem extends CheckedItem<CustomEntity> {
    public CustomEntityItem(CustomEntity entity)
    {
        super(entity);
    }

    @Override
    public String getValue()
    {
        if(entity != null)
            return getEntity().getName();
        return value;
    }
}
