/*
 * Turns a fitness indicator into a selectable item from its id, its name and the given checked
 * flag, without attaching an entity.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.fitness.EntityFitnessIndicator;

public class EntityFitnessIndicatorItem extends CheckedItem<AbstractEntity> {
    public EntityFitnessIndicatorItem(EntityFitnessIndicator entity, boolean checked)
    {
        super(entity.id, entity.name, checked);
    }

}
