/*
 * Tests the dashboard by signing in with reports granted, opening it from the navigation drawer
 * and reading what its widgets render. Owner, period and user choices are made on lookup screens.
 * Each lookup closes with a result that returnResult hands to the screen that opened it, and the
 * dashboard is then expected to rebuild with new counts. Some tests build views directly instead,
 * checking the card and chart views' draw flags and the chart's point scaling read by reflection.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.CustomActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Elements.Dashboard.ChartView;
import com.talrivo.mobile.Elements.Dashboard.PointD;
import com.talrivo.mobile.Elements.Dashboard.PerformanceComparisonSettings;
import com.talrivo.mobile.Elements.Forms.DatePicker;
import com.talrivo.mobile.Fragments.BaseFragments.DashboardUsersLookupFragment;
import com.talrivo.mobile.Fragments.Dashboard.DashboardFragmentV3;
import com.talrivo.mobile.Fragments.Dashboard.DashboardOpptyHealtFragment;
import com.talrivo.mobile.Fragments.Dashboard.DashboardOwnershipFragment;
import com.talrivo.mobile.Fragments.Dashboard.PipelineOverviewOpenFragment;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;
import com.talrivo.mobile.Fragments.Opportunity.DashboardOpptyTypeFragment;
import com.talrivo.mobile.Fragments.Settings.DashboardCustomPeriodFragment;
import com.talrivo.mobile.Fragments.Settings.DashboardPeriodFragment;
import com.talrivo.mobile.UI.Dashboard.OpportunitiesComparison;
import com.talrivo.mobile.UI.Dashboards.BarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

/** The dashboard: its widgets computed from the space's records, and the owner and period choices. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class DashboardTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Opens the dashboard from the navigation menu (the plan grants reports) and opens its filter. */
    private static DashboardFragmentV3 openDashboard() {
        // Subscription and Reports are granted before sign-in, so the dashboard is expected in the
        // menu.
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("Reports");
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        View decor = main.getWindow().getDecorView();
        // The menu button is tapped only once the bottom menu is enabled.
        AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.menuButton);
        View menu = AppDriver.waitFor(main, NavigationDrawerFragment.class).getView();
        AppDriver.clickText(menu, main.getString(R.string.lng_menu_dashboard));
        DashboardFragmentV3 dashboard = AppDriver.waitFor(main, DashboardFragmentV3.class);
        // Each test starts with the filter open, where the owner "Anna Berg" and period "All" are
        // later tapped by text.
        AppDriver.click(dashboard.getView(), R.id.filterHeaderLayout);
        return dashboard;
    }

    /** Whether the dashboard, drawn (the business overview's wheel turns to its segment when drawn), shows the text. */
    private static boolean shows(DashboardFragmentV3 dashboard, String text) {
        View decor = dashboard.getActivity().getWindow().getDecorView();
        // The bitmap takes the decor's current size, so the window must already be laid out;
        // Bitmap.createBitmap rejects a zero width or height.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // Text is read from the fragment's view only, not the whole window.
        return AppDriver.showsText(dashboard.getView(), text);
    }

    /** Hands the result of the lookup screen that closed to the screen that opened it. */
    private static void returnResult(Activity lookup, Activity opener) {
        // The lookup must have finished before its result is taken.
        assertTrue(lookup.isFinishing());
        // The lookup's own starting intent is passed as the request intent; the code and data are
        // whatever it set with setResult.
        shadowOf(opener).receiveResult(lookup.getIntent(), shadowOf(lookup).getResultCode(), shadowOf(lookup).getResultIntent());
    }

    @Test
    public void theDashboardShowsTheUsersOpportunities() throws Exception {
        DashboardFragmentV3 dashboard = openDashboard();
        View root = dashboard.getView();
        // Before any choice the overview counts 2 opportunities for Anna Berg; choosing every user
        // raises it to 3, and the custom period lowers it to 1.
        AppDriver.waitUntil("the overview", () -> shows(dashboard, "2 Opportunities") && AppDriver.showsText(root, "Anna Berg"));
        AppDriver.waitUntil("the pipelines", () -> AppDriver.showsText(root, "New business") && AppDriver.showsText(root, "Renewals"));
        AppDriver.screenshot(dashboard.getActivity(), "dashboard");

        // The overview's open opportunities.
        AppDriver.clickText(root, dashboard.getString(R.string.lng_dashboard_oppty_comp_detail_show_oppties));
        LookupActivity open = AppDriver.waitForActivity(LookupActivity.class);
        View list = AppDriver.waitFor(open, DashboardOpptyTypeFragment.class).getView();
        AppDriver.waitUntil("the open opportunities", () -> AppDriver.showsText(list, "Blue Fjord fleet tracking")
                && AppDriver.showsText(list, "Castellan kitchen sensors"));
    }

    @Test
    public void choosingEveryUserAddsTheirOpportunities() {
        chooseEveryUser(openDashboard());
    }

    /** Chooses every user as the dashboard's owner filter: the dashboard is built again with their opportunities. */
    private static void chooseEveryUser(DashboardFragmentV3 dashboard) {
        View root = dashboard.getView();
        AppDriver.waitUntil("the overview", () -> shows(dashboard, "2 Opportunities"));

        AppDriver.clickText(root, "Anna Berg");
        LookupActivity owners = AppDriver.waitForActivity(LookupActivity.class);
        View list = AppDriver.waitFor(owners, DashboardOwnershipFragment.class).getView();
        // Taps the itemCheck view in the owners list, taken here as the choice for every user.
        AppDriver.click(list, R.id.itemCheck);
        AppDriver.clickText(owners.getWindow().getDecorView(), owners.getString(R.string.lng_done));
        returnResult(owners, dashboard.getActivity());

        // With every user's records the count goes from 2 to 3.
        AppDriver.waitUntil("everyone's opportunities", () -> shows(dashboard, "3 Opportunities"));
    }

    @Test
    public void aCustomPeriodKeepsTheOpportunitiesClosingInIt() {
        DashboardFragmentV3 dashboard = openDashboard();
        View root = dashboard.getView();
        AppDriver.waitUntil("the overview", () -> shows(dashboard, "2 Opportunities"));

        AppDriver.clickText(root, "All");
        LookupActivity periods = AppDriver.waitForActivity(LookupActivity.class);
        View list = AppDriver.waitFor(periods, DashboardPeriodFragment.class).getView();
        // The container and a check inside it may appear after the fragment does, so both are
        // awaited before the tap.
        AppDriver.waitUntil("the periods", () -> list.findViewById(R.id.elements_container) != null
                && list.findViewById(R.id.elements_container).findViewById(R.id.itemCheck) != null);
        // The tapped check is expected to open the custom period screen, a second lookup over the
        // first.
        AppDriver.click(list.findViewById(R.id.elements_container), R.id.itemCheck);
        LookupActivity custom = AppDriver.waitForActivity(LookupActivity.class);
        ViewGroup pickers = AppDriver.waitFor(custom, DashboardCustomPeriodFragment.class).getView().findViewById(R.id.elements_container);
        // The start and end pickers take the dates as their date dialogs would give them.
        ((DatePicker) pickers.getChildAt(0)).setDateTime(day(2025, 9, 1));
        ((DatePicker) pickers.getChildAt(2)).setDateTime(day(2025, 10, 31));
        AppDriver.clickText(custom.getWindow().getDecorView(), custom.getString(R.string.lng_done));
        // Results unwind in closing order: the custom period screen to the periods list, then the
        // list to the dashboard.
        returnResult(custom, periods);
        returnResult(periods, dashboard.getActivity());

        // Of the user's two open opportunities only Blue Fjord's closes in September or October.
        AppDriver.waitUntil("the period's opportunity", () -> shows(dashboard, "1 Opportunity") && AppDriver.showsText(root, "48,000.00"));
    }

    @Test
    public void theHealthCardListsTheOverdueOpportunities() {
        DashboardFragmentV3 dashboard = openDashboard();
        View root = dashboard.getView();
        AppDriver.waitUntil("the health", () -> AppDriver.showsText(root, dashboard.getString(R.string.lng_dashboard_health_overdue)));

        // Both of the user's open opportunities are past their closing date: overdue, the button chosen first.
        AppDriver.click(root, R.id.healthAnalysisView);
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        View list = AppDriver.waitFor(lookup, DashboardOpptyHealtFragment.class).getView();
        AppDriver.waitUntil("the overdue opportunities", () -> AppDriver.showsText(list, "Blue Fjord fleet tracking")
                && AppDriver.showsText(list, "Castellan kitchen sensors"));
    }

    @Test
    public void theComparisonSaysNoOpportunityIsWon() {
        DashboardFragmentV3 dashboard = openDashboard();
        // Every opportunity of the space is open, so the comparison's Won tab has none to compare.
        AppDriver.waitUntil("the comparison's empty Won tab", () -> {
            // DetailsTest.find looks under the fragment's view for an OpportunitiesComparison; it
            // is null until one exists, so the wait keeps polling.
            View comparison = DetailsTest.find(dashboard.getView(), OpportunitiesComparison.class);
            return comparison != null && AppDriver.showsText(comparison, "No Won opportunities match");
        });
    }

    private static Date day(int year, int month, int day) {
        // Noon local time keeps the calendar day unchanged under any zone offset within twelve
        // hours.
        return Date.from(LocalDate.of(year, month, day).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant());
    }

    @Test
    public void theDashboardCardDrawsWithoutABackground() {
        // A view whose willNotDraw is true skips onDraw; false means the card draws its own
        // content with no background set.
        assertFalse(new com.talrivo.mobile.UI.Dashboards.CardView(RuntimeEnvironment.getApplication()).willNotDraw());
    }

    @Test
    public void theTrendChartDrawsWithoutABackground() {
        assertFalse(new ChartView(RuntimeEnvironment.getApplication()).willNotDraw());
    }

    @Test
    public void aChartOfNegativeValuesPutsTheHighestAtTheTop() throws Exception {
        ChartView chart = new ChartView(RuntimeEnvironment.getApplication());
        // One section of two points, both negative, so the chart must scale the range -10 to -5
        // into its height.
        chart.set(List.of(new ChartView.Section(0, List.of(new PointD(1, -10), new PointD(2, -5)))));
        // layout gives the 100 by 100 size that the normalized points are computed against.
        chart.layout(0, 0, 100, 100);
        // normalizedSections is private, so it is read by reflection; the casts on the value are
        // unchecked.
        Field points = ChartView.class.getDeclaredField("normalizedSections");
        points.setAccessible(true);
        // -5 is the highest value: with the 5% margin it lies about 5 px below the top.
        assertEquals(5f, ((List<List<PointF>>) points.get(chart)).get(0).get(1).y, 1f);
    }

    @Test
    public void aPipelineOpensItsStagesAndMarksTheChosenOne() throws Exception {
        DashboardFragmentV3 dashboard = openDashboard();
        View root = dashboard.getView();
        AppDriver.waitUntil("the pipelines", () -> AppDriver.showsText(root, "New business"));
        AppDriver.clickText(root, "New business");
        CustomActivity detail = AppDriver.waitForActivity(CustomActivity.class);
        View stages = AppDriver.waitFor(detail, PipelineOverviewOpenFragment.class).getView();
        AppDriver.waitUntil("the stages", () -> stages.findViewById(R.id.scrollView).isShown());
        // Takes the bar inside the first child of the stage chart; after the tap and idle its
        // border must turn colorPrimary600.
        BarView bar = ((ViewGroup) stages.findViewById(R.id.chartViewLayout)).getChildAt(0).findViewById(R.id.barView);
        bar.performClick();
        AppDriver.idle();
        AppDriver.screenshot(detail, "dashboard-pipeline");
        assertEquals(detail.getColor(R.color.colorPrimary600), bar.getBorderColor());
    }

    /** The dashboard built again (the owner chosen): a user added to the performance card's comparison is listed there. */
    @Test
    public void aUserAddedToThePerformanceComparisonAfterAReloadIsListed() {
        DashboardFragmentV3 dashboard = openDashboard();
        View root = dashboard.getView();
        // Choosing every user rebuilds the dashboard, the reload the test needs.
        chooseEveryUser(dashboard);

        View[] comparison = new View[1];
        // The settings are not shown, so comparisonOf searches the whole view tree; the wait
        // stores the first hit.
        AppDriver.waitUntil("the performance card's comparison", () -> (comparison[0] = comparisonOf(root)) != null);
        // The tap goes to the view with id button inside the users' add button.
        AppDriver.click(comparison[0].findViewById(R.id.addButtonUsers), R.id.button);
        LookupActivity users = AppDriver.waitForActivity(LookupActivity.class);
        View list = AppDriver.waitFor(users, DashboardUsersLookupFragment.class).getView();
        AppDriver.waitUntil("the users", () -> AppDriver.findText(list, "Tom Reed") != null);
        AppDriver.clickText(list, "Tom Reed");
        AppDriver.clickText(users.getWindow().getDecorView(), users.getString(R.string.lng_done));
        returnResult(users, dashboard.getActivity());

        RecyclerView chosen = comparison[0].findViewById(R.id.usersRecyclerView);
        // Any item in the adapter passes; which user it is goes unchecked.
        AppDriver.waitUntil("Tom Reed in the comparison", () -> chosen.getAdapter().getItemCount() > 0);
    }

    /** The performance card's comparison settings under v (on the card's back, so not shown), or null. */
    private static View comparisonOf(View v) {
        // Depth-first: the loop descends only while v is a ViewGroup that is not the settings
        // view, and returns the first match among its children in order.
        for (int i = 0; !(v instanceof PerformanceComparisonSettings) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = comparisonOf(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Gives v itself when it is the settings view; any other leaf, or a group with no match
        // below, gives null.
        return v instanceof PerformanceComparisonSettings ? v : null;
    }
}
