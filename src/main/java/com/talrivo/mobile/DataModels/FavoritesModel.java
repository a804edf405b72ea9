/*
 * Supplies the favorites lookup list by flattening the favorite manager's groups into a single
 * item list.
 */
package com.talrivo.mobile.DataModels;

import android.content.Context;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.services.domain.favorite.FavoriteGroup;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoritesModel extends LookupModelBase {

    public FavoritesModel(Context initContext) {
        super(initContext);
    }

    @Override
    protected ProfileResultData loadProfileResultData() {
        List<DisplayableItem> outputEntities = new ArrayList<>();
        List<String> outputTitles = new ArrayList<>();

        // Each group's items are appended, and its entity type name is repeated once per item, so
        // entities and titles stay index-aligned. For example, a group of 3 items adds 3 copies of
        // its type name, and an empty group adds nothing.
        for (FavoriteGroup oneGroup : Initializer.getInstance().getGlobalModel().getFavoriteManager().getFavorites()) {
            outputEntities.addAll(oneGroup.items);
            String groupTitle = oneGroup.entityType.toString();
            outputTitles.addAll(Collections.nCopies(oneGroup.items.size(), groupTitle));
        }

        // the titles double as the entity types
        return new ProfileResultData(outputEntities, outputTitles, outputTitles);
    }
}
