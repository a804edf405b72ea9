/*
 * Shows three toggle labels (hot, stalled, focus) for an overview element; each label is an icon
 * button with a caption, and the element is backed by a LabelingStrategy. The caller sets the
 * strategy, calls loadStrategyData so the strategy caches the flags from the model, then calls
 * bind. Bind copies the three flags and the editable state into fields, then sets or clears the
 * click listeners and repaints. Each click flips one field, saves it through the strategy and
 * repaints, which keeps the fields and the strategy in step.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.LabelingStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.R;

public final
class OpptyLabeling
extends FrameLayout
implements OverviewElement<OverviewElementDataStrategy> {

    /**
     * Stored as the base type. bind and the click handlers cast it to LabelingStrategy, so a
     * strategy of any other type throws ClassCastException there.
     */
    private OverviewElementDataStrategy strategy;

    /**
     * Local copies of the strategy's state, refreshed on each bind; refreshControls paints only
     * from these fields.
     */
    private boolean isEditable, isHot, isStalled, isFocus;

    private ImageButton buttonHot, buttonStalled, buttonFocus;

    private TextView textHot, textStalled, textFocus;

    public OpptyLabeling(Context context) {
        super(context);
        init();
    }

    public OpptyLabeling(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OpptyLabeling(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor runs this, so the six child views are looked up before bind can use them.
     */
    private void init() {
        inflate(getContext(), R.layout.element_oppty_labeling, this);

        buttonHot = findViewById(R.id.btn_hot);
        buttonStalled = findViewById(R.id.btn_stalled);
        buttonFocus = findViewById(R.id.btn_focus);
        textHot = findViewById(R.id.text_hot);
        textStalled = findViewById(R.id.text_stalled);
        textFocus = findViewById(R.id.text_focus);
    }

    private void initListeners() {
        // When the label is read-only the listeners are cleared, so a view rebound from editable
        // to read-only stops responding to taps.
        if (isEditable) {
            buttonHot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order is flip, then persist through the strategy (which saves the
                    // model), then repaint, so the icon shows the value just written.
                    isHot = !isHot;
                    getLabelingStrategy().setHot(isHot);
                    refreshControls();
                }
            });
            buttonStalled.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    isStalled = !isStalled;
                    getLabelingStrategy().setStalled(isStalled);
                    refreshControls();
                }
            });
            buttonFocus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    isFocus = !isFocus;
                    getLabelingStrategy().setFocus(isFocus);
                    refreshControls();
                }
            });
        } else {
            buttonHot.setOnClickListener(null);
            buttonStalled.setOnClickListener(null);
            buttonFocus.setOnClickListener(null);
        }
    }

    private LabelingStrategy getLabelingStrategy() { return (LabelingStrategy) strategy; }

    @Override
    public void setOverviewDataStrategy(OverviewElementDataStrategy overviewElementDataStrategy) {
        strategy = overviewElementDataStrategy;
    }

    @Override
    public OverviewElementDataStrategy getOverviewDataStrategy() {
        return strategy;
    }

    @Override
    public void loadStrategyData() {
        // Must run before bind, because bind reads the flags that the strategy caches while
        // loading.
        strategy.loadModelData();
    }

    @Override
    public void bind() {
        LabelingStrategy strategy = (LabelingStrategy) this.strategy;
        isHot = strategy.isHot();
        isStalled = strategy.isStalled();
        isFocus = strategy.isFocus();
        // Set before initListeners and refreshControls, because both branch on it.
        isEditable = strategy.isEditable();
        initListeners();
        refreshControls();
    }

    @Override
    public int getElementVisibility() { return getVisibility(); }

    private void refreshControls() {
        setStateToElement(isHot, buttonHot, textHot);
        setStateToElement(isStalled, buttonStalled, textStalled);
        setStateToElement(isFocus, buttonFocus, textFocus);
        // The buttons are disabled as well as losing their listeners, so they also look inactive
        // when read-only.
        buttonHot.setEnabled(isEditable);
        buttonStalled.setEnabled(isEditable);
        buttonFocus.setEnabled(isEditable);
    }


    /**
     * Picks the label's color from its on or off state and from isEditable, and identifies the
     * button by comparing its view id with the cached buttons. Only the hot button swaps its
     * image; the other two are tinted through a color filter. Example: stalled on and editable
     * gives colorLabelingStalledEnabledOn for both the text and the icon tint. Hot off and
     * read-only shows icon_label_hot_disabled_gray with colorLabelingDisabledOff text.
     */
    private void setStateToElement(boolean state, ImageButton bElement, TextView tElement) {
        int color = -1;
        if (state) {
            if (isEditable) {
                if (bElement.getId() == buttonHot.getId()) {
                    bElement.setImageResource(R.drawable.icon_label_hot_color);
                    color = R.color.colorLabelingHotEnabledOn;
                } else if (bElement.getId() == buttonStalled.getId())
                    color = R.color.colorLabelingStalledEnabledOn;
                else if (bElement.getId() == buttonFocus.getId())
                    color = R.color.colorLabelingFocusEnabledOn;
            } else {
                if (bElement.getId() == buttonHot.getId()) {
                    bElement.setImageResource(R.drawable.icon_label_hot_disabled_color);
                    color = R.color.colorLabelingHotDisabledOn;
                } else if (bElement.getId() == buttonStalled.getId())
                    color = R.color.colorLabelingStalledDisabledOn;
                else if (bElement.getId() == buttonFocus.getId())
                    color = R.color.colorLabelingFocusDisabledOn;
            }
        }
        else {
            color = isEditable ? R.color.colorLabelingEnabledOff : R.color.colorLabelingDisabledOff;
            if (bElement.getId() == buttonHot.getId())
                bElement.setImageResource(isEditable ? R.drawable.icon_label_hot_gray : R.drawable.icon_label_hot_disabled_gray);
        }

        // Until this line color holds a resource id; here it is replaced by the resolved color
        // value.
        color = getResources().getColor(color);
        tElement.setTextColor(color);
        // The hot button gets no tint; its look comes only from the image set above.
        if (bElement.getId() != buttonHot.getId())
            bElement.setColorFilter(color);
    }
}
