// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import static com.talrivo.engine.ShadowNavigatorSettingsLoader.copy;

import com.talrivo.libpipeliner.services.domain.report.ReportChartEnum;
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardActivityPerformanceSettings;
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardHealthSettings;
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardSettingsLoader;
import com.talrivo.libpipeliner.services.domain.report.settings.GraphManagementSettings;
import com.talrivo.libpipeliner.services.domain.report.settings.OpportunitiesComparisonSettings;
import com.talrivo.libpipeliner.services.domain.report.settings.TopOpporunitiesSettings;
import com.talrivo.libpipeliner.services.domain.report.settings.TrendOverviewSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * DashboardSettingsLoader: the dashboard's settings as last saved, each load a copy. Until saved:
 * every widget shown in the order of ReportChartEnum, all trend lines, open, won and lost
 * opportunities, the top 5, health of opportunities and activities, activity performance of every
 * kind compared with the period before.
 */
@Implements(value = DashboardSettingsLoader.class, callNativeMethodsByDefault = true)
public class ShadowDashboardSettingsLoader extends ShadowCppBackedClass {
    private GraphManagementSettings graphs = new GraphManagementSettings(new ArrayList<>(Arrays.asList(ReportChartEnum.values())),
            true, true, true, true, true, true, true);
    private TrendOverviewSettings trend = new TrendOverviewSettings(true, true, true);
    private OpportunitiesComparisonSettings comparison = new OpportunitiesComparisonSettings(true, true, true);
    private TopOpporunitiesSettings top = new TopOpporunitiesSettings(true, true, true, 5);
    private DashboardHealthSettings health = new DashboardHealthSettings(true, true);
    private DashboardActivityPerformanceSettings performance = new DashboardActivityPerformanceSettings(
            true, true, true, true, true, true, true, true, false, new ArrayList<>(), new ArrayList<>());

    @Implementation
    protected GraphManagementSettings load_GraphManagementSettings() {
        return copy(graphs);
    }

    @Implementation
    protected void saveSetting(GraphManagementSettings settings) {
        graphs = copy(settings);
    }

    @Implementation
    protected TrendOverviewSettings load_TrendOverviewSettings() {
        return copy(trend);
    }

    @Implementation
    protected void saveSetting(TrendOverviewSettings settings) {
        trend = copy(settings);
    }

    @Implementation
    protected OpportunitiesComparisonSettings load_OpportunitiesComparisonSettings() {
        return copy(comparison);
    }

    @Implementation
    protected void saveSetting(OpportunitiesComparisonSettings settings) {
        comparison = copy(settings);
    }

    @Implementation
    protected TopOpporunitiesSettings load_TopOpporunitiesSettings() {
        return copy(top);
    }

    @Implementation
    protected void saveSetting(TopOpporunitiesSettings settings) {
        top = copy(settings);
    }

    @Implementation
    protected DashboardHealthSettings load_DashboardHealthSettings() {
        return copy(health);
    }

    @Implementation
    protected void saveSetting(DashboardHealthSettings settings) {
        health = copy(settings);
    }

    @Implementation
    protected DashboardActivityPerformanceSettings load_DashboardActivityPerformanceSettings() {
        return copy(performance);
    }

    @Implementation
    protected void saveSetting(DashboardActivityPerformanceSettings settings) {
        performance = copy(settings);
    }
}
