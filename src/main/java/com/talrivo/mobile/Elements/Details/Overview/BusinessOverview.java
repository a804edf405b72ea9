/*
 * A white vertical card that shows won, open and lost opportunity figures as three text rows with
 * tinted icons, plus a ring pie chart. Once a strategy is supplied through
 * setOverviewDataStrategy, bind casts it to BusinessOverviewStrategy and passes its three
 * count/percent pairs to setPieChartData. That method wraps each pair in a colored
 * PieChart.Segment, and setSegments then fills the rows and either hides the chart container or
 * hands the segments to the chart. Ring thickness, label color and label size come from XML
 * attributes when they are given. Their defaults depend on whether the inflated layout contains a
 * group view, which the class treats as landscape.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrivo.mobile.Elements.Details.Overview.Strategies.BusinessOverviewStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementDataStrategy;
import com.talrivo.mobile.Elements.Forms.Group;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.PieChart.PieChart;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class BusinessOverview extends LinearLayout implements OverviewElement, ColoredElement
{
    /**
     * Assigned only through setOverviewDataStrategy; bind needs it set and of type
     * BusinessOverviewStrategy, because it casts without checking.
     */
    private OverviewElementDataStrategy strategy;

    private ImageView wonImage, openImage, lostImage;
    private TextView wonContent, openContent, lostContent, title;
    private TextView wonCount, openCount, lostCount;
    private PieChart pieChart;
    private ViewGroup pieChartContainer;
    /**
     * Default ring thicknesses in dp; the landscape value applies when the group view exists in
     * the inflated layout.
     */
    private static final int RING_THICKNESS_DP = 48;
    private static final int RING_THICKNESS_LAND_DP = 38;
    private static final int LABEL_COLOR = Color.WHITE;
    private static final int LABEL_SIZE_SP = 11;
    /**
     * Non-null only in the layout variant treated as landscape; isLandscapeLayout checks it for
     * the chart defaults and for the top color.
     */
    private Group group;

    public BusinessOverview(Context context)
    {
        super(context);
        init(null);
    }

    public BusinessOverview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public BusinessOverview(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public BusinessOverview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        // The layout is inflated into this view itself, so the lookups below find its children;
        // group may come back null.
        inflate(getContext(), R.layout.business_overview, this);

        title = (TextView) findViewById(R.id.title);
        wonImage = (ImageView) findViewById(R.id.wonImage);
        wonContent = (TextView) findViewById(R.id.wonContent);
        wonCount = (TextView) findViewById(R.id.wonCount);
        openImage = (ImageView) findViewById(R.id.openImage);
        openContent = (TextView) findViewById(R.id.openContent);
        openCount = (TextView) findViewById(R.id.openCount);
        lostImage = (ImageView) findViewById(R.id.lostImage);
        lostContent = (TextView) findViewById(R.id.lostContent);
        lostCount = (TextView) findViewById(R.id.lostCount);
        pieChart = (PieChart) findViewById(R.id.pieChart);
        pieChartContainer = (ViewGroup) findViewById(R.id.pieChartContainer);
        group = (Group)findViewById(R.id.group);
        // Each styled value falls back to the same default the no-attributes branch uses, and
        // recycle runs in finally so the TypedArray is released even if a lookup throws.
        if (attrs != null)
        {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BusinessOverview, 0, 0);
            try
            {
                // Example: in landscape with no pch_thickness attribute the ring is 38 dp
                // converted to pixels; in any other layout it is 48 dp.
                int thickness = a.getDimensionPixelSize(R.styleable.BusinessOverview_pch_thickness,
                        isLandscapeLayout() ? Utility.dpToPixels(RING_THICKNESS_LAND_DP) : Utility.dpToPx(getContext(), RING_THICKNESS_DP));
                pieChart.setRingThickness(thickness);
                int labelColor = a.getColor(R.styleable.BusinessOverview_pch_labelColor, LABEL_COLOR);
                pieChart.setLabelColor(labelColor);
                int labelSize = a.getDimensionPixelSize(R.styleable.BusinessOverview_pch_labelSize,
                        (int) Utility.spToPx(getContext(), LABEL_SIZE_SP));
                pieChart.setLabelSize(labelSize);
            } finally
            {
                a.recycle();
            }
        }
        else
        {
            pieChart.setLabelColor(LABEL_COLOR);
            pieChart.setLabelSize(Utility.spToPx(getContext(), LABEL_SIZE_SP));
            pieChart.setRingThickness(isLandscapeLayout() ? Utility.dpToPixels(RING_THICKNESS_LAND_DP) : Utility.dpToPx(getContext(), RING_THICKNESS_DP));
        }
    }


    /**
     * The rows are filled even when every segment is empty, so their counts and percentages still
     * show.
     */
    private void setSegments(PieChart.Segment won, PieChart.Segment open, PieChart.Segment lost)
    {
        setOpportunityInfoRows(won, open, lost);

        // When all three segments report empty, the whole container is hidden instead of drawing
        // an empty ring; a later call with data makes it visible again.
        if (won.isEmpty() && open.isEmpty() && lost.isEmpty())
        {
            pieChartContainer.setVisibility(View.GONE);
        } else
        {
            pieChartContainer.setVisibility(View.VISIBLE);
            // The chart receives open first, then won, then lost, which differs from the won,
            // open, lost order of the rows.
            List<PieChart.Segment> pieChartSegments = new ArrayList<>();
            pieChartSegments.add(open);
            pieChartSegments.add(won);
            pieChartSegments.add(lost);
            pieChart.setSegments(pieChartSegments);
        }
    }

    /**
     * Each left label reads "<localized label> - <formatted percent>", and each count becomes text
     * by concatenation with an empty string.
     */
    private void setOpportunityInfoRows(PieChart.Segment won, PieChart.Segment open, PieChart.Segment lost)
    {
        setOpportunityInfoRow(wonImage, wonContent, wonCount, won.getColor(),
                String.format("%s - %s", GetLang.strById(R.string.lng_opportunities_won), won.getFormattedPercentValue()),
                won.getCount() + "");
        setOpportunityInfoRow(openImage, openContent, openCount, open.getColor(),
                String.format("%s - %s", GetLang.strById(R.string.lng_opportunities_open), open.getFormattedPercentValue()),
                open.getCount() + "");
        setOpportunityInfoRow(lostImage, lostContent, lostCount, lost.getColor(),
                String.format("%s - %s", GetLang.strById(R.string.lng_opportunities_lost), lost.getFormattedPercentValue()),
                lost.getCount() + "");
    }


    /**
     * The gray opportunity icon is tinted with the segment color, so each row's icon matches its
     * slice of the chart.
     */
    private void setOpportunityInfoRow(ImageView imageView, TextView leftTextView, TextView rightTextView, int color, String lString, String rString)
    {
        leftTextView.setText(lString);
        rightTextView.setText(rString);
        imageView.setImageDrawable(Utility.createTintedDrawableCompatColor(getContext(), R.drawable.icon_opportunity_gray, color));
    }

    /**
     * Colors are fixed per status: won uses colorCustomD, open colorPrimary600 and lost
     * colorRed600.
     */
    private void setPieChartData(int wonCount, int wonPercent, int openCount, int openPercent, int lostCount, int lostPercent)
    {
        PieChart.Segment won = new PieChart.Segment(ContextCompat.getColor(getContext(), R.color.colorCustomD), wonCount, wonPercent);
        PieChart.Segment open = new PieChart.Segment(ContextCompat.getColor(getContext(), R.color.colorPrimary600), openCount, openPercent);
        PieChart.Segment lost = new PieChart.Segment(ContextCompat.getColor(getContext(), R.color.colorRed600), lostCount, lostPercent);
        setSegments(won, open, lost);
    }

    /**
     * Nothing is loaded here; bind reads the values the strategy already holds.
     */
    @Override
    public void loadStrategyData()
    {

    }

    @Override
    public void setOverviewDataStrategy(OverviewElementDataStrategy strategy)
    {
        this.strategy = strategy;

    }

    @Override
    public void bind()
    {
        BusinessOverviewStrategy overviewStrategy = (BusinessOverviewStrategy)strategy;
        setPieChartData(overviewStrategy.getWonCount(),
                overviewStrategy.getWonPercent(),
                overviewStrategy.getOpenCount(),
                overviewStrategy.getOpenPercent(),
                overviewStrategy.getLostCount(),
                overviewStrategy.getLostPercent());
    }

    @Override
    public int getElementVisibility()
    {
        return getVisibility();
    }



    @Override
    public OverviewElementDataStrategy getOverviewDataStrategy()
    {
        return strategy;
    }

    /**
     * Gray at the top in the landscape layout and white otherwise; the bottom is always white.
     */
    @Override
    public ElementColor getTopColor()
    {
        return isLandscapeLayout() ? ElementColor.Gray : ElementColor.White;
    }

    @Override
    public ElementColor getBottomColor()
    {
        return ElementColor.White;
    }

    /**
     * Landscape is detected by the group view being present in the inflated layout, not by asking
     * the device for its orientation.
     */
    private boolean isLandscapeLayout() {
        return group != null;
    }
}
