/*
 * Loads and saves dashboard settings objects through native methods on an object tied to a native
 * handle. Each of the six settings types has a load_ method that returns it and a saveSetting
 * overload that takes it.
 */
package com.talrivo.libpipeliner.services.domain.report.settings;

import com.talrivo.libpipeliner.CppBackedClass;

public class DashboardSettingsLoader extends CppBackedClass {
    /**
     * Protected, so instances come only from subclasses or this package. The handle is passed
     * straight to CppBackedClass.
     */
    protected DashboardSettingsLoader(long nativeRef) {
        super(nativeRef);
    }

    public native GraphManagementSettings load_GraphManagementSettings();
    /**
     * The six saveSetting overloads share one name, and Java picks among them by the argument's
     * compile-time type. A bare null argument therefore needs a cast to choose one.
     */
    public native void saveSetting(GraphManagementSettings dashboardSettings);

    public native TrendOverviewSettings load_TrendOverviewSettings();
    public native void saveSetting(TrendOverviewSettings dashboardSettings);

    public native OpportunitiesComparisonSettings load_OpportunitiesComparisonSettings();
    public native void saveSetting(OpportunitiesComparisonSettings dashboardSettings);

    public native TopOpporunitiesSettings load_TopOpporunitiesSettings();
    public native void saveSetting(TopOpporunitiesSettings dashboardSettings);

    public native DashboardHealthSettings load_DashboardHealthSettings();
    public native void saveSetting(DashboardHealthSettings dashboardSettings);

    public native DashboardActivityPerformanceSettings load_DashboardActivityPerformanceSettings();
    public native void saveSetting(DashboardActivityPerformanceSettings dashboardSettings);

}
