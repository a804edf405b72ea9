/*
 * Extracts form data for one of two product drop-downs, the price list or its currency, selected
 * by priceListMode before extractData. The mode picks the custom name constant, icon, label and
 * strategy, while the ids and metadata come from the field's own metadata as in the base class.
 */
package com.talrivo.mobile.Fragments.EditForm.Extractor;

import android.content.Context;

import com.talrivo.libpipeliner.forms.FieldOnForm;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.mobile.Elements.Forms.Strategies.ProductsCurrencyDDStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.ProductsPriceListDDStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.Strategy;
import com.talrivo.mobile.Fragments.EditForm.FieldIconHandler;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ProductsDDFieldExtractor extends DefaultFieldDataExtractor {
    public static final String PRICE_LIST_DD_APINAME = "PRICE_LIST_DD_APINAME";
    public static final String CURRENCY_DD_APINAME = "CURRENCY_DD_APINAME";
    public static final String PRODUCTS_APINAME = "PRODUCTS_APINAME";

    public boolean priceListMode = true;

    public ProductsDDFieldExtractor(Context context) {
        super(context);
    }

    @Override
    protected void fillMainData(FieldOnForm field) {
        FieldMetadata fieldMetadata = field.getFieldAssociationComposite();

        // The constant, rather than the api name, tells the two drop-downs apart, because the ids
        // and api name set here are the same in both modes.
        fieldData.hardcodedCustomName = priceListMode ? PRICE_LIST_DD_APINAME : CURRENCY_DD_APINAME;
        fieldData.globalId = fieldMetadata.getGlobalId();
        fieldData.apiName = fieldMetadata.getApiName();
        fieldData.fieldOrAssociationOrComposite = fieldMetadata;
        fieldData.retrieveCompositeGlobalIds();

        this.fieldData.customIconResource = priceListMode ? FieldIconHandler.getForPriceList() : FieldIconHandler.getForPriceListCurrency();
    }

    @Override
    protected String getLabel(FieldOnForm field) {
        return GetLang.strById(priceListMode ? R.string.lng_products_price_list : R.string.lng_products_price_list_currency);
    }

    @Override
    protected Strategy getStrategy() {
        return priceListMode ? new ProductsPriceListDDStrategy(context) : new ProductsCurrencyDDStrategy(context);
    }

    @Override
    protected void parseRawData(FieldOnForm fieldConfig) {
        super.parseRawData(fieldConfig);
        // Clears the description that the base step copied from the configuration, using an empty
        // string rather than null.
        fieldData.description = "";
    }
}
