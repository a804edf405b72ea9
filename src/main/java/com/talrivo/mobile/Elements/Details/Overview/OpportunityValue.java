/*
 * Shows an opportunity's value in its base currency and, on a second line, its value in a foreign
 * currency when that text differs. init inflates the layout and hides the second line. bind casts
 * the stored strategy to the opportunity-value strategy and formats the base value before the
 * foreign one, because the foreign setter compares its text against the first line.
 * setOverviewDataStrategy supplies the strategy that loadStrategyData and bind read.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.OpportunityValueStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FormatterUtils;

import me.grantland.widget.AutofitTextView;

public class OpportunityValue extends LinearLayout implements OverviewElement {

    private AutofitTextView firstValue;
    private TextView secondValue;
    private OverviewElementDataStrategy strategy;

    public OpportunityValue(Context context) {
        super(context);
        init();
    }

    public OpportunityValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.element_opportunity_value, this);
        firstValue = findViewById(R.id.first_value_text);
        secondValue = findViewById(R.id.second_value_text);
        // Stays hidden until setForeignCurrency decides whether the second line adds anything.
        secondValue.setVisibility(GONE);
    }

    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }


    @Override
    public void bind() {
        OpportunityValueStrategy strategy = (OpportunityValueStrategy) this.strategy;
        // This must come first: setForeignCurrency reads firstValue's text to decide whether to
        // show the second line.
        setBaseCurrency(strategy.getBaseCurrencyValue(), strategy.getBaseCurrencySymbol());
        setForeignCurrency(strategy.getForeignCurrencyValue(), strategy.getForeignCurrencySymbol());
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    private void setBaseCurrency(double val, String currencySymbol) {
        firstValue.setText(FormatterUtils.getLocalizedCurrencyValueString(val, currencySymbol));
    }

    private void setForeignCurrency(double val, String currencySymbol) {
        secondValue.setText(FormatterUtils.getLocalizedCurrencyValueString(val, currencySymbol));

        String firstStr = firstValue.getText().toString();
        String secondStr = secondValue.getText().toString();
        // The formatted strings are compared, not the raw numbers. If both format to the same
        // text, such as the same amount with the same symbol, the second line is hidden; a
        // difference in amount or symbol shows it.
        int visibility = firstStr.equals(secondStr) ? GONE : VISIBLE;
        secondValue.setVisibility(visibility);
    }

    @Override
    public OverviewElementDataStrategy getOverviewDataStrategy() {
        return strategy;
    }

    @Override
    public void setOverviewDataStrategy(OverviewElementDataStrategy strategy) {
        this.strategy = strategy;
    }
}
