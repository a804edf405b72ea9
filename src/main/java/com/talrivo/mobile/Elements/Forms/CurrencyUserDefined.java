/*
 * A form input for an amount in a foreign currency, paired with a currency dropdown, that shows
 * the base-currency amount as right-hand text. The model pushes values in through setBaseValue,
 * setForeignValue, setCurrencyID and setExchangeRate. Each one parses its string into a nullable
 * Double and redraws the affected part. runAfterRefresh loads the currency list from a
 * DropDownStrategy into the dropdown. The flag useCompanyExchangeRateSwitchIsChecked is derived
 * from the custom rate. It decides whether the selected currency's own rate is applied, and
 * whether the dropdown is hidden in read-only forms. Typing or picking a currency raises a
 * value-change event, and the getters give the typed values back.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CurrencyItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Common.InputFilterFloat;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropdownEnhanced;
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.CurrencyFillStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FormatterUtils;
import com.talrivo.mobile.Utils.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class CurrencyUserDefined extends EnhancedInput implements ForeignCurrencyFormElement {

    /**
     * Bound in initializeElements, and almost every other method dereferences it, so
     * initializeElements must run before the setters are called.
     */
    private FormDropdownEnhanced currencyDD;

    /**
     * Starts empty so updateBaseCurrency can format an amount before any symbol has been set.
     */
    private String              baseCurrencySymbol            = "";
    /**
     * Null means no base amount is known, and updateBaseCurrency shows that as 0.
     */
    private Double              baseCurrencyValue;
    private Double              foreignCurrencyValue;
    private boolean             customExchangeRateAllowed;
    private List<CurrencyItem>  currencies;
    private Double              customExchangeRateValue;
    /**
     * True when no usable custom rate is stored. It starts true, so before setExchangeRate is
     * called the currency's own rate is used.
     */
    private boolean useCompanyExchangeRateSwitchIsChecked = true;

    public CurrencyUserDefined(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        currencies = new ArrayList<>();
    }

    @Override
    public int[] getViewResources() {
        return new int[]{R.layout.element_currency_user_defined};
    }

    @Override
    public void initializeElements() {
        super.initializeElements();

        currencyDD = findViewById(R.id.currency_dropdown);

        // Numeric keyboard that allows both a decimal point and a minus sign.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

        setupCustomExchangeFields();
    }

    @Override
    public void initializeElementsListeners() {
        super.initializeElementsListeners();
        // Accepts both '.' and ',' as separators. getForeignValue later turns ',' into '.' so
        // either one parses.
        setInputKeyListener(DigitsKeyListener.getInstance("0123456789.,-"));

        setInputTextWatcher(new TextFormElement.InputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                raiseOnElementValueChange();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Picking a currency reports the change and then pushes that currency's rate into the
        // exchange-rate input.
        currencyDD.setOnItemSelected(new Function2<CheckedItem<?>, Integer, Unit>() {
            @Override
            public Unit invoke(CheckedItem<?> checkedItem, Integer integer) {
                raiseOnElementValueChange();
                updateExchangeRateInputWithCurrencyDDRateValue();
                return null;
            }
        });

        setSwitchChangeListener();
    }

    @Override
    protected void setupDetailIcon() {
        super.setupDetailIcon();
        // The dropdown gets the currency icon only in read-only forms where this element has an
        // icon set.
        if (isInReadOnlyForm() && getIconResource() != 0) {
            currencyDD.setDetailIconDrawable(R.drawable.icon_currency_lightgray);
        }
    }

    private void setCurrencies(List<CurrencyItem> list) {
        currencies = list;
        // The raw cast is needed because the dropdown takes CheckedItem items. Later reads cast
        // the selection back to CurrencyItem.
        currencyDD.setItems((List) list);
        updateBaseCurrency();
    }

    @Override
    public void setCustomExchangeRateEnabled(boolean val) {
        customExchangeRateAllowed = val;
        initCustomExchangeSetup();
    }

    private void setBaseCurrencySymbol(String val) {
        baseCurrencySymbol = val;
        updateBaseCurrency();
    }

    @Override
    public void setBaseValue(String val) {
        baseCurrencyValue = getDoubleValueFromString(val);
        // The symbol always comes from the global model's base currency, not from the caller.
        // setBaseCurrencySymbol already redraws the right text.
        setBaseCurrencySymbol(Initializer.getInstance().getGlobalModel().getBaseCurrency().getSymbol());
        updateBaseCurrency();
    }

    @Override
    public void setForeignValue(String val) {
        foreignCurrencyValue = getDoubleValueFromString(val);
        updateForeignValue();
    }

    @Override
    public boolean setCurrencyID(String currencyID) {
        // An empty id counts as success and leaves the selection as it is. Otherwise the result is
        // whether the dropdown found the id. The foreign value is redrawn either way, because in
        // read-only mode its symbol depends on the selection.
        boolean res = TextUtils.isEmpty(currencyID) || currencyDD.selectItemById(currencyID);
        updateForeignValue();
        return res;
    }

    @Override
    public void setExchangeRate(String val) {
        // setCustomExchangeRate must run first, because it sets the flag that
        // setupCustomExchangeFields reads.
        setCustomExchangeRate(getDoubleValueFromString(val));
        setupCustomExchangeFields();
    }

    @Override
    public void setToDefaultMode() {

    }

    @Override
    public void setIsError() {

    }

    @Override
    public void setError(String message, boolean raiseOnError, String errorLocationId) {
        boolean errorOnDropDown = false;
        // The error goes to the dropdown when its location id equals the fill strategy's
        // currency-ID field, and to the amount input otherwise. The other widget gets a null
        // message, which clears its error.
        CurrencyFillStrategy currencyFS = (CurrencyFillStrategy) getDataStrategy().getValueStrategy();
        if(currencyFS != null) {
            errorOnDropDown = currencyFS.getCurrencyIDField().equals(errorLocationId);
        }

        currencyDD.setError(errorOnDropDown ? message : null, raiseOnError, errorLocationId);
        super.setError(errorOnDropDown ? null :message, raiseOnError, errorLocationId);
    }

    private void initCustomExchangeSetup() {
    }

    private void setCustomExchangeRate(Double val) {
        customExchangeRateValue = val;
        // Worked cases: "1.25" gives 1.25, so the flag is false and the custom rate is used. "0"
        // gives 0.0, "NaN" parses to NaN, and "", "nan" or bad text give null, so in all those
        // cases the flag is true.
        useCompanyExchangeRateSwitchIsChecked = customExchangeRateValue == null || Double.isNaN(customExchangeRateValue) || customExchangeRateValue == 0;
        setSwitchChangeListener();
        updateExchangeRateInput(customExchangeRateValue);
    }

    private void setSwitchChangeListener() {
    }

    @Override
    public void setIsEditable(boolean val) {
        super.setIsEditable(val);
        // The dropdown follows the input's editable state, and the exchange-rate fields are then
        // set up again.
        currencyDD.setIsEditable(val);
        setupCustomExchangeFields();
    }

    @Override
    public void setIsInReadOnlyForm(boolean val) {
        super.setIsInReadOnlyForm(val);
        currencyDD.setIsInReadOnlyForm(val);
        setupCustomExchangeFields();
        // Redraws the foreign value because its symbol suffix appears only in read-only mode.
        updateForeignValue();
    }

    @Override
    public void setIsCalculated(boolean val) {
        super.setIsCalculated(val);
        currencyDD.setIsCalculated(val);
    }

    @Override
    public void setInternalMode(boolean val) {
        super.setInternalMode(val);
        currencyDD.setInternalMode(val);
    }

    private void updateExchangeRateInput(Double rate) {
    }

    private void updateBaseCurrency() {
        // A null base amount is shown as 0 with the current symbol.
        setRightText(FormatterUtils.getLocalizedCurrencyValueString(baseCurrencyValue == null ? 0 : baseCurrencyValue, baseCurrencySymbol));
    }

    private void updateForeignValue() {
        // Filters are cleared while the formatted text is set, so the float filter cannot reject
        // it. The text may carry a currency symbol. The float filter is put back afterwards for
        // typed input.
        setInputFilters(new InputFilter[]{});
        // The currency symbol is appended only when a currency is selected and the form is
        // read-only. Otherwise the bare number is shown.
        setDoubleAsText(this, foreignCurrencyValue, getSelectedCurrency() != null && isInReadOnlyForm() ? getSelectedCurrency().getCurrencySymbol() : "");
        setInputFilters(new InputFilter[]{new InputFilterFloat(128, 10)});
    }

    private void setDoubleAsText(EnhancedInput input, Double val, String symbol) {
        String text = FormatterUtils.toDecimalFormat(val) + symbol;
        // Text is set only when it differs, which avoids firing the text watcher and a
        // value-change event for no change.
        if (input.getTextValue() == null || !input.getTextValue().equals(text)) {
            input.setText(text);
        }
    }

    private void setupCustomExchangeFields() {
        // The dropdown is hidden only when the company rate is in use and the form is read-only.
        // Nothing here makes it visible again.
        if(useCompanyExchangeRateSwitchIsChecked) {
            if(isInReadOnlyForm()) {
                currencyDD.setVisibility(View.GONE);
            }
        }
        updateExchangeRateInputWithCurrencyDDRateValue();
    }

    private void updateExchangeRateInputWithCurrencyDDRateValue() {
        // The selected currency's rate is applied only while no custom rate is in force and a
        // currency is selected.
        if(useCompanyExchangeRateSwitchIsChecked && getSelectedCurrency() != null) {
            updateExchangeRateInput(getSelectedCurrency().getExchangeRate());
        }
    }

    @Override
    public void runAfterRefresh() {
        super.runAfterRefresh();
        // The instanceof check also rules out null, so the list is loaded only from a
        // DropDownStrategy.
        if(getDataStrategy() != null && getDataStrategy() instanceof DropDownStrategy) {
        setCurrencies((List) ((DropDownStrategy) getDataStrategy()).getItems());
    }
    }

    private Double getDoubleValueFromString(String val) {
        // Empty text and the literal "nan" give null without parsing. There is no comma handling
        // here, so "1,5" throws, is logged at debug level and gives null.
        if (!TextUtils.isEmpty(val) && !val.equals("nan")) {
            try {
                return Double.parseDouble(val);
            } catch (Exception ex) {
                Logger.logDebug(getContext(), ex);
            }
        }
        return null;
    }

    @Override
    public void setInvalidItem(CurrencyItem item) {
        // The invalid currency's value is shown as the dropdown's invalid-item text.
        currencyDD.setInvalidItemText(item.getValue());
    }

    @Override
    public void inflateLayout(ViewGroup parent) {
        super.inflateLayout(parent);
        // The dropdown's layout params are reset after the parent has inflated the layout.
        currencyDD.setNewLayoutParams();
    }

// ============== Expose API for model class =================

    private CurrencyItem getSelectedCurrency() {
        // The cast relies on the dropdown holding CurrencyItem objects, as loaded by
        // setCurrencies.
        return (CurrencyItem) getSelectedDDItem();
    }

    @Override
    public CheckedItem getSelectedDDItem() {
        return currencyDD.getSelectedItem();
    }

    @Override
    public Double getForeignValue() {
        if (TextUtils.isEmpty(getTextValue())) {
            return null;
        }
        try {
            // For example, "1,5" becomes "1.5", which gives 1.5. Empty text, or any text that
            // still fails to parse, gives null.
            return Double.parseDouble(getTextValue().replace(",", "."));
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public AbstractEntity getCurrencyEntity() {
        return getSelectedCurrency() != null ? getSelectedCurrency().getEntity() : null;
    }

    @Override
    public Double getExchangeRate() {
        // Returns the stored custom rate, not the dropdown currency's rate. It is null when none
        // was set or the value could not be parsed.
        return customExchangeRateValue;
    }

    protected Double getDoubleFromString(String val) {
        try {
            // Unlike getDoubleValueFromString, empty or unparsable text gives 0 rather than null,
            // and ',' is accepted as the decimal separator.
            return TextUtils.isEmpty(val) ? 0 : Double.parseDouble(val.replace(",", "."));
        } catch (Exception exp) {
            return 0d;
        }
    }

}
