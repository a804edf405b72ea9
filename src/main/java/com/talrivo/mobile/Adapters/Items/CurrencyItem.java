/*
 * Wraps a currency, using its code as the value and exposing its exchange rate and symbol.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Currency;

public class CurrencyItem extends CheckedItem<Currency>
{
    public CurrencyItem(Currency entity)
    {
        super(entity);
    }

    @Override
    public String getValue()
    {
        return entity != null ? getEntity().getCode() : null;
    }

    public double getExchangeRate()
    {
        // With no currency the rate is 1, so converting by it leaves amounts unchanged, while the
        // code and symbol are null.
        return entity != null ? getEntity().getExchangeRate() : 1;
    }

    public String getCurrencySymbol()
    {
        return entity != null ? getEntity().getSymbol() : null;
    }
}
