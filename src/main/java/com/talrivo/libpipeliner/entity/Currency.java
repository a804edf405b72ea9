/*
 * Exposes a currency's code, plain and effective symbols, default and base flags, and its exchange
 * rates through native accessors.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.util.date.DateNoTime;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class Currency extends AbstractEntity
{
  protected Currency(long handle)
  {
    super(handle);
  }

  public native String getCode();

  public native boolean isDefault();

  public native boolean isBase();

  public native String getEffectiveSymbol();

  public native String getSymbol();

  public native Collection<ExchangeRate> getExchangeRates();

  // The date-less overload below takes no date, so which rate it returns is decided natively.
  public native double getExchangeRate(DateNoTime effectiveValidFromDate);

  public native double getExchangeRate();
}
