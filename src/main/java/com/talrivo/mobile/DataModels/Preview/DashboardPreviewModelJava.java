/*
 * Serves dashboard report data by querying a ReportManager with the stored ReportFilter, and keeps
 * many results in fields so repeated reads skip the query. The cached values stay until dispose(),
 * clearResultItems() or clearTopOppties() nulls them, and fireModelChange runs dispose() first.
 * Filter setters change the cached filter object in place, and only storeFilter or saveDatePeriod
 * write it back. Comparison drill-downs first load a comparison array, then pick an item by
 * position or find it again by the key remembered from the last pick, and fetch that item's
 * opportunities. Dashboard widget settings are loaded and saved through the manager's
 * dashboardSettingsLoader on every call.
 */
package com.talrivo.mobile.DataModels.Preview;

import android.content.Context;
import android.content.Intent;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.services.domain.report.OpportunityReportStatus;
import com.talrivo.libpipeliner.services.domain.report.ReportFilter;
import com.talrivo.libpipeliner.services.domain.report.ReportManager;
import com.talrivo.libpipeliner.services.domain.report.StageOverviewType;
import com.talrivo.libpipeliner.services.domain.report.data.ActivityPerformanceComparisonData;
import com.talrivo.libpipeliner.services.domain.report.data.ActivityPerformanceOverviewData;
import com.talrivo.libpipeliner.services.domain.report.data.ComparisonByAccountClassResultItem;
import com.talrivo.libpipeliner.services.domain.report.data.ComparisonByAccountResultItem;
import com.talrivo.libpipeliner.services.domain.report.data.ComparisonByOwnerResultItem;
import com.talrivo.libpipeliner.services.domain.report.data.ComparisonBySalesUnitResultItem;
import com.talrivo.libpipeliner.services.domain.report.data.LineChartPoints;
import com.talrivo.libpipeliner.services.domain.report.data.OpportunityReportOverview;
import com.talrivo.libpipeliner.services.domain.report.data.PipelineListItem;
import com.talrivo.libpipeliner.services.domain.report.data.PipelineOverview;
import com.talrivo.libpipeliner.services.domain.report.data.StageOverview;
import com.talrivo.libpipeliner.services.domain.report.settings.DashboardActivityPerformanceSettings;
import com.talrivo.libpipeliner.services.domain.report.settings.GraphManagementSettings;
import com.talrivo.libpipeliner.services.domain.report.settings.OpportunitiesComparisonSettings;
import com.talrivo.libpipeliner.services.domain.report.settings.TopOpporunitiesSettings;
import com.talrivo.libpipeliner.services.domain.report.settings.TrendOverviewSettings;
import com.talrivo.libpipeliner.util.date.PeriodType;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Adapters.Items.PipelineItem;
import com.talrivo.mobile.Adapters.Items.SalesUnitItemWithLevel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.ComparatorUtility;
import com.talrivo.mobile.Utils.ConditionMethodInvoker;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;
import com.talrivo.mobile.Utils.UtilityKt;
import com.talrivo.mobile.Utils.localization.GetLangKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public abstract class DashboardPreviewModelJava extends PreviewModelBase
{

    public DashboardPreviewModelJava(Context context)
    {
        super(context);
    }

    /**
     * Looked up once from the Initializer's global model service container. dispose() nulls it, so
     * the next access looks it up again.
     */
    private ReportManager manager;
    public ReportManager getReportManager()
    {
        if (manager == null) manager = Initializer.getInstance().getGlobalModel().getServiceContainer().getReportManager();
        return manager;
    }

    /**
     * Computed against the filter as it stood on first access and kept until clearResultItems() or
     * dispose(), so later filter edits don't show here until one of those runs.
     */
    private OpportunityReportOverview opportunityReportOverview;
    public OpportunityReportOverview getOpportunityReportOverview()
    {
        if (opportunityReportOverview == null) opportunityReportOverview = getReportManager().getOpportunityOverview(getReportFilter());
        return opportunityReportOverview;
    }

    /**
     * Not cached: each call reloads the activity performance settings and rebuilds the report, so
     * the result always reflects the latest saved settings.
     */
    public ActivityPerformanceOverviewData getActivityPerformanceOverviewData()
    {
        return getReportManager().getActivityPerformanceOverviewData(getReportFilter(), getReportManager().dashboardSettingsLoader().load_DashboardActivityPerformanceSettings());
    }
    public ActivityPerformanceComparisonData getActivityPerformanceComparisonData()
    {
        return getReportManager().getActivityPerformanceComparisonData(getReportFilter(), getReportManager().dashboardSettingsLoader().load_DashboardActivityPerformanceSettings());
    }

    /**
     * The four health queries are not cached; each call loads the health settings and queries
     * again with the current filter.
     */
    public Opportunity[] getHealthOpportunitiesOverdue()
    {
        return getReportManager().getHealthOpportunitiesOverdue(getReportFilter(), getReportManager().dashboardSettingsLoader().load_DashboardHealthSettings());
    }
    public Opportunity[] getHealthOpportunitiesOnTime()
    {
        return getReportManager().getHealthOpportunitiesOnTime(getReportFilter(), getReportManager().dashboardSettingsLoader().load_DashboardHealthSettings());
    }

    public Task[] getHealthTaskOverdue()
    {
        return getReportManager().getHealthTaskOverdue(getReportFilter(), getReportManager().dashboardSettingsLoader().load_DashboardHealthSettings());
    }
    public Task[] getHealthTaskOnTime()
    {
        return getReportManager().getHealthTaskOnTime(getReportFilter(), getReportManager().dashboardSettingsLoader().load_DashboardHealthSettings());
    }

    /**
     * Filled by the getTop* methods below and nulled by clearTopOppties().
     */
    private Opportunity[] topLostOppties = null;
    private Opportunity[] topWonOppties = null;
    private Opportunity[] topOpenOppties = null;

    /**
     * Unlike getTop*Opportunities, these three overview lists are fetched anew on every call.
     */
    public Opportunity[] getOpportunityOverviewLostOpporunities(){
        return getReportManager().getOpportunityOverview_lostOpporunities(getReportFilter());
    }

    public Opportunity[] getOpportunityOverviewWonOpporunities(){
        return getReportManager().getOpportunityOverview_wonOpporunities(getReportFilter());
    }

    public Opportunity[] getOpportunityOverviewOpenOpporunities(){
        return getReportManager().getOpportunityOverview_openOpporunities(getReportFilter());
    }

    /**
     * Reused by getPipelineOverviewExList and getPipelines, so both work from the same snapshot
     * until dispose().
     */
    private PipelineListItem[] pipelineListItems;
    public PipelineListItem[] getPipelineOverviewList()
    {
        if (pipelineListItems == null) pipelineListItems = getReportManager().getPipelineOverviewList(getReportFilter());
        return pipelineListItems;
    }

    /**
     * An inner class, so it can call the outer model's getReportManager and getReportFilter. All
     * counts are fixed in the constructor, which runs three pipeline-overview queries per
     * pipeline.
     */
    public class PipelineListItemExtended
    {
        private Pipeline pipeline;
        private PipelineItem pipelineItem;
        private long opptyOpenCount;
        private long opptyWonCount;
        private long opptyLostCount;

        /**
         * Open count sums opportunityCount over the Open overview's stages, skipping final-step
         * stages. For example, stages with 4 and 3 plus a final stage with 2 give 7. Won and Lost
         * take the total opportunityCount of their overviews directly.
         */
        PipelineListItemExtended(Pipeline pipeline)
        {

            this.pipeline = pipeline;
            this.pipelineItem = new PipelineItem(pipeline);
            // Summed in an int local, then widened into the long field.
            int opptyOpenCount = 0;

            for (StageOverview overview : getReportManager().getPipelineOverview(getReportFilter(), pipeline, StageOverviewType.Open).stages) {
                if (!overview.stage.isFinalStep()) {
                    opptyOpenCount += overview.opportunityCount;
                }
            }

            this.opptyOpenCount = opptyOpenCount;
            this.opptyWonCount = getReportManager().getPipelineOverview(getReportFilter(), pipeline, StageOverviewType.Won).opportunityCount;
            this.opptyLostCount = getReportManager().getPipelineOverview(getReportFilter(), pipeline, StageOverviewType.Lost).opportunityCount;
        }

        /**
         * The three counts are boxed to Long and Collections.max returns the largest; lost 2, won
         * 5, open 3 gives 5.
         */
        public long getMaxCount(){
            return Collections.max(java.util.Arrays.asList(opptyLostCount, opptyWonCount, opptyOpenCount));
        }

        public String getPipelineName(){
            return this.pipelineItem.getValue();
        }

        public int getPipelineColor(){
            return this.pipelineItem.getColor();
        }

        public String getPipelineId(){
            return pipeline.getId().uuid;
        }

        /**
         * Total of all three states, e.g. 2 + 3 + 5 = 10.
         */
        public long getAllOpptiesCount(){
            return opptyLostCount + opptyOpenCount + opptyWonCount;
        }

        public long getOpptyLostCount(){
            return opptyLostCount;
        }

        public long getOpptyOpenCount(){
            return opptyOpenCount;
        }

        public long getOpptyWonCount(){
            return opptyWonCount;
        }
    }
    /**
     * Built once, with one extended item per entry of getPipelineOverviewList in the same order;
     * dispose() nulls it.
     */
    private List<PipelineListItemExtended> pipelineListExItems = null;
    public List<PipelineListItemExtended> getPipelineOverviewExList(){
        if (pipelineListExItems == null) {
            pipelineListExItems = new java.util.ArrayList<>();
            PipelineListItem[] pipelineListItems = getPipelineOverviewList();
            for (PipelineListItem item : pipelineListItems)
                pipelineListExItems.add(new PipelineListItemExtended(item.pipeline));
        }
        return pipelineListExItems;
    }

    private PipelineOverview pipelineOverview;
    /**
     * Queries on every call and overwrites pipelineOverview with the newest result; the field is
     * only read back by callers through this return.
     */
    public PipelineOverview getPipelineOverview(Pipeline pipeline, StageOverviewType type)
    {
        pipelineOverview = getReportManager().getPipelineOverview(getReportFilter(), pipeline, type);
        return pipelineOverview;
    }

    /**
     * Loaded from storage on first use. The filter setters below mutate this same instance, and
     * dispose() drops it, so edits not stored before then are lost.
     */
    private ReportFilter reportFilter;
    public ReportFilter getReportFilter()
    {
        if (reportFilter == null) reportFilter = getReportManager().loadFilter();
        return reportFilter;
    }

    /**
     * Kept until dispose(), so a changed date period shows only after a reset.
     */
    private LineChartPoints lineChartData;
    public LineChartPoints getLineChartData()
    {
        if (lineChartData == null) lineChartData = getReportManager().getLineChart(getReportFilter());
        return lineChartData;
    }

    /**
     * Each top list is fetched once per filter snapshot and returned as-is after that.
     */
    public Opportunity[] getTopOpenOpportunities(){
        if (topOpenOppties == null) topOpenOppties = getReportManager().getTopOpenOpportunities(getReportFilter());
        return topOpenOppties;
    }
    public Opportunity[] getTopLostOpportunities(){
        if (topLostOppties == null) topLostOppties = getReportManager().getTopLostOpportunities(getReportFilter());
        return topLostOppties;
    }
    public Opportunity[] getTopWonOpportunities(){
        if (topWonOppties == null) topWonOppties = getReportManager().getTopWonOpportunities(getReportFilter());
        return topWonOppties;
    }




    /**
     * Lists every pipeline in the space and marks it checked when its uuid appears among the
     * report's pipelines. The inner loop stops at the first match. The result is then sorted with
     * the checked-item comparator.
     */
    public List getPipelines(){
        PipelineListItem[] pipelines = getPipelineOverviewList();
        PipelineItem currentItem;
        List<PipelineItem> pipelineItems = new ArrayList<>();
        for(Pipeline pipeline : getGm().getSpace().getPipelineList()) {
            currentItem = new PipelineItem(pipeline);

            for (PipelineListItem pl : pipelines) {
                if (pipeline.getId().uuid.equals(pl.pipeline.getId().uuid)) {
                    currentItem.setIsChecked(true);
                    break;
                }
            }
            pipelineItems.add(currentItem);

        }
        Collections.sort(pipelineItems, ComparatorUtility.getCheckedItemComparator());
        return pipelineItems;
    }
    /**
     * Only the Custom type writes periodFrom and periodTo, each passed through the TimeUtils
     * helpers with the UTC zone. Other types keep the old bounds and change only periodType. The
     * filter is stored at once, but cached report results are not cleared here.
     */
    public void saveDatePeriod(PeriodType type, Date dateStart, Date dateEnd)
    {
        ReportFilter rf = getReportFilter();
        if (type == PeriodType.Custom)
        {
            rf.periodFrom = TimeUtils.getDateNoTimeFromDate(TimeUtils.getDateWithoutMinutesSeconds(dateStart, TimeZone.getTimeZone("UTC")));
            rf.periodTo = TimeUtils.getDateNoTimeFromDate(TimeUtils.getDateWithoutMinutesSeconds(dateEnd, TimeZone.getTimeZone("UTC")));
        }
        rf.periodType = type;
        getReportManager().storeFilter(rf);
    }

    public void saveDatePeriod(CheckedItem item)
    {
        // The item id is the period's numeric value in text form, as built by
        // createPeriodCheckedItem. A non-numeric id makes parseInt throw NumberFormatException.
        saveDatePeriod(PeriodType.getItem(Integer.parseInt(item.getId())), null, null);
    }

    /**
     * Fixed list and order of the periods offered by getDatePeriods. Custom is not among them.
     */
    private static final PeriodType[] allowedDateTypes = new PeriodType[]{
            PeriodType.CurrentMonth,
            PeriodType.CurrentQuarter,
            PeriodType.CurrentYear,
            PeriodType.CurrentFinancialYear,
            PeriodType.PreviousMonth,
            PeriodType.PreviousQuarter,
            PeriodType.NextMonth,
            PeriodType.NextQuarter,
            PeriodType.Q1,
            PeriodType.Q2,
            PeriodType.Q3,
            PeriodType.Q4
    };

    /**
     * One item per allowed period, checked only when it equals the filter's current periodType.
     * With a Custom filter, no item is checked.
     */
    public List<CheckedItemWithPhoto> getDatePeriods()
    {
        List<CheckedItemWithPhoto> items = new ArrayList<>();
        PeriodType type = getReportFilter().periodType;
        for (PeriodType pt : allowedDateTypes)
            items.add(createPeriodCheckedItem(pt, type==pt));
        return items;
    }

    /**
     * The id is the period's value as a string, which saveDatePeriod(CheckedItem) parses back into
     * a PeriodType.
     */
    private CheckedItemWithPhoto createPeriodCheckedItem(PeriodType pt, boolean isChecked)
    {
        return new CheckedItemWithPhoto<>("" + pt.getValue(),
                GetLangKt.getPeriodType(pt),
                isChecked,
                R.drawable.icon_period_gray);
    }

    /**
     * Clears every cache before passing the change on, so any getter called afterwards reloads
     * from the report manager instead of returning stale results.
     */
    @Override public void fireModelChange(int id, int result, Intent extra)
{
    dispose();
    super.fireModelChange(id, result, extra);
}

//    ===========================FILTER METHODS==================================

    public List<SalesUnitItemWithLevel> getSalesUnitItemsFlat(){
       // Builds the flat list from the logged client's managed sales units, passing along the
       // filter's selected sales unit ids converted to strings.
       return UtilityKt.INSTANCE.getSalesUnitItemsFlat(Arrays.asList(getGm().getLoggedClient().getManagedSalesUnits()),
                                    Utility.transformListOfUuidsToStrings(getReportFilter().salesUnitIds));
    }

    /**
     * Changes only the in-memory filter; call storeFilter() to persist it.
     */
    public void setIsUseClient(boolean enabled){
        getReportFilter().useClientIds = enabled;
    }

    /**
     * Replaces clientIds with the ids of the checked items only; unchecked items are dropped.
     */
    public void setClientsIds(List<? extends CheckedItem> clientsData){
        getReportFilter().clientIds = Utility.transformListOfStringToUuids(extractIds(clientsData));
    }

    /**
     * Same as setClientsIds, but writes the selected ids into salesUnitIds.
     */
    public void setSalesUnitsIds(List<? extends CheckedItem> clientsData){
        getReportFilter().salesUnitIds = Utility.transformListOfStringToUuids(extractIds(clientsData));
    }

    public void storeFilter(){
        getReportManager().storeFilter(getReportFilter());
    }

    /**
     * Keeps the ids of checked items in list order; an empty or fully unchecked list yields an
     * empty result.
     */
    private List<String> extractIds(List<? extends CheckedItem> clientsData){
        List<String> ids = new ArrayList<>();
        for(CheckedItem item : clientsData){
            if(item.isChecked()){
                ids.add(item.getId());
            }
        }
        return ids;
    }

//    ===========================FILTER METHODS END==========================

//    ===========================COMPARISON LIST===========================

    private List<Account> accounts;
    /**
     * Cached without regard to status: the status given on the call that fills the cache is the
     * one used, until clearResultItems() or a not-found drill-down nulls it.
     */
    private ComparisonByAccountResultItem[] accountResultItems;
    public ComparisonByAccountResultItem[] getComparisonByAccount(OpportunityReportStatus status)
    {
        if (accountResultItems == null) accountResultItems = getReportManager().getComparisonByAccount(getReportFilter(), status);
        return accountResultItems;
    }


    /**
     * Class of the last selected drill-down item, used to find it again when searchListItem is
     * set.
     */
    private int accountClass;
    private ComparisonByAccountClassResultItem[] accountClassResultItems;
    public ComparisonByAccountClassResultItem[] getComparisonByAccountClass(OpportunityReportStatus status)
    {
        if (accountClassResultItems == null) accountClassResultItems = getReportManager().getComparisonByAccountClass(getReportFilter(), status);
        return accountClassResultItems;
    }


    /**
     * Owner of the last selected drill-down item, matched by uuid when searching again.
     */
    private Client owner;
    private ComparisonByOwnerResultItem[] ownerResultItems;
    public ComparisonByOwnerResultItem[] getComparisonByOwner(OpportunityReportStatus status)
    {
        if (ownerResultItems == null) ownerResultItems = getReportManager().getComparisonByOwner(getReportFilter(), status);
        return ownerResultItems;
    }


    /**
     * Sales unit of the last selected drill-down item, matched by uuid when searching again.
     */
    private SalesUnit salesUnit;
    private ComparisonBySalesUnitResultItem[] salesUnitResultItems;
    public ComparisonBySalesUnitResultItem[] getComparisonBySalesUnit(OpportunityReportStatus status)
    {
        if (salesUnitResultItems == null) salesUnitResultItems = getReportManager().getComparisonBySalesUnit(getReportFilter(), status);
        return salesUnitResultItems;
    }

//    ===========================COMPARISON LIST END===========================

    // Returns the index of the first item matching the condition, or -1
    private int searchResultItem(Object[] objects, ConditionMethodInvoker<Integer> conditionMethodInvoker, int initialPosition){
        // The scan always starts at index 0, passing each index in a one-element array to the
        // invoker. initialPosition is only compared against the array length.
        int resultPos = -1;
        objects = initialPosition > objects.length-1 ? null : objects;
        for(int i = 0; i<objects.length; i++){
            if(conditionMethodInvoker.invoke(new Integer[]{i})){
                resultPos = i;
                break;
            }
        }
        return resultPos;
    }

    /**
     * Shared by all four getOpportunityWith* methods. Once any of them fills it, every later call
     * of any of them returns that array until dispose().
     */
    private Opportunity[] lookupOpportunities = null;
    /**
     * Loads the account comparison, then requires position inside the array: with 3 items,
     * position 2 passes (2 + 1 <= 3) but position 3 does not, and null is returned. With
     * searchListItem, the item matching the previously remembered accounts is looked up instead of
     * trusting position.
     */
    public Opportunity[] getOpportunityWithPrimaryAccounts(OpportunityReportStatus status, final int position, boolean searchListItem)
    {
        if(lookupOpportunities == null) {

            getComparisonByAccount(status);

            if (accountResultItems != null && accountResultItems.length > 0 && (position + 1 <= accountResultItems.length)) {
                int resultPosition = position;
                if(searchListItem) {
                    resultPosition = searchResultItem(accountResultItems, new ConditionMethodInvoker<Integer>() {
                        @Override
                        public boolean invoke(Integer[] integer) {
                            List<Account> currentItems = accountResultItems[integer[0]].accounts;
                            List<Account> items = accounts;
                            // Because && binds tighter than ||, this matches when both groups hold
                            // more than one account, or when both hold exactly one account with
                            // the same uuid.
                            return currentItems.size() > 1 && items.size() > 1 || currentItems.size() == 1 && items.size() == 1 && currentItems.get(0).getId().uuid.equals(items.get(0).getId().uuid);
                        }
                    }, position);
                }
                // No match: dropping the cached comparison makes the next call fetch it again,
                // while lookupOpportunities stays null.
                if(resultPosition == -1){
                    //clear old
                    accountResultItems = null;
                    return null;
                }
                // The selection is remembered before querying, so a later search call can find the
                // same group after the list is refetched.
                accounts = accountResultItems[resultPosition].accounts;
                lookupOpportunities = getReportManager().getOpportunityWithPrimaryAccounts(getReportFilter(), accountResultItems[resultPosition].accounts, status);
            }
        }
        return lookupOpportunities;
    }

    /**
     * Same flow as the account drill-down, keyed by the integer account class.
     */
    public Opportunity[] getOpportunityWithAccountClass(OpportunityReportStatus status, final int position, boolean searchListItem)
    {
        if(lookupOpportunities == null) {

            getComparisonByAccountClass(status);

            if (accountClassResultItems != null && accountClassResultItems.length > 0 && (position + 1 <= accountClassResultItems.length)) {
                int resultPosition = position;
                if(searchListItem) {
                    resultPosition = searchResultItem(accountClassResultItems, new ConditionMethodInvoker<Integer>() {
                        @Override
                        public boolean invoke(Integer[] integer) {
                            // Plain int equality against the class remembered from the previous
                            // selection.
                            return accountClassResultItems[integer[0]].accountClass == accountClass;
                        }
                    }, position);
                }
                if(resultPosition == -1){
                    //clear old
                    accountClassResultItems = null;
                    return null;
                }
                accountClass = accountClassResultItems[resultPosition].accountClass;
                lookupOpportunities = getReportManager().getOpportunityWithAccountClass(getReportFilter(), accountClassResultItems[resultPosition].accountClass, status);

            }
        }
        return lookupOpportunities;
    }

    /**
     * Same flow as the account drill-down, keyed by the owner's uuid.
     */
    public Opportunity[] getOpportunityWithOwner(OpportunityReportStatus status, final int position, boolean searchListItem)
    {
        if(lookupOpportunities == null) {

            getComparisonByOwner(status);

            if (ownerResultItems != null && ownerResultItems.length > 0 && (position + 1 <= ownerResultItems.length)) {
                int resultPosition = position;
                if(searchListItem) {
                    resultPosition = searchResultItem(ownerResultItems, new ConditionMethodInvoker<Integer>() {
                        @Override
                        public boolean invoke(Integer[] integer) {
                            // Compares owner uuids against the owner remembered from the previous
                            // selection.
                            return ownerResultItems[integer[0]].owner.getId().uuid.equals(owner.getId().uuid);
                        }
                    }, position);
                }
                if(resultPosition == -1){
                    //clear old
                    ownerResultItems = null;
                    return null;
                }
                owner = ownerResultItems[resultPosition].owner;
                lookupOpportunities = getReportManager().getOpportunityWithOwner(getReportFilter(), ownerResultItems[resultPosition].owner, status);

            }
        }
        return lookupOpportunities;
    }

    /**
     * Same flow as the account drill-down, keyed by the sales unit's uuid.
     */
    public Opportunity[] getOpportunityWithSalesUnit(OpportunityReportStatus status, final int position, boolean searchListItem)
    {
        if(lookupOpportunities == null) {

            getComparisonBySalesUnit(status);

            if (salesUnitResultItems != null && salesUnitResultItems.length > 0 && (position + 1 <= salesUnitResultItems.length)) {
                int resultPosition = position;
                if(searchListItem) {
                    resultPosition = searchResultItem(salesUnitResultItems, new ConditionMethodInvoker<Integer>() {
                        @Override
                        public boolean invoke(Integer[] integer) {
                            // Compares sales unit uuids against the unit remembered from the
                            // previous selection.
                            return salesUnitResultItems[integer[0]].salesUnit.getId().uuid.equals(salesUnit.getId().uuid);
                        }
                    }, position);
                }
                if(resultPosition == -1){
                    //clear old
                    salesUnitResultItems = null;
                    return null;
                }
                salesUnit = salesUnitResultItems[resultPosition].salesUnit;
                lookupOpportunities = getReportManager().getOpportunityWithSalesUnit(getReportFilter(), salesUnitResultItems[resultPosition].salesUnit, status);

            }
        }
        return lookupOpportunities;
    }

    /*================ DASHBOARD FILTER SETTINGS =====================*/

    public GraphManagementSettings getGraphManagementSettings(){
        // Each settings getter loads a fresh object from the loader, and each setter persists it
        // through saveSetting, so nothing is cached in this model.
        return getReportManager().dashboardSettingsLoader().load_GraphManagementSettings();
    }

    public void setGraphManagementSettings(GraphManagementSettings settings){
        getReportManager().dashboardSettingsLoader().saveSetting(settings);
    }

    public TrendOverviewSettings getTrendOverviewSettings(){
        return getReportManager().dashboardSettingsLoader().load_TrendOverviewSettings();
    }

    public void setTrendOverviewSettings(TrendOverviewSettings settings){
        getReportManager().dashboardSettingsLoader().saveSetting(settings);
    }

    public TopOpporunitiesSettings getTopOpporunitiesSettings(){
        return getReportManager().dashboardSettingsLoader().load_TopOpporunitiesSettings();
    }

    public void setTopOpporunitiesSettings(TopOpporunitiesSettings settings){
        getReportManager().dashboardSettingsLoader().saveSetting(settings);
    }

    public OpportunitiesComparisonSettings getOpportunitiesComparisonSettings(){
        return getReportManager().dashboardSettingsLoader().load_OpportunitiesComparisonSettings();
    }

    public void setOpportunitiesComparisonSettings(OpportunitiesComparisonSettings settings){
        getReportManager().dashboardSettingsLoader().saveSetting(settings);
    }

    public DashboardActivityPerformanceSettings getActivityPerformanceSettings(){
        return getReportManager().dashboardSettingsLoader().load_DashboardActivityPerformanceSettings();
    }

    public void setActivityPerformanceSettings(DashboardActivityPerformanceSettings settings){
        getReportManager().dashboardSettingsLoader().saveSetting(settings);
    }

    /**
     * Read-modify-write: loads the settings, removes the id, and saves the whole object back. If
     * the id is absent, the settings are saved unchanged.
     */
    public void removeUserPerformanceComparisonSetting(String clientId){
        DashboardActivityPerformanceSettings settings = getActivityPerformanceSettings();
        settings.clientIDs.remove(clientId);
        setActivityPerformanceSettings(settings);
    }

    /**
     * Same read-modify-write as the client variant, applied to salesUnitIDs.
     */
    public void removeSalesUnitPerformanceComparisonSetting(String salesUnitId){
        DashboardActivityPerformanceSettings settings = getActivityPerformanceSettings();
        settings.salesUnitIDs.remove(salesUnitId);
        setActivityPerformanceSettings(settings);
    }
    /**
     * Appends the given ids to the loaded clientIDs, then saves the whole settings object back.
     */
    public void setUsersPerformanceComparisonSetting(List<String> clientIds){
        DashboardActivityPerformanceSettings settings = getActivityPerformanceSettings();
        settings.clientIDs.addAll(clientIds);
        setActivityPerformanceSettings(settings);
    }

    /**
     * Appends the given ids to the loaded salesUnitIDs, then saves the whole settings object back.
     */
    public void setSalesUnitsPerformanceComparisonSetting(List<String> salesUnitsIds){
        DashboardActivityPerformanceSettings settings = getActivityPerformanceSettings();
        settings.salesUnitIDs.addAll(salesUnitsIds);
        setActivityPerformanceSettings(settings);
    }

    /*================ DASHBOARD FILTER SETTINGS END =====================*/



    @Override public void save()
    {

    }


    /**
     * Resets every cache, including the manager and the filter. The next access reloads the filter
     * from storage and recomputes all reports, and the remembered drill-down keys are kept.
     */
    public void dispose()
    {
        manager = null;
        lineChartData = null;
        pipelineOverview = null;
        reportFilter = null;
        pipelineListItems = null;
        pipelineListExItems = null;
        lookupOpportunities = null;

        clearResultItems();
        clearTopOppties();
    }

    /**
     * Clears the overview and the four comparison arrays only. The filter, pipeline lists and
     * lookupOpportunities stay as they are.
     */
    public void clearResultItems(){

        opportunityReportOverview = null;
        accountResultItems = null;
        accountClassResultItems = null;
        ownerResultItems = null;
        salesUnitResultItems = null;
    }

    /**
     * Forces the next getTop*Opportunities calls to query again with the current filter.
     */
    public void clearTopOppties(){
        topOpenOppties = null;
        topLostOppties = null;
        topWonOppties = null;
    }



}
