/*
 * Native-backed account entity extending AddressbookBase. It has getters and setters for account
 * type, parent account, home page, account class, industry and name, plus read-only lookups of
 * related contacts and lead and opportunity relations. The parent account and its relation type
 * can each be set on their own, or both at once through the two-argument setParentAccount.
 * sharing() overrides the base version and returns a SharingFeature.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.AccountClassEnum;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.metadata.DataSetValue;

public class Account extends AddressbookBase {

    protected Account(long cppPointerToCreate) { super(cppPointerToCreate); }

    public native Contact[] getContactsWhereThisAccountIsPrimary();

    public native AccountType getAccountType();
    public native void setAccountType(final AccountType accountType);

    public native Account getParentAccount();
    public native void setParentAccount(final Account parentAccount);

    public native Collection<ContactAccountRelation> getContactRelations();
    public native Contact[] getContacts();
    public native String getHomePage();
    public native void setHomePage(final String homePage);

    public native AccountClassEnum getAccountClass();
    public native void setAccountClass(final AccountClassEnum accountClass);

    public native DataSetValue getIndustry();
    public native void setIndustry(final DataSetValue industry);

    public native String getName();
    public native void setName(final String name);

    public native LeadOpptyAccountRelation[] getLeadOpportunityRelations();

    public native boolean isParentAccountUnavailable();
    public native ParentAccountRelationType getParentRelationType();
    public native void setParentAccountRelationType(final ParentAccountRelationType parentRelationType);
    /**
     * Sets the parent account and its relation type in a single native call, instead of calling
     * setParentAccount and setParentAccountRelationType one after the other.
     */
    public native void setParentAccount(Account parentAccount, ParentAccountRelationType parentRelationType);
    @Override
    public native SharingFeature sharing();
}
