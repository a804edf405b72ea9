/*
 * Draws a line chart of up to three opportunity value series (weighted, ranked, balanced) over
 * time, and shows each series' y value at the selected x point in animated text labels.
 * doAsyncLoading loads the trend model, the settings and the currency symbol, and builds the
 * series and the x-axis labels. setupView reads that state: it binds the chart after a short
 * delay, draws a dotted vertical marker and hides the labels of disabled series. When the chart
 * reports a finished x change, each enabled label animates from the old point's value to the new
 * one. The last x and y values are cached so that a later setupView can restore them without
 * animating.
 */
package com.talrivo.mobile.Fragments.Dashboard;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.talrivo.libpipeliner.services.domain.report.LineChartGranularity;
import com.talrivo.libpipeliner.services.domain.report.data.LineChartItem;
import com.talrivo.libpipeliner.services.domain.report.data.LineChartPoints;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Dashboard.Strategies.TrendOverviewModelProtocol;
import com.talrivo.mobile.UI.Dashboard.Strategies.WidgetTrendSettings;
import com.talrivo.mobile.UI.TextView.AnimateTextViewHelper;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.FormatterUtils;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public abstract class LineChartFragment<D extends DataModelBase> extends BaseFragment<D> {

    private DashboardLineChart line_chart;
    private String currencySymbol;
    private TrendOverviewModelProtocol model;
    private WidgetTrendSettings settings;
    private TextView weighted_text, ranked_text, balanced_text;
    /**
     * Series keyed by type, in insertion order Weighted, Ranked, Balanced. Only enabled types are
     * present, so every lookup checks containsKey first.
     */
    private LinkedHashMap<OpptyValueType, DashboardLineChartEntryData> chartData;
    /**
     * One entry per data point, built with the point's index as its first value.
     */
    private List<DashboardXAxisData> xAxisData;
    private LinearLayout vertical_line, weightedTextContainer, rankedTextContainer, balancedTextContainer;

    // cache for configuration changes
    private float toYValue_weighted_temp;
    private float toYValue_ranked_temp;
    private float toYValue_balanced_temp;
    /**
     * Last x value the chart settled on. setupView zooms back to it, and it stays 0 (the first
     * point) until the user moves the chart.
     */
    private float toXValue_temp;

    /**
     * True until the first setupView after onCreate. It decides between an animated initial
     * read-out and restoring the cached values.
     */
    private boolean firstStart;

    /**
     * Keys of chartData; name() also serves as each dataset's label.
     */
    public enum OpptyValueType {
        Ranked, Weighted, Balanced
    }

    @Override
    protected boolean restartRelayoutOnConfigChange() {
        return true;
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        firstStart = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View v = inflater.inflate(R.layout.dashboard_line_chart, viewGroup, false);
        line_chart = v.findViewById(R.id.line_chart);
        ranked_text = v.findViewById(R.id.ranked_text);
        weighted_text = v.findViewById(R.id.weighted_text);
        balanced_text = v.findViewById(R.id.balanced_text);
        vertical_line = v.findViewById(R.id.vertical_line);
        weightedTextContainer = v.findViewById(R.id.weightedTextContainer);
        rankedTextContainer = v.findViewById(R.id.rankedTextContainer);
        balancedTextContainer = v.findViewById(R.id.balancedTextContainer);

        return v;
    }

    @Override
    protected void setupView(View mainView) {
        super.setupView(mainView);

        String currencySymbolLocal;
        if(currencySymbol == null){
            currencySymbolLocal = "";
        }else{
            currencySymbolLocal = currencySymbol;
        }

        // Bound 50 ms later with the series in chartData's order. zoomToXValue restores the cached
        // x, which is 0 on the first start.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                line_chart.bindChart(xAxisData, chartData.values().toArray(new DashboardLineChartEntryData[chartData.size()]));
                line_chart.zoomToXValue(toXValue_temp);
            }
        }, 50);
        line_chart.setOnValueChangeListener(new DashboardLineChart.OnValueChangeListener() {
            @Override
            public void onXValueChangeStart(float previousValue, float valueTo) {

            }

            @Override
            public void onXValueChangeEnd(float previousValue, float valueTo) {
                // Caching valueTo before the labels update lets a relayout zoom back to the same
                // point and display its values.
                toXValue_temp = valueTo;
                calculateLines(previousValue, valueTo);
            }
        });
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                moveLineToCenter();
            }
        }, 50);

        // On a relayout the cached values are shown directly, with no animation. On the first
        // start, calculateLines(-1, 0) animates each label from 0 up to the first point's value,
        // because no entry has x = -1.
        if (!firstStart) {
            weighted_text.setText(FormatterUtils.getLocalizedCurrencyValueString(toYValue_weighted_temp, currencySymbolLocal));
            ranked_text.setText(FormatterUtils.getLocalizedCurrencyValueString(toYValue_ranked_temp, currencySymbolLocal));
            balanced_text.setText(FormatterUtils.getLocalizedCurrencyValueString(toYValue_balanced_temp, currencySymbolLocal));
        } else {
            firstStart = false;
            calculateLines(-1, 0);
        }

        setViewGroupParentInterceptor(line_chart);

        // All three are reset to visible before any is hidden, so each call reflects the current
        // settings rather than an earlier visibility.
        weightedTextContainer.setVisibility(View.VISIBLE);
        rankedTextContainer.setVisibility(View.VISIBLE);
        balancedTextContainer.setVisibility(View.VISIBLE);

        if (!settings.getWeightedValue()) {
            weightedTextContainer.setVisibility(View.GONE);
        }
        if (!settings.getRankedValue()) {
            rankedTextContainer.setVisibility(View.GONE);
        }
        if (!settings.getBalancedValue()) {
            balancedTextContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only the marker's height is changed here, to match its parent; no horizontal position is set
     * before the dots are added.
     */
    private void moveLineToCenter() {
        Log.v("Dashboard", "getCenterX" + line_chart.getChartCenterX());
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vertical_line.getLayoutParams();
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        vertical_line.setLayoutParams(params);

        createDottedVerticalLine();
    }

    /**
     * Updates and caches the label of each series present in chartData. A disabled series keeps
     * its earlier cached value.
     */
    private void calculateLines(float fromXValue, float toXValue) {

        if (chartData.containsKey(OpptyValueType.Weighted)) {
            toYValue_weighted_temp = calculateAnimateValues(weighted_text, chartData.get(OpptyValueType.Weighted).getEntries(), fromXValue, toXValue);
        }

        if (chartData.containsKey(LineChartFragment.OpptyValueType.Ranked)) {
            toYValue_ranked_temp = calculateAnimateValues(ranked_text, chartData.get(LineChartFragment.OpptyValueType.Ranked).getEntries(), fromXValue, toXValue);
        }

        if (chartData.containsKey(LineChartFragment.OpptyValueType.Balanced)) {
            toYValue_balanced_temp = calculateAnimateValues(balanced_text, chartData.get(LineChartFragment.OpptyValueType.Balanced).getEntries(), fromXValue, toXValue);
        }
    }

    /**
     * Finds the y values at both x positions by exact float match over all entries; an x with no
     * entry counts as 0. For example, moving from x 2 (y 100) to x 3 (y 150) animates the text
     * from 100 to 150 and returns 150. When both y values are equal, the text is left as it is and
     * no animation starts.
     */
    private float calculateAnimateValues(TextView textView, List<Entry> entries, float fromXValue, float toXValue) {
        float fromYVal = 0;
        float toYVal = 0;
        for (Entry entry : entries) {
            if (fromXValue == entry.getX()) {
                fromYVal = entry.getY();
            }
            if (toXValue == entry.getX()) {
                toYVal = entry.getY();
            }
        }
        if (fromYVal == toYVal) {
            return toYVal;
        }

        AnimateTextViewHelper animateTextViewHelper = new AnimateTextViewHelper();
        // The formatter reads currencySymbol on every animation frame and treats null as an empty
        // symbol.
        animateTextViewHelper.setOnTextFormatListener(new AnimateTextViewHelper.onTextFormatListener() {
            @Override
            public String getFormattedText(float value) {
                String currencySymbolLocal;
                if(currencySymbol == null){
                    currencySymbolLocal = "";
                }else{
                    currencySymbolLocal = currencySymbol;
                }
                return FormatterUtils.getLocalizedCurrencyValueString(value, currencySymbolLocal);
            }
        });

        animateTextViewHelper.animateFloatTextValue(textView, fromYVal, toYVal);
        return toYVal;
    }

    private TrendOverviewModelProtocol getCurrentModel() {
        return (TrendOverviewModelProtocol) super.getDataModel();
    }

    /**
     * Sets everything setupView reads: the model, the settings, the series, the axis data and the
     * base currency symbol.
     */
    @Override
    public boolean doAsyncLoading() {
        model = getCurrentModel();
        settings = model.getTrendSettings();

        processData();

        currencySymbol = Initializer.getInstance().getGlobalModel().getBaseCurrency().getSymbol();

        return false;
    }

    /**
     * Builds one Entry per item for each series with x = item index (0, 1, 2, …), the same value
     * passed first to each DashboardXAxisData. All three lists are filled, but only the series
     * enabled in settings go into chartData, in the order Weighted, Ranked, Balanced. An empty
     * item list yields empty series and no axis labels.
     */
    private void processData() {
        chartData = new LinkedHashMap<>();
        LineChartPoints points = model.getTrendLineChartData();

        List<Entry> entriesBalanced = new ArrayList<>();
        List<Entry> entriesRanked = new ArrayList<>();
        List<Entry> entriesWeighted = new ArrayList<>();
        xAxisData = new ArrayList<>();
        for (int i = 0; i < points.items.size(); i++) {
            LineChartItem item = points.items.get(i);
            entriesBalanced.add(new Entry(i, (float) item.balancedValue));
            entriesRanked.add(new Entry(i, (float) item.rankedValue));
            entriesWeighted.add(new Entry(i, (float) item.weightedValue));
            xAxisData.add(new DashboardXAxisData(i, item.time.getTime(), getLabel(item.time, points.granularity)));
        }

        if (settings.getWeightedValue()) {
            chartData.put(OpptyValueType.Weighted,
                    new DashboardLineChartEntryData<>(entriesWeighted, OpptyValueType.Weighted.name(),
                            ContextCompat.getColor(getContext(), R.color.colorChartGreenLine),
                            ContextCompat.getColor(getContext(), R.color.colorChartGreenFill),
                            Utility.dpToPixels(1)));
        }
        if (settings.getRankedValue()) {
            chartData.put(OpptyValueType.Ranked,
                    new DashboardLineChartEntryData<>(entriesRanked, OpptyValueType.Ranked.name(),
                            ContextCompat.getColor(getContext(), R.color.colorChartBlueLine),
                            ContextCompat.getColor(getContext(), R.color.colorChartBlueFill),
                            Utility.dpToPixels(1)));
        }
        if (settings.getBalancedValue()) {
            chartData.put(OpptyValueType.Balanced,
                    new DashboardLineChartEntryData<>(entriesBalanced, OpptyValueType.Balanced.name(),
                            ContextCompat.getColor(getContext(), R.color.colorChartOrangeLine),
                            ContextCompat.getColor(getContext(), R.color.colorChartOrangeFill),
                            Utility.dpToPixels(1)));
        }
    }

    /**
     * Week gives the week number, a period and the localized week word. Month gives the month name
     * and the year. Quarter gives "Q", the quarter number, a space and the year, as in "Q3 "
     * followed by the year. Any other granularity yields "N/A".
     */
    private String getLabel(Date time, LineChartGranularity granularity) {
        String result;
        switch (granularity) {
            case Day:
                result = TimeUtils.getDayName(time, Locale.getDefault(), true);
                break;
            case Week:
                result = String.format("%s. %s", TimeUtils.getWeekOfYear(time), GetLang.strById(R.string.lng_dashboard_week_label));
                break;
            case Month:
                result = String.format("%s %s", TimeUtils.getMonthName(time, Locale.getDefault()), TimeUtils.getYear(time));
                break;
            case Quarter:
                result = String.format("%s%s %s", "Q", TimeUtils.getQuarter(time), TimeUtils.getYear(time));
                break;
            case Year:
                result = "" + TimeUtils.getYear(time);
                break;
            default:
                result = "N/A";
        }

        return result;
    }

    @Override
    public void setToolbarTitle(ToolbarHelper helper) {
        // The title is only set while this fragment is not hidden.
        if (!isHidden()) {
            super.setToolbarTitle(helper);
        }
    }

    /**
     * Adds height / 3 dp slots, alternating a black circle at odd positions with a transparent gap
     * at even ones. At a density of 3, a 90 px line gives 90 / 9 = 10 slots, 5 of them dots. It
     * uses the line's current height, and the integer division drops any remainder.
     */
    private void createDottedVerticalLine() {
        int widthDots = Utility.dpToPixels(3);
        int heightDots = Utility.dpToPixels(3);
        int count = vertical_line.getHeight() / heightDots;

        for (int i = 1; i <= count; i++) {
            View dotView = new View(getContext(), null);
            if (isOddNumber(i)) {
                dotView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.solid_circle_black600));
            } else {
                dotView.setBackgroundColor(Color.TRANSPARENT);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthDots, heightDots);
            vertical_line.addView(dotView, params);
        }
    }

    private boolean isOddNumber(int number) {
        return (number & 1) != 0;
    }
}
