/*
 * Java face of a natively implemented favorites store: getFavorites returns favorites as
 * FavoriteGroup arrays, while isFavorite and setFavorite read or change the flag for one
 * FeedLinkedEntity.
 */
package com.talrivo.libpipeliner.services.domain.favorite;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;

public class FavoriteManager extends CppBackedClass {
    protected FavoriteManager(long pHandle) {
        super(pHandle);
    }

    public native FavoriteGroup[] getFavorites();
    
    public native boolean isFavorite(FeedLinkedEntity entity);

    public native void setFavorite(FeedLinkedEntity entity, boolean favorite);
}
