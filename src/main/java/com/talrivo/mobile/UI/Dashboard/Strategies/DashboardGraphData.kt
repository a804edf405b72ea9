/*
 * Turns the per-date activity counts of a report into chart sections plus a matching legend.
 * getOverviewGraphData walks the six entity kinds in a fixed order. For each kind the settings
 * enable, it adds one label and one section built from every item of the data. forOrderedLegend
 * then pairs the labels with the sections' colors by position.
 */
package com.talrivo.mobile.UI.Dashboard.Strategies

import android.content.Context

import androidx.core.content.ContextCompat

import com.talrivo.libpipeliner.services.domain.report.data.ActivityPerformanceOverviewData
import com.talrivo.libpipeliner.services.domain.report.data.ActivityPerformanceOverviewDataPerDate
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardActivityPerformanceSettings
import com.talrivo.mobile.Elements.Dashboard.ChartView
import com.talrivo.mobile.Elements.Dashboard.PointD
import com.talrivo.mobile.Fragments.Dashboard.ActivityPerformanceFragment
import com.talrivo.mobile.Utils.GetLang

/**
 * Chart sections with their legend; labels[i] names sections[i] in its color.
 */
class DashboardGraphData(val labels: List<LegendLabel>, val sections: List<ChartView.Section>) {
    companion object {
        /**
         * Pairs by index and stops at the shorter list: with three texts and two sections the
         * legend gets two labels, while all the sections are kept.
         */
        fun forOrderedLegend(labels: List<String>, sections: List<ChartView.Section>) =
            DashboardGraphData(labels.zip(sections) { text, section -> LegendLabel(text, section.color) }, sections)
    }
}

/**
 * One section per entity kind enabled in the settings, in the order of the detail screen's rows:
 * x is the item date, y the count created on it.
 */
fun ActivityPerformanceOverviewData.getOverviewGraphData(settings: DashboardActivityPerformanceSettings, context: Context): DashboardGraphData {
    val labels = mutableListOf<String>()
    val sections = mutableListOf<ChartView.Section>()
    // Label and section are added together, so both lists stay the same length and line up by
    // index.
    fun add(enabled: Boolean, color: Int, text: Int, count: (ActivityPerformanceOverviewDataPerDate) -> Int) {
        if (!enabled) return
        labels.add(GetLang.strById(text))
        // Each section has one point per item, in the items' order: the date in epoch milliseconds
        // against that kind's count on it.
        sections.add(ChartView.Section(ContextCompat.getColor(context, color), items.map { PointD(it.date.time.toDouble(), count(it).toDouble()) }))
    }
    // The colors and text resources come from the fragment's companion object, so the chart uses
    // the same ones as the detail screen.
    with(ActivityPerformanceFragment) {
        add(settings.compositionLeads, clrLead, txtLead) { it.count_lead }
        add(settings.compositionOpportunites, clrOppty, txtOppty) { it.count_oppty }
        add(settings.compositionTasks, clrTask, txtTask) { it.count_task }
        add(settings.compositionAppointments, clrAppo, txtAppo) { it.count_appointment }
        add(settings.compositionAccounts, clrAccount, txtAccount) { it.count_account }
        add(settings.compositionContacts, clrContact, txtContact) { it.count_contact }
    }
    // With no kind enabled, both lists are empty and so is the result.
    return DashboardGraphData.forOrderedLegend(labels, sections)
}
