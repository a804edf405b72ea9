/*
 * Holds a base currency amount, a Currency, and a foreign currency amount as plain public fields.
 * The Java constructor stores the doubles as given, while create builds one natively from
 * FieldValue inputs instead.
 */
package com.talrivo.libpipeliner.metadata.composite;

import com.talrivo.libpipeliner.entity.Currency;
import com.talrivo.libpipeliner.metadata.FieldValue;

public class ForeignCurrencyValue {
    public double baseCurrencyValue;
    public Currency currency;
    public double foreignCurrencyValue;

    public ForeignCurrencyValue(double baseCurrencyValue, Currency currency, double foreignCurrencyValue) {
        this.baseCurrencyValue = baseCurrencyValue;
        this.currency = currency;
        this.foreignCurrencyValue = foreignCurrencyValue;
    }

    public static native ForeignCurrencyValue create(
            FieldValue baseCurrencyValue,
            Currency currency,
            FieldValue foreignCurrencyValue);
}
