/*
 * Wraps a native contact record as an AddressbookBase subclass, adding name parts, title, gender,
 * position, contact type and a quick account name as native get/set pairs. It also gives read-only
 * views of the contact's account links and lead or opportunity links. Every member is native, so
 * values are read and written through the handle passed to the superclass constructor.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.GenderEnum;
import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.metadata.Collection;

@SuppressWarnings("UnusedReturnValue")
public class Contact extends AddressbookBase
{
  protected Contact(long handle)
  {
    super(handle);
  }

  public native String getPosition();

  public native void setPosition(String position);

  /**
   * Returns the relation records themselves, while getAccounts below returns only the Account side
   * as an array.
   */
  public native Collection<ContactAccountRelation> getAccountRelations();

  public native String getFirstName();

  public native void setFirstName(String value);

  public native String getLastName();

  public native void setLastName(String value);

  public native String getMiddleName();

  public native void setMiddleName(String value);

  public native String getTitle();

  public native void setTitle(String value);

  public native GenderEnum getGender();

  public native void setGender(GenderEnum value);

  public native ContactType getContactType();

  public native void setContactType(ContactType contactType);

  public native void setQuickAccountName(String quickAccountName);

  public native String getQuickAccountName();

  public native Account[] getAccounts();

  public native Account getPrimaryAccount();

  public native SalesRole getMostUsedSalesRole();

  public native ContactAccountRelation getPrimaryAccountRelation();

  public native LeadOpptyContactRelation[] getLeadOpportunityRelations();

  /**
   * Redeclared as native here so the contact supplies its own SharingFeature instead of the
   * inherited one.
   */
  @Override
  public native SharingFeature sharing();
}
