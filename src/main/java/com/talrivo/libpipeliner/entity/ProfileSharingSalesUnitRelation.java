/*
 * Native-backed sharing link between a sales unit and one Profile; Profile.getSalesTeamUnit
 * returns a collection of these.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.SalesUnitSharingRelationBase;

public class ProfileSharingSalesUnitRelation extends SalesUnitSharingRelationBase {

    protected ProfileSharingSalesUnitRelation(long cppPointer) {
        super(cppPointer);
    }

    public native Profile getSharedProfile();

    public native void setSharedProfile(Profile profile);
}
