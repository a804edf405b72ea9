/*
 * Links the current entity's feed to every item the user picked in the lookup, using the shared
 * entity repository. save() reads the base class's chosen items map and does nothing when either
 * the entity data or that map is null.
 */
package com.talrivo.mobile.DataModels.Activity;

import android.content.Context;

import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.AppRepo.EntityRepository;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase;

public class ActivityLookupModel extends LookupModelBase {

    public ActivityLookupModel(Context c) {
        super(c);
    }

    @Override
    public void save() {
        // The entity data must implement IHasFeed, and each chosen item's entity must be a
        // FeedLinkedEntity, or the casts throw ClassCastException.
        IHasFeed entityData = (IHasFeed) getEntityData();

        if (entityData != null && chosenItemsMap != null) {
            EntityRepository entityRepository = Initializer.getInstance().getEntityRepository();
            for (CheckedItem item : chosenItemsMap.values()) {
                entityRepository.createFeedEntityRelation(entityData, (FeedLinkedEntity) item.getEntity());
            }
        }
    }
}
