/*
 * Selectable item that takes a health category's UUID string as its id and its name as its label.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.services.domain.EntityHealthCategory;

public class HealthCategoryItem extends CheckedItem {
    public HealthCategoryItem(EntityHealthCategory entity)
    {
        super(entity.id.uuid, entity.name);
    }
}
