/*
 * Abstract base for entities edited through forms, adding owner changes, entity type, sales unit
 * and exchange rate list accessors. It also declares a family of native setters that write one
 * field value in the context of a FormTemplate. Each typed setter takes the form, a string field
 * identifier and one value type; setNullValueOnForm passes no value at all, and setValueOnForm
 * accepts a generic FieldValue instead of a typed one. getEditForm returns a FormTemplate of the
 * type these setters expect.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.entity.features.SharingFeature;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.metadata.FieldValue;
import com.talrivo.libpipeliner.util.date.DateNoTime;

import java.util.Date;
import java.util.Set;

@SuppressWarnings("unused,UnusedReturnValue")
public abstract class FormEditableEntity extends PermissionEntity
{

  protected FormEditableEntity(final long handle)
  {
    super(handle);
  }

  public native Set<String> getExcludedFormItemsIds();

  /**
   * Takes only the new owner, unlike the changeOwner overloads below, one of which also takes an
   * OwnershipChangeAction.
   */
  public native void setOwner(Client owner);

  public native void changeOwner(Client owner, OwnershipChangeAction ownerChangeAction);

  public native void changeOwner(Client owner);

  public native BaseEntityType getEntityType();

  public native ExchangeRateList getExchangeRateList();

  public native void setExchangeRateList(ExchangeRateList value);

  public native SalesUnit getSalesUnit();

  public native void setSalesUnit(SalesUnit value);

  public native void setBlobValueOnForm(FormTemplate form, String fieldId, byte[] value);

  public native void setIntValueOnForm(FormTemplate form, String fieldId, int value);

  public native void setDoubleValueOnForm(FormTemplate form, String fieldId, double value);

  public native void setDateValueOnForm(FormTemplate form, String fieldId, Date value);

  public native void setDateNoTimeValueOnForm(FormTemplate form, String fieldId, DateNoTime value);

  public native void setStringValueOnForm(FormTemplate form, String fieldId, String value);

  public native void setEnumItemValueOnForm(FormTemplate form, String fieldId, DataSetValue value);

  public native void setEnumItemSetValueOnForm(FormTemplate form, String fieldKey, Set<DataSetValue> values);

  public native void setNullValueOnForm(FormTemplate form, String fieldId);

  public native void setValueOnForm(FormTemplate form, String fieldId, FieldValue value);

  public native FormTemplate getEditForm();

  public native SharingFeature sharingOrNull();
}
