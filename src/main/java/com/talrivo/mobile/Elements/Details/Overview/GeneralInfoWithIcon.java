/*
 * Shows two lines of general info from the element_info_with_icon layout, each line hidden when
 * its text is empty. loadStrategyData asks the strategy to load model data, and bind reads both
 * lines from it as a GeneralInfoWithIconStrategy. Both calls dereference the strategy, so
 * setOverviewDataStrategy must come first.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.GeneralInfoWithIconStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.R;

public class GeneralInfoWithIcon extends ConstraintLayout implements OverviewElement {

    private TextView line1;
    private TextView line2;

    private OverviewElementDataStrategy strategy;

    public GeneralInfoWithIcon(Context context) {
        super(context);
        init();
    }

    public GeneralInfoWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.element_info_with_icon, this);
        line1 = (TextView)findViewById(R.id.general_info_line_1);
        line2 = (TextView)findViewById(R.id.general_info_line_2);
    }

    /**
     * Overload that takes a target view, separate from this layout's own setVisibility(int). It
     * uses GONE rather than INVISIBLE so a hidden line takes no space.
     */
    private void setVisibility(View view, boolean visible){
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Visibility is set before the text, and with checkEmpty false the view keeps its current
     * visibility. Example: null or "" hides the line, while "abc" shows it.
     */
    private void setText(TextView textView, String text, boolean checkEmpty){
        if (checkEmpty)
            setVisibility(textView, !TextUtils.isEmpty(text));
        textView.setText(text);
    }

    private void setLine1(String value){
        setText(line1, value, true);
    }

    private void setLine2(String value){
        setText(line2, value, true);
    }

    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }

    @Override
    public void bind() {
        // The cast throws ClassCastException if a different strategy type was set.
        GeneralInfoWithIconStrategy strategy = (GeneralInfoWithIconStrategy) this.strategy;
        setLine1(strategy.getLine1());
        setLine2(strategy.getLine2());
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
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
