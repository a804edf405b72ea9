/*
 * Binds a composite currency field, made of a foreign amount, a base amount and a currency ID, to
 * a foreign-currency element. fillCompositeParts resolves the part IDs lazily. pullElementValue
 * reads all three parts, fillElementValue shows them, and onElementValueChange writes the currency
 * and foreign amount back only when they differ from the stored values, then re-reads the base
 * amount. Price list, currency or product parent changes trigger an internal refill and the save
 * hook.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.text.TextUtils;
import android.util.Log;

import com.talrivo.libpipeliner.entity.Currency;
import com.talrivo.libpipeliner.entity.repository.CurrencyRepository;
import com.talrivo.libpipeliner.metadata.FieldValue;
import com.talrivo.libpipeliner.metadata.field.CompositeMetadata;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CurrencyItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Forms.ForeignCurrencyFormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.FormFieldData;

/**
 * Fill strategy for foreign currency values.
 */
public class CurrencyFillStrategy extends FillStrategy implements ElementFillStrategy {

    private String foreignValue;
    private String currencyID;
    /**
     * Set in setData from the field metadata. If asComposite yields null, the part IDs stay
     * unresolved.
     */
    private CompositeMetadata composite;
    private String baseValue;
    private String foreignValueField;
    private String currencyIDField;

    public String getForeignValueField() {
        return foreignValueField;
    }

    public String getCurrencyIDField() {
        return currencyIDField;
    }
    public String getBaseValueField() {
        return baseValueField;
    }

    /**
     * Global ID of the base-amount part. While it is null, fillCompositeParts treats the parts as
     * not yet resolved.
     */
    private String baseValueField;
    private final String ForeignValueColumn = "value_foreign";
    private final String BaseValueColumn = "base_value";
    private final String CurrencyIDColumn = "currency_id";

    public CurrencyFillStrategy() {
        super();
    }

    @Override
    public void setData(FormFieldData data) {
        super.setData(data);
        composite = data.fieldOrAssociationOrComposite.asComposite();
    }

    @Override
    public void parentChanged(String code) {
        // For these three parent codes, the value is refilled internally and the save hook runs
        // with the code. Any other code uses the base handling.
        if (code.equals("PRICE_LIST_DD_APINAME") || code.equals("CURRENCY_DD_APINAME") || code.equals("PRODUCTS_APINAME")){
            this.fillValueWithInternalMode(true);
            this.runAfterSave(code);
        }else
            super.parentChanged(code);
    }

    @Override
    public void pullElementValue() {
        super.pullElementValue();

        // Part IDs must be resolved before the reads below, which use them.
        fillCompositeParts();

        pullBaseValue();

        this.foreignValue = getFieldValue(foreignValueField).asString();

        currencyID = getFieldValueFromAssociation(currencyIDField);
    }

    @Override
    public void fillElementValue() {
        if (element instanceof ForeignCurrencyFormElement) {

            ForeignCurrencyFormElement valuedElement = (ForeignCurrencyFormElement) element;

            ((ForeignCurrencyFormElement) element).setForeignValue(foreignValue);

            // When the stored currency is not among the element's choices, it is loaded from the
            // repository and shown as an invalid item. A missing repository or currency skips this
            // step.
            if (!valuedElement.setCurrencyID(currencyID)) {
                CurrencyRepository repository = (CurrencyRepository) (Initializer.getInstance().getGlobalModel().getEntityManager()).getRepository(Currency.class);

                if (repository != null) {
                    Currency currency = repository.findById(currencyID);
                    if (currency != null) {
                        CurrencyItem item = new CurrencyItem(currency);

                        valuedElement.setInvalidItem(item);
                    }

                }
            }
            // Shows the base amount pulled earlier, without re-reading the column.
            this.refreshBaseValue(false);
        }
    }

    private void fillCompositeParts() {
        // Resolves once: after the first successful call, baseValueField is set and later calls do
        // nothing.
        if (composite != null && baseValueField == null) {
            foreignValueField = composite.getPartWithApiName(ForeignValueColumn).getGlobalId();
            baseValueField = composite.getPartWithApiName(BaseValueColumn).getGlobalId();
            currencyIDField = composite.getPartWithApiName(CurrencyIDColumn).getGlobalId();
        }
    }


    private void pullBaseValue() {
        baseValue = "";
        if(baseValueField != null)
            baseValue = getFieldValue(baseValueField).asString();
    }

    private void refreshBaseValue(boolean needToPullColumn) {

        if(needToPullColumn)
            pullBaseValue();

        if(element instanceof ForeignCurrencyFormElement) {
            ((ForeignCurrencyFormElement) element).setBaseValue(baseValue);
        }
    }

    @Override
    public void onElementValueChange() {
        if (fieldData == null || !(element instanceof ForeignCurrencyFormElement))
            return;

        Log.i("CurrencyFillStrategy", "onElementValueChange()");

        ForeignCurrencyFormElement valuedElement = (ForeignCurrencyFormElement) element;

        fillCompositeParts();

        AbstractEntity currency = valuedElement.getCurrencyEntity();
        Double value = valuedElement.getForeignValue();

        // Skipping unchanged values avoids a write and a save-hook run on every element event.
        if(!hasSomethingChanged(currency, value)) return;//means nothing to save


        saveValue(currencyIDField, currency);
        saveValue(foreignValueField, value);

        // The base column is re-read after both saves, so the element shows the value now stored.
        refreshBaseValue(true);
        runAfterSave();

    }

    /**
     * Compares the element's currency and amount with the stored ones. Example: stored currency X
     * with amount "100", and element currency X with 100.0, reaches the final numeric comparison,
     * which returns 0, so the result is false; an element amount of 120.0 gives true.
     */
    private boolean hasSomethingChanged(AbstractEntity currency, Double value) {

        String currencyIDCur = getFieldValueFromAssociation(currencyIDField);

        FieldValue foreignField = getFieldValue(foreignValueField);
        String foreignValueCur = foreignField == null ? null : foreignField.asString();

        Double foreignValueDb = foreignField == null ? null : foreignField.asDouble();

        // Differing currency IDs count as a change when both exist. Next, one side missing while
        // the other is present also counts.
        if (currency != null && currencyIDCur != null && !currencyIDCur.equals(currency.getId().uuid))
            return true;

        if ((currency == null && currencyIDCur != null) || (currency != null && currencyIDCur == null))
            return true;

        // An empty stored amount with a null element amount counts as unchanged.
        if (TextUtils.isEmpty(foreignValueCur) && value == null)
            return false;

        if (TextUtils.isEmpty(foreignValueCur) && value != null)
            return true;


        if (!TextUtils.isEmpty(foreignValueCur) && value == null)
            return true;

        if(foreignValueDb.compareTo(value) != 0)
            return true;

        return false;
    }

    @Override
    protected void fillDataEmptiness() {
        FieldValue fi = this.getFieldValue(baseValueField);
        hasNoData = (fi == null || fi.isEmpty());
    }
}
