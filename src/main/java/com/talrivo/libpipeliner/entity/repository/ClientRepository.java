/*
 * Native client lookups on Repository: clients by email, returned as an array since several may
 * match, and a formatted listing name.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.orm.Repository;

public class ClientRepository extends Repository<Client> {
    protected ClientRepository(long nativeObjectPtr) { super(nativeObjectPtr); }
    public native Client[] findByEmail(String clientEmail);
    public native String getFormattedNameForBasicListing(String searchName);
}
