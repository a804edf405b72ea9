/*
 * SalesTeamMember subtype exposing native lookups of sales units (direct, managed, accessible and
 * default), names, email, picture, master rights, memberships and favorites. Favorites are set in
 * two ways. setAsFavorite takes a FeedLinkedEntity and returns the resulting
 * ClientFavoriteRelation, while setProfileAsFavorite takes a Profile and returns nothing.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.metadata.Uuid;

import java.util.Set;

public class Client extends SalesTeamMember {

    protected Client(long cppPointerToCreate) {
        super(cppPointerToCreate);
    }

    /**
     * Direct sales units are available in three forms: a Set of ids, an array of ids, and the
     * SalesUnit objects themselves.
     */
    public native Set<Uuid> getDirectSalesUnitsIdSet();
    public native SalesUnit[] getDirectSalesUnits();
    public native Uuid[] getDirectSalesUnitIds();
    public native Uuid[] getManagedSalesUnitIds();
    public native SalesUnit[] getAccessibleSalesUnits();
    public native SalesUnit[] getManagedSalesUnits();
    public native String getFirstName();
    public native byte[] getPicture();
    public native String getPictureUrl();
    public native String getMiddleName();
    public native String getLastName();
    public native SalesUnit getDefaultSalesUnit();
    public native MasterRight getMasterRights();
    public native String getEmail();
    public native Collection<SalesUnitMembership> getSalesUnitMemberships();
    public native Collection<ClientFavoriteRelation> getFavorites();
    public native ClientFavoriteRelation setAsFavorite(FeedLinkedEntity entity, boolean favorite);
    public native boolean isFavorite(FeedLinkedEntity entity);
    public native boolean isFavorite(Profile profile);
    public native boolean isManager();
    public native void setProfileAsFavorite(Profile profile, boolean favorite);
}
