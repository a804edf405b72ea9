// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;
import com.talrivo.libpipeliner.services.domain.favorite.FavoriteGroup;
import com.talrivo.libpipeliner.services.domain.favorite.FavoriteManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/** FavoriteManager: the signed-in user's favorites, ClientFavoriteRelation records (owner_id, favorite_entity_id). */
@Implements(value = FavoriteManager.class, callNativeMethodsByDefault = true)
public class ShadowFavoriteManager extends ShadowCppBackedClass {
    /** The user's relation naming the record, or null. */
    static AbstractEntity relation(AbstractEntity entity) {
        for (AbstractEntity r : Engine.store().where("ClientFavoriteRelation", "favorite_entity_id", entity.getId().uuid)) {
            if (Engine.clientId().equals(ShadowAbstractEntity.of(r).str("owner_id"))) {
                return r;
            }
        }
        return null;
    }

    @Implementation
    protected boolean isFavorite(FeedLinkedEntity entity) {
        return relation(entity) != null;
    }

    @Implementation
    protected void setFavorite(FeedLinkedEntity entity, boolean favorite) {
        AbstractEntity r = relation(entity);
        if (favorite && r == null) {
            Map<String, Object> values = new HashMap<>(Map.of("owner_id", Engine.clientId(), "favorite_entity_id", entity.getId().uuid));
            Engine.store().put(ShadowAbstractEntity.make("ClientFavoriteRelation", UUID.randomUUID().toString(), values));
        } else if (!favorite && r != null) {
            Engine.store().remove(r);
        }
    }

    /** The user's favorites by type (in ProfileEntityType's order), each group by name. */
    @Implementation
    protected FavoriteGroup[] getFavorites() {
        List<FavoriteGroup> groups = new ArrayList<>();
        for (ProfileEntityType type : ProfileEntityType.values()) {
            List<FeedLinkedEntity> items = new ArrayList<>();
            for (AbstractEntity r : Engine.store().where("ClientFavoriteRelation", "owner_id", Engine.clientId())) {
                AbstractEntity e = ShadowAbstractEntity.of(r).ref("favorite_entity_id");
                if (e != null && !e.isDeleted() && type.name().equals(e.getEntityName())) {
                    items.add((FeedLinkedEntity) e);
                }
            }
            items.sort(Comparator.comparing(e -> ShadowAbstractEntity.of(e).displayName().toLowerCase(Locale.ROOT)));
            if (!items.isEmpty()) {
                groups.add(new FavoriteGroup(type, items));
            }
        }
        return groups.toArray(new FavoriteGroup[0]);
    }
}
