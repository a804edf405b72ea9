// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Currency;
import com.talrivo.libpipeliner.entity.ProductPriceList;
import com.talrivo.libpipeliner.entity.repository.CurrencyRepository;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashSet;
import java.util.Set;

/** CurrencyRepository: the base currency is the one is_base marks; the valid ones are those not deleted. */
@Implements(value = CurrencyRepository.class, callNativeMethodsByDefault = true)
public class ShadowCurrencyRepository extends ShadowRepository {
    static Currency base() {
        for (AbstractEntity currency : Engine.store().all("Currency")) {
            if (ShadowAbstractEntity.of(currency).bool("is_base")) {
                return (Currency) currency;
            }
        }
        return null;
    }

    @Implementation
    protected Currency findBaseCurrency() {
        return base();
    }

    @Implementation
    protected Currency[] findValid() {
        return ShadowAbstractEntity.array(all(false), Currency.class);
    }

    /** The currencies the price list has prices in (its ProductPriceListPrice records). */
    @Implementation
    protected Currency[] getCurrenciesForPriceList(ProductPriceList priceList) {
        Set<Currency> found = new LinkedHashSet<>();
        for (AbstractEntity price : Engine.store().where("ProductPriceListPrice", "price_list_id", priceList.getId().uuid)) {
            found.add(ShadowAbstractEntity.of(price).ref("currency_id"));
        }
        return found.toArray(new Currency[0]);
    }
}
