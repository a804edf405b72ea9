/*
 * Shows an entity's created and modified texts in the element_meta_information layout, both
 * supplied ready-formatted by a MetaInfoDataStrategy. loadStrategyData has the strategy load model
 * data, and bind copies the two strings into their views. Both calls dereference the strategy, so
 * setOverviewDataStrategy must come first. As a ColoredElement it reports gray for both top and
 * bottom.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.MetaInfoDataStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.Date;
import java.util.TimeZone;

public final class MetaInfo extends FrameLayout implements OverviewElement<OverviewElementDataStrategy>, ColoredElement {

    private TextView modified;
    private TextView created;

    private OverviewElementDataStrategy strategy;

    public MetaInfo(Context context) {
        super(context);
        init();
    }

    public MetaInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.element_meta_information, this);

        modified = (TextView)findViewById(R.id.modified_value);
        created = (TextView)findViewById(R.id.created_value);
    }

    /**
     * Formats the date through TimeUtils in the device's default time zone and writes it into the
     * given view.
     */
    private void setDateAsLocalizedString(TextView where, final Date date){
        where.setText(TimeUtils.getFormattedDate(getContext(), date, TimeZone.getDefault()));
    }

    private void setCreated(String dateTime){
        created.setText(dateTime);
    }

    private void setModified(String dateTime){
        modified.setText(dateTime);
    }

    @Override
    public void loadStrategyData() {
        strategy.loadModelData();
    }

    @Override
    public void bind() {
        // The cast throws ClassCastException if a strategy of another type was set.
        MetaInfoDataStrategy strategy = (MetaInfoDataStrategy)this.strategy;
        setCreated(strategy.getCreatedText());
        setModified(strategy.getModifiedText());
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    @Override
    public ElementColor getTopColor() {
        // Top and bottom are both gray, so neighbours see the same color on either edge.
        return ElementColor.Gray;
    }

    @Override
    public ElementColor getBottomColor() {
        return ElementColor.Gray;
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
