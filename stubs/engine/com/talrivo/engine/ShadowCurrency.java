// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Currency;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Currency: code, symbol and exchange_rate (its units per unit of the base currency, 1 when empty). */
@Implements(value = Currency.class, callNativeMethodsByDefault = true)
public class ShadowCurrency extends ShadowAbstractEntity {
    @Implementation
    protected String getCode() {
        return str("code");
    }

    @Implementation
    protected String getSymbol() {
        return str("symbol");
    }

    @Implementation
    protected double getExchangeRate() {
        return value("exchange_rate") == null ? 1 : dbl("exchange_rate");
    }
}
