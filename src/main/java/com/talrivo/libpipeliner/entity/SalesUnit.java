/*
 * Native-backed sales unit, itself a SalesTeamMember, linked to other units through getParent and
 * getChildren and holding SalesUnitMembership records. Clients and managers come back as arrays,
 * and the picture as raw bytes.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.metadata.SoftDeleted;

public class SalesUnit extends SalesTeamMember {

    protected SalesUnit(long cppPointer) {
        super(cppPointer);
    }

    public native byte[] getPicture();

    public native Collection<SalesUnit> getChildren();

    public native SalesUnit getParent();

    public native Collection<SalesUnitMembership> getMemberships();
    
    public native String getName();

    public native Client[] getClients();

    /**
     * This overload and getManagers(SoftDeleted) take an explicit SoftDeleted option; the
     * no-argument forms take none.
     */
    public native Client[] getClients(SoftDeleted includeSoftDeleted);

    public native Client[] getManagers();

    public native Client[] getClientsWithAccess();

    public native Client[] getManagers(SoftDeleted includeSoftDeleted);
}
