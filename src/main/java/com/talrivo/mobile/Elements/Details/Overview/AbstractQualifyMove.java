/*
 * Base for a framed pair of buttons, a green primary and a white-blue secondary, inflated from one
 * layout and driven by an overview data strategy. Subclasses supply the button texts and actions
 * by overriding the protected hooks, and the default listeners only forward clicks to those hooks.
 * The strategy must be set through setOverviewDataStrategy before loadStrategyData is called,
 * since that method dereferences it directly.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.R;

abstract public class AbstractQualifyMove <S extends OverviewElementDataStrategy> extends FrameLayout implements OverviewElement<S>{

    protected S strategy;
    protected AppCompatButton btnPrimaryGreen;
    protected AppCompatButton btnSecondaryWhiteBlue;

    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    public AbstractQualifyMove(Context context) {
        super(context);
        init();
    }

    public AbstractQualifyMove(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors after this class's field initializers, so both listener fields
     * are already non-null here. The text hooks are called during construction, before any
     * subclass fields have been assigned.
     */
    protected void init() {
        inflate(getContext(), R.layout.element_qualify_move_button, this);

        btnPrimaryGreen = (AppCompatButton) findViewById(R.id.btn_primary_green);
        btnSecondaryWhiteBlue = (AppCompatButton) findViewById(R.id.btn_white_secondary);

        setPrimaryButtonText();
        setPrimaryButtonClickListener();

        setSecondaryButtonText();
        btnSecondaryWhiteBlue.setOnClickListener(secondaryButtonOnClickListener);

    }
    //region Primary Button
    private OnClickListener primaryButtonOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            primaryButtonAction();
        }
    };

    protected void setPrimaryButtonClickListener() {
        setPrimaryButtonClickListener(null);
    }

    /**
     * A null argument restores the default listener that calls primaryButtonAction, so a caller
     * can undo a custom listener by passing null.
     */
    public void setPrimaryButtonClickListener(OnClickListener onClickListener) {
        if (onClickListener == null)
            btnPrimaryGreen.setOnClickListener(primaryButtonOnClickListener);
        else
            btnPrimaryGreen.setOnClickListener(onClickListener);
    }

    protected void setPrimaryButtonText() {
        btnPrimaryGreen.setText(getPrimaryButtonText());
    }

    protected void primaryButtonAction() {}

    /**
     * Returning null leaves the button with empty text unless a subclass overrides this; the
     * secondary text hook below behaves the same way.
     */
    protected String getPrimaryButtonText() { return null; }
    //endregion

    //region Secondary Button
    protected void setSecondaryButtonText() {
        btnSecondaryWhiteBlue.setText(getSecondaryButtonText());
    }

    private OnClickListener secondaryButtonOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            secondaryButtonAction();
        }
    };

    protected void secondaryButtonAction() {}

    protected String getSecondaryButtonText() { return null; }
    //endregion

    @Override
    public void bind() {}

    @Override
    public S getOverviewDataStrategy() {
        return strategy;
    }

    @Override
    public void setOverviewDataStrategy(S dataStrategy) {
        strategy = dataStrategy;
    }
}
