/*
 * Serves dashboard reports through native methods only, apart from the constructor, so every
 * result comes from native code reached through the pointer handed to CppBackedClass. Every query
 * from getOpportunityOverview down takes a ReportFilter first, and loadFilter and storeFilter read
 * and write that filter. The queries come in groups that share their arguments: a summary or
 * comparison call sits beside calls that return entity arrays.
 */
package com.talrivo.libpipeliner.services.domain.report;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.services.domain.report.data.ActivityPerformanceComparisonData;
import com.talrivo.libpipeliner.services.domain.report.data.ActivityPerformanceOverviewData;
import com.talrivo.libpipeliner.services.domain.report.data.ComparisonByAccountClassResultItem;
import com.talrivo.libpipeliner.services.domain.report.data.ComparisonByAccountResultItem;
import com.talrivo.libpipeliner.services.domain.report.data.ComparisonByOwnerResultItem;
import com.talrivo.libpipeliner.services.domain.report.data.ComparisonBySalesUnitResultItem;
import com.talrivo.libpipeliner.services.domain.report.data.DashBoardHealthData;
import com.talrivo.libpipeliner.services.domain.report.data.LineChartPoints;
import com.talrivo.libpipeliner.services.domain.report.data.OpportunityReportOverview;
import com.talrivo.libpipeliner.services.domain.report.data.PipelineListItem;
import com.talrivo.libpipeliner.services.domain.report.data.PipelineOverview;
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardActivityPerformanceSettings;
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardHealthSettings;
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardSettingsLoader;

import java.util.Date;
import java.util.List;

/**
 * Dashboard reports, computed natively for a ReportFilter. loadFilter and storeFilter read and
 * persist the filter; dashboardSettingsLoader gives the per-chart settings.
 */
public class ReportManager extends CppBackedClass {
    /**
     * Protected, so only subclasses or code in this package can build one around a native pointer.
     * This class declares no fields of its own.
     */
    protected ReportManager(long nativePointer) {
        super(nativePointer);
    }

    /**
     * ReportFilter's fields are public and mutable, so a caller can load a filter, change its
     * fields and pass the same object to storeFilter.
     */
    public native ReportFilter loadFilter();
    public native void storeFilter(ReportFilter filter);

    /**
     * The health and activity performance queries below take a settings object,
     * DashboardHealthSettings or DashboardActivityPerformanceSettings, as their second argument.
     */
    public native DashboardSettingsLoader dashboardSettingsLoader();

    /**
     * The overview and the three lists after it take only the filter. Which status a list covers
     * depends on which method is called, unlike the comparisons below, which take an
     * OpportunityReportStatus.
     */
    public native OpportunityReportOverview getOpportunityOverview(ReportFilter filter);
    public native Opportunity[] getOpportunityOverview_openOpporunities(ReportFilter filter);
    public native Opportunity[] getOpportunityOverview_wonOpporunities(ReportFilter filter);
    public native Opportunity[] getOpportunityOverview_lostOpporunities(ReportFilter filter);

    /**
     * Each comparison answers for one status, so showing Open, Won and Lost side by side takes
     * three calls, with codes 0, 1 and 2.
     */
    public native ComparisonByAccountResultItem[] getComparisonByAccount(ReportFilter filter, OpportunityReportStatus status);
    public native ComparisonByAccountClassResultItem[] getComparisonByAccountClass(ReportFilter filter, OpportunityReportStatus status);
    public native ComparisonByOwnerResultItem[] getComparisonByOwner(ReportFilter filter, OpportunityReportStatus status);
    public native ComparisonBySalesUnitResultItem[] getComparisonBySalesUnit(ReportFilter filter, OpportunityReportStatus status);

    /**
     * These four narrow the same filter and status by one grouping each, matching the four
     * comparisons: a List of accounts, an int account class, an owner Client or a SalesUnit.
     */
    public native Opportunity[] getOpportunityWithPrimaryAccounts(ReportFilter filter, List<Account> accounts, OpportunityReportStatus status);
    public native Opportunity[] getOpportunityWithAccountClass(ReportFilter filter, int accountClass, OpportunityReportStatus status);
    public native Opportunity[] getOpportunityWithOwner(ReportFilter filter, Client owner, OpportunityReportStatus status);
    public native Opportunity[] getOpportunityWithSalesUnit(ReportFilter filter, SalesUnit salesUnit, OpportunityReportStatus status);

    public native LineChartPoints getLineChart(ReportFilter filter);

    /**
     * getPipelineOverview also needs a Pipeline and a StageOverviewType. Its codes 0, 1 and 2
     * repeat those of OpportunityReportStatus, but the two are separate enums, so one cannot be
     * passed for the other.
     */
    public native PipelineListItem[] getPipelineOverviewList(ReportFilter filter);
    public native PipelineOverview getPipelineOverview(ReportFilter filter, Pipeline pipeline, StageOverviewType type);

    /**
     * Like the overview lists, these take only the filter, and which method is called fixes the
     * status.
     */
    public native Opportunity[] getTopOpenOpportunities(ReportFilter filter);
    public native Opportunity[] getTopWonOpportunities(ReportFilter filter);
    public native Opportunity[] getTopLostOpportunities(ReportFilter filter);

    /**
     * All five health methods take the same filter and settings pair. getHealthData returns the
     * DashBoardHealthData summary, and the other four return Opportunity or Task arrays.
     */
    public native DashBoardHealthData getHealthData(ReportFilter filter, DashboardHealthSettings settings);
    public native Opportunity[] getHealthOpportunitiesOverdue(ReportFilter filter, DashboardHealthSettings settings);
    public native Opportunity[] getHealthOpportunitiesOnTime(ReportFilter filter, DashboardHealthSettings settings);
    public native Task[] getHealthTaskOverdue(ReportFilter filter, DashboardHealthSettings settings);
    public native Task[] getHealthTaskOnTime(ReportFilter filter, DashboardHealthSettings settings);

    /**
     * Both take only the filter and settings. The six per-kind methods that follow add a Date and
     * return arrays of Lead, Opportunity, Task, Appointment, Account or Contact.
     */
    public native ActivityPerformanceOverviewData getActivityPerformanceOverviewData(ReportFilter filter, DashboardActivityPerformanceSettings settings);
    public native ActivityPerformanceComparisonData getActivityPerformanceComparisonData(ReportFilter filter, DashboardActivityPerformanceSettings settings);

    /**
     * The records of one kind behind one date point of the activity performance overview.
     */
    public native Lead[] getActivityPerformanceOverviewData_Lead(ReportFilter filter, DashboardActivityPerformanceSettings settings, Date date);
    public native Opportunity[] getActivityPerformanceOverviewData_Opportunity(ReportFilter filter, DashboardActivityPerformanceSettings settings, Date date);
    public native Task[] getActivityPerformanceOverviewData_Task(ReportFilter filter, DashboardActivityPerformanceSettings settings, Date date);
    public native Appointment[] getActivityPerformanceOverviewData_Appointment(ReportFilter filter, DashboardActivityPerformanceSettings settings, Date date);
    public native Account[] getActivityPerformanceOverviewData_Account(ReportFilter filter, DashboardActivityPerformanceSettings settings, Date date);
    public native Contact[] getActivityPerformanceOverviewData_Contact(ReportFilter filter, DashboardActivityPerformanceSettings settings, Date date);
}
