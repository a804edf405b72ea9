/*
 * Shows the dashboard's selected date range as a slim row with a period icon and opens the
 * date-period lookup on tap. bind casts the stored strategy to DashboardReportFilterStrategy and
 * passes its from date, to date and period type to GetLang.formatDatePeriod to build one label.
 * setOverviewDataStrategy must be called before bind, or the cast and reads hit a null strategy.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.util.date.PeriodType;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.DashboardReportFilterStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.Date;

public class DashboardPeriod extends DashBoardConfiguratorItem implements OverviewElement<OverviewElementDataStrategy> {

    private OverviewElementDataStrategy strategy;

    public DashboardPeriod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind() {
        DashboardReportFilterStrategy strategy = (DashboardReportFilterStrategy) this.strategy;
        Date dateFrom = strategy.getPeriodFrom();
        Date dateTo = strategy.getPeriodTo();
        PeriodType dateType = strategy.getDateType();
        final String dateStr = GetLang.formatDatePeriod(dateFrom, dateTo, dateType);
        getFirstText().setText(dateStr);
        getAvatarPhoto().setEntityPicture(R.drawable.icon_period_gray, ContextCompat.getColor(getContext(), R.color.colorBlack900));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fixed count 2 always passes the more-than-one check in openLookupScreen, so
                // the lookup opens on every tap.
                DashboardPeriod.this.openLookupScreen(WindowManager.LookupScreenType.DASHBOARD_DATE_PERIOD_SELECT, 2);
            }
        });
    }

    @Override
    public int getElementVisibility() {
        return getVisibility();
    }

    /**
     * Left empty because bind reads straight from the strategy, so there is nothing to preload.
     */
    @Override
    public void loadStrategyData() {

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
