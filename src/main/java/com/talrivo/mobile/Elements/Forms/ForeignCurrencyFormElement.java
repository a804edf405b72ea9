/*
 * Contract for a form element that holds an amount in a foreign currency next to its base value
 * and exchange rate, with currency selection by id and a dropdown item; its value setters take
 * strings and its numeric getters return Double.
 */
package com.talrivo.mobile.Elements.Forms;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CurrencyItem;

public interface ForeignCurrencyFormElement extends FormElement {
    void setCustomExchangeRateEnabled(boolean value);
    boolean setCurrencyID(String id);
    Double getForeignValue();
    String getTextValue();
    AbstractEntity getCurrencyEntity();
    Double getExchangeRate();
    void setInvalidItem(CurrencyItem item);
    CheckedItem getSelectedDDItem();
    void setForeignValue(String value);
    void setBaseValue(String value);
    void setExchangeRate(String value);
}
