/*
 * Holds the trend overview card logic shared by any model that implements
 * TrendOverviewModelProtocol. loadData must run first: it snapshots the settings, checks whether
 * any enabled series has a nonzero point, and builds one colored chart section per enabled series.
 * bindFrontView then shows either a not-selected state, a no-match state or the chart, and
 * bindBackView shows the three checkboxes. Because settings is lateinit, calling any other public
 * method before loadData throws UninitializedPropertyAccessException.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import android.content.Context

import androidx.core.content.ContextCompat

import com.talrivo.libpipeliner.services.domain.report.data.LineChartPoints
import com.talrivo.mobile.Elements.Dashboard.ChartView
import com.talrivo.mobile.Elements.Dashboard.PointD
import com.talrivo.mobile.Elements.Dashboard.TrendChartWidgetSettings
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.Dashboard.TrendOverviewView
import com.talrivo.mobile.Utils.GetLang

class TrendOverviewBindCommonStrategy(
    private val context: Context,
    private val model: TrendOverviewModelProtocol
) {

    /**
     * True when no item has a nonzero value in an enabled series; only loadData sets it.
     */
    private var isEmpty = false
    private lateinit var settings: WidgetTrendSettings
    private lateinit var graphData: GraphData
    /**
     * Cleared after the first bindFrontView whatever state it shows, so later rebinds draw the
     * chart without animation.
     */
    private var animate: Boolean = true // true for first start, then false

    /**
     * Builds one point list per enabled series, with item.time.time as a Double for x. Sections
     * are then added in ranked, weighted, balanced order, each with its color and description, so
     * labels and sections stay index-aligned as GraphData requires. For example, with only
     * weighted and balanced on, the result has two sections: green, then accent.
     */
    private fun createGraphData(lineChartPoints: LineChartPoints): GraphData {
        val weightedPoints = ArrayList<PointD>()
        val rankedPoints = ArrayList<PointD>()
        val balancedPoints = ArrayList<PointD>()

        lineChartPoints.items.forEach { item ->
            val xValue = item.time.time.toDouble()

            if(settings.weightedValue) {
                weightedPoints.add(PointD(xValue, item.weightedValue))
            }
            if(settings.rankedValue) {
                rankedPoints.add(PointD(xValue, item.rankedValue))
            }
            if(settings.balancedValue) {
                balancedPoints.add(PointD(xValue, item.balancedValue))
            }
        }

        val sections = mutableListOf<ChartView.Section>()
        val descriptions = mutableListOf<String>()

        if(settings.rankedValue) {
            sections.add(ChartView.Section(ContextCompat.getColor(context, R.color.colorPrimary700), rankedPoints))
            descriptions.add(GetLang.strById(R.string.lng_dashboard_ranked_desc))
        }
        if(settings.weightedValue) {
            sections.add(ChartView.Section(ContextCompat.getColor(context, R.color.colorGreen800), weightedPoints))
            descriptions.add(GetLang.strById(R.string.lng_dashboard_weighted_desc))
        }
        if(settings.balancedValue) {
            sections.add(ChartView.Section(ContextCompat.getColor(context, R.color.colorAccent700), balancedPoints))
            descriptions.add(GetLang.strById(R.string.lng_dashboard_balanced_desc))
        }

        return GraphData(descriptions, sections)
    }

    /**
     * Changes the same object that loadData took from model.trendSettings and assigns it back.
     * graphData and isEmpty stay as they were until loadData runs again.
     */
    fun setSettingsChanges(view: TrendChartWidgetSettings) {
        settings.balancedValue = view.balancedChecked
        settings.rankedValue = view.rankedChecked
        settings.weightedValue = view.weightedChecked
        model.trendSettings = settings
    }

    fun loadData() {
        settings = model.trendSettings
        val trendLineChartData = model.trendLineChartData

        // Looks for the first item with a nonzero value in any enabled series; && binds tighter
        // than ||, so each value is paired with its own flag. For example, with weighted off, an
        // item with weighted 5.0 and the other values at 0.0 does not count.
        val dataExisted = trendLineChartData.items.firstOrNull { item ->
            item.weightedValue != 0.0 && settings.weightedValue ||
                    item.rankedValue != 0.0 && settings.rankedValue ||
                    item.balancedValue != 0.0 && settings.balancedValue
        }

        isEmpty = dataExisted == null
        this.graphData = createGraphData(trendLineChartData)
    }

    fun bindFrontView(view: TrendOverviewView) {
        // The no-series check must come first, since isEmpty is also true whenever nothing is
        // enabled.
        if (!settings.balancedValue && !settings.weightedValue && !settings.rankedValue) view.showNotSelectedAnyType()
        else if (isEmpty) view.showNoMatch()
        else view.configure(graphData.sections, model.trendLineChartScreen, animate).also {
            view.bindLegend(settings.rankedValue, settings.weightedValue, settings.balancedValue)
        }
        animate = false
    }

    fun bindBackView(view: TrendChartWidgetSettings) {
        view.bind(settings.rankedValue, settings.weightedValue, settings.balancedValue)
    }

    /**
     * The init check throws IllegalArgumentException if labels and sections differ in count.
     */
    private class GraphData(
        var labels: List<String>,
        var sections: List<ChartView.Section>
    ) {
        init {
            require(labels.size == sections.size)
        }
    }
}
