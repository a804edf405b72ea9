/*
 * Native-backed account profile settings: account name, industry Uuid, account type, account class
 * with its enable flag, sales units and owners, each read and written through a native getter and
 * setter pair.
 */
package com.talrivo.libpipeliner.profile.editing.content;

import com.talrivo.libpipeliner.constants.AccountClassEnum;
import com.talrivo.libpipeliner.entity.AccountType;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.metadata.Uuid;

import java.util.List;

public class AccountProfileContent extends ProfileContent {
    protected AccountProfileContent(long address) {
        super(address);
    }

    public native void setAccountName(String value);
    public native String getAccountName();
    public native void setIndustry(Uuid value);
    public native Uuid getIndustry();
    public native void setAccountType(AccountType value);
    public native AccountType getAccountType();
    /**
     * The class filter has its own enable flag beside the class value, written through separate
     * native calls.
     */
    public native void setIsAccountClassEnabled(boolean value);
    public native boolean isIsAccountClassEnabled();
    public native void setAccountClass(AccountClassEnum value);
    public native AccountClassEnum getAccountClass();
    /**
     * Setters take Lists while getters return arrays, so callers convert between the two.
     */
    public native void setSalesUnits(List<SalesUnit> value);
    public native SalesUnit[] getSalesUnits();
    public native void setOwners(List<Client> value);
    public native Client[] getOwners();
}
