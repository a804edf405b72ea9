/*
 * Holds one group of favorites: the ProfileEntityType shared by the group and the list of linked
 * entities in it, as FavoriteManager.getFavorites returns them in its array.
 */
package com.talrivo.libpipeliner.services.domain.favorite;

import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;

import java.util.List;

public class FavoriteGroup {
    public ProfileEntityType entityType;
    public List<FeedLinkedEntity> items;

    public FavoriteGroup(ProfileEntityType entityType, List<FeedLinkedEntity> items) {
        this.entityType = entityType;
        this.items = items;
    }
}
