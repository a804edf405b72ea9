/*
 * One currency's rate within an exchange rate list, read through native getters for the currency,
 * the list and the numeric rate.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class ExchangeRate extends AbstractEntity
{
  protected ExchangeRate(long handle)
  {
    super(handle);
  }

  public native Currency getCurrency();

  public native ExchangeRateList getExchangeRateList();

  public native double getRate();
}
