/*
 * Shows a long description with a show-more button that appears only while the text is ellipsized
 * and has not yet been expanded. A global layout listener re-evaluates the button after every
 * layout pass. It is registered in init, re-registered on attach and removed on detach. bind reads
 * the strategy, which must be an ActivityDescriptionStrategy, and either hides the whole element
 * or fills in the text.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.talrivo.mobile.Elements.Common.LongTextView;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.ActivityDescriptionStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.R;

public final class ActivityDescription extends FrameLayout implements OverviewElement<OverviewElementDataStrategy> {

    private LongTextView descrTextView;
    private AppCompatButton showMoreButton;
    private OverviewElementDataStrategy strategy;

    /**
     * Once true, it stays true for the life of the view, so the button never returns after the
     * text has been expanded.
     */
    private boolean showMoreClicked;

    private ViewTreeObserver.OnGlobalLayoutListener listener;

    public ActivityDescription(Context context) {
        super(context);
        init();
    }

    public ActivityDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.entity_detail_description, this);
        descrTextView = (LongTextView) findViewById(R.id.descriptionText);
        showMoreButton = (AppCompatButton) findViewById(R.id.moreButton);
        showMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreClicked = true;
                showMoreHandler();
            }
        });
        checkEllipsized();
    }

    private void showMoreHandler() {
        // Integer.MAX_VALUE lifts the line limit, and on the next layout pass the listener hides
        // the button because showMoreClicked is set.
        descrTextView.setMaxLines(Integer.MAX_VALUE);
    }

    private void checkEllipsized() {
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showMoreButton.setVisibility(descrTextView.isEllipsized() && !showMoreClicked ? VISIBLE : GONE);
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps the same listener from being registered twice when it was already
        // added in init or by an earlier attach.
        removeOnGlobalLayoutListener();
        getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the layout callbacks once the view leaves the window; onAttachedToWindow adds the
        // listener again.
        removeOnGlobalLayoutListener();
    }

    private void removeOnGlobalLayoutListener() {
        getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }

    @Override
    public void bind() {
        // The cast throws ClassCastException if a different strategy type was set, and a null
        // strategy leaves the view untouched.
        ActivityDescriptionStrategy strategy = (ActivityDescriptionStrategy) this.strategy;
        if (strategy == null) {
            return;
        }

        if (!strategy.isVisible()){
            setVisibility(GONE);
        }
        else {
            String descriptionText = strategy.getTextValue();
            descrTextView.setText(descriptionText);
        }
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
    public void setOverviewDataStrategy(OverviewElementDataStrategy dataStrategy) {
        strategy = dataStrategy;
    }
}
