/*
 * Entity linking an owning Client to a favorite. The entity side is written with setFavoriteEntity
 * and tested with isFavoriteOfEntity, while getProfile returns a Profile.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class ClientFavoriteRelation extends AbstractEntity {

    protected ClientFavoriteRelation(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

    public native Client getOwner();
    public native void setFavoriteEntity(AbstractEntity entity);

    public native void setOwner(Client client);

    public native boolean isFavoriteOfEntity(AbstractEntity entity);

    public native Profile getProfile();
}
