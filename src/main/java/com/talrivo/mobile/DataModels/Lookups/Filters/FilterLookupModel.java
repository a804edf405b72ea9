/*
 * Base for lookups whose entityData is a Profile. It marks the previously saved selection as
 * chosen and gives subclasses typed access to the profile content. Subclasses supply the candidate
 * items, the saved ids and how the selection is written back.
 */
package com.talrivo.mobile.DataModels.Lookups.Filters;

import android.content.Context;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase;

import java.util.List;

public abstract class FilterLookupModel extends LookupModelBase {
    public FilterLookupModel(Context context) {
        super(context);
    }

    /**
     * Only candidates whose uuid is among the saved ids are wrapped, marked checked and added as
     * chosen; for example, candidates A, B and C with saved ids [C] add just C.
     */
    public void loadChosenItems() {
        List<? extends DisplayableItem> items = getItemsFromLib();
        List<String> chosenItemsIds = getSavedIdsFromFilter();
        for(DisplayableItem item : items) {
            if(isIn(item.getId().uuid, chosenItemsIds)) {
                CheckedItem checkedItem = createItem(item);
                checkedItem.setIsChecked(true);
                addChosenItem(checkedItem);
            }
        }
    }

    protected ProfileContent getContent() {
        // Yields null whenever checkEntityData fails, which includes every case where entityData
        // is not a Profile.
        return !checkEntityData() ? null : getProfile().getContent();
    }

    private Profile getProfile() {
        return !checkEntityData() ? null : (Profile)entityData;
    }
    
    @Override
    public boolean checkEntityData() {
        return super.checkEntityData() && entityData instanceof Profile;
    }

    protected abstract List<String> getSavedIdsFromFilter();

    public abstract void saveFilter();
}
