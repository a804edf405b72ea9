/*
 * Ties one Contact to one Account with a position string and a primary-account flag, all exposed
 * as native accessors on a FormEditableEntityRelation.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class ContactAccountRelation extends FormEditableEntityRelation
{
  protected ContactAccountRelation(long handle)
  {
    super(handle);
  }

  public native Account getAccount();

  public native void setAccount(Account account);

  public native String getPosition();

  public native void setPosition(String position);

  public native Contact getContact();

  public native void setContact(Contact contact);

  public native boolean isPrimaryAccount();

  /**
   * Takes no argument, so it can only mark this link as primary; no method here clears the flag.
   */
  public native void setAsPrimaryAccount();

  public native void initializeIsPrimary();

  /**
   * Native override that takes the associated entity as a plain AbstractEntity, keyed by the given
   * external reference string.
   */
  @Override
  public native void setAssociatedEntity(String apiExtReference, AbstractEntity associatedEntity);
}
