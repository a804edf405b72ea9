/*
 * Shows an entity type by its name.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.bases.BaseEntityType;

public class EntityTypeItem extends CheckedItem<BaseEntityType> {
    public EntityTypeItem(BaseEntityType baseEntityType)
    {
        super(baseEntityType);
    }

    /**
     * Unlike the single-argument constructor, this one empties the stored value and applies the
     * given checked state.
     */
    public EntityTypeItem(BaseEntityType baseEntityType, boolean isChecked)
    {
        super(baseEntityType);
        value = "";
        setIsChecked(isChecked);
    }

    @Override
    public String getValue()
    {
        if(getEntity() != null)
            return getEntity().getName();
        return super.getValue();
    }
}
