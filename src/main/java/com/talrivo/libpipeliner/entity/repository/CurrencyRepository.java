/*
 * Native currency repository that also implements SyncNotificationListener, so one object can
 * serve both roles. It looks up default, base and valid currencies, the currencies of a price list
 * and the exchange rate list for a date. It also converts an amount from base to default currency
 * at a given date.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.entity.Currency;
import com.talrivo.libpipeliner.entity.ExchangeRateList;
import com.talrivo.libpipeliner.entity.ProductPriceList;
import com.talrivo.libpipeliner.orm.Repository;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;
import com.talrivo.libpipeliner.util.date.DateNoTime;

public class CurrencyRepository extends Repository<Currency> implements SyncNotificationListener {
    protected CurrencyRepository(long nativeObjectPtr) { super(nativeObjectPtr); }

    public native Currency getDefaultCurrency();
    public native Currency getBaseCurrency();
    public native Currency findByCode(String code);
    public native Currency[] getCurrenciesForPriceList(ProductPriceList pricelist);
    public native Currency[] findValid();
    /**
     * Takes the amount in base currency and a date without time, and returns a double from native
     * code.
     */
    public native double convertBaseToDefault(double sourcePrice, DateNoTime date);

    public native Currency findBaseCurrency();

    public native ExchangeRateList getExchangeRateListByDate(DateNoTime date);
}
