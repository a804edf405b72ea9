/*
 * Native-backed sharing link between a client and one Profile; Profile.getSalesTeam returns a
 * collection of these.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.ClientSharingRelationBase;

public class ProfileSharingClientRelation extends ClientSharingRelationBase {

    protected ProfileSharingClientRelation(long cppPointer) {
        super(cppPointer);
    }

    public native Profile getSharedProfile();

    public native void setSharedProfile(Profile profile);
}
