/*
 * Native-backed contact profile settings: contact name, contact type, sales units and owners, each
 * through a native setter with a getter that reads it back; List inputs come back as arrays.
 */
package com.talrivo.libpipeliner.profile.editing.content;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.ContactType;
import com.talrivo.libpipeliner.entity.SalesUnit;

import java.util.List;

public class ContactProfileContent extends ProfileContent {
    protected ContactProfileContent(long address) {
        super(address);
    }

    public native void setContactName(String value);
    public native String getContactName();

    public native void setContactType(ContactType value);
    public native ContactType getContactType();

    public native void setSalesUnits(List<SalesUnit> value);
    public native SalesUnit[] getSalesUnits();

    public native void setOwners(List<Client> value);
    public native Client[] getOwners();
}
