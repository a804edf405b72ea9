/*
 * Dated set of exchange rates with native access to its rates and to its valid-from date, given
 * either as a Date or as a Julian value in a double.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.util.date.DateNoTime;

import java.util.Date;

public class ExchangeRateList extends AbstractEntity
{
  protected ExchangeRateList(long handle)
  {
    super(handle);
  }

  public native Collection<ExchangeRate> getExchangeRates();

  public native Date getValidFrom();

  public native double getValidFromJulian();

  public native boolean isValid();

  /**
   * Checks validity against a given DateNoTime; the no-argument overload above chooses its
   * reference date natively.
   */
  public native boolean isValid(DateNoTime date);
}
