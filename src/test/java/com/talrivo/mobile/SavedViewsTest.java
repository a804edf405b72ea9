/*
 * Drives the saved views from the lists' toolbar and checks how a chosen view filters the list. A
 * new view follows a fixed order. openViews opens ProfileActivity, nameNewView names the view in
 * CustomActivity, and the EntityDetailActivity editor sets the filter through filterByName,
 * addRule or its switches until Save closes it. chooseNewView then hands the naming form's result
 * back, and returnTo hands the views' result to the main screen. Results travel only through these
 * helpers, since Robolectric records a finished activity's result without delivering it. Most
 * tests first grant the Profiles feature. The last test checks the list without that feature, and
 * one test covers a record tab's filter screen.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.libpipeliner.profile.filter.Operator;
import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.libpipeliner.util.date.PeriodType;
import com.talrivo.mobile.Activities.CustomActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.ProfileActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Forms.Dropdowns.OpptyValueOperatorDropdown;
import com.talrivo.mobile.Elements.Forms.ProfileCurrencyInput;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.Account.AccountActivityFragment;
import com.talrivo.mobile.Fragments.Account.AccountPreviewFragment;
import com.talrivo.mobile.Fragments.Activity.TaskPreviewFragment;
import com.talrivo.mobile.Fragments.Feed.FeedPreviewFragment;
import com.talrivo.mobile.Fragments.FilterFragments.AccountActivityTabFilterFragment;
import com.talrivo.mobile.Fragments.Lead.LeadPreviewFragment;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyPreviewFragment;
import com.talrivo.mobile.Fragments.ProfileFragment;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.localization.GetLangKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.LocalDate;

/** Saved views: chosen from a list's toolbar, a view's filter changes the list; a plan feature. A record tab's filter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class SavedViewsTest {
    /**
     * JUnit runs this after every test in the class, whether the test passed or failed.
     */
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** From the list's toolbar: opens the saved views and waits for their list. */
    static ProfileFragment openViews(MainActivity main, Fragment list) {
        // R.id.filter on the list's toolbar opens the saved views.
        AppDriver.click(list.getView(), R.id.filter);
        ProfileActivity views = AppDriver.waitForActivity(ProfileActivity.class);
        return AppDriver.waitFor(views, ProfileFragment.class);
    }

    /** The list's saved views with all of them shown, "My leads" among them. */
    static ProfileFragment openAllViews(MainActivity main, Fragment list) {
        ProfileFragment views = openViews(main, list);
        // At first only some views are listed. The show-all row, found by its localized label,
        // lists the rest so "My leads" can be found.
        AppDriver.waitUntil("the views", () -> AppDriver.showsText(views.getView(), main.getString(R.string.lng_profiles_show_all)));
        AppDriver.clickText(views.getView(), main.getString(R.string.lng_profiles_show_all));
        AppDriver.waitUntil("my view", () -> AppDriver.showsText(views.getView(), "My leads"));
        return views;
    }

    /** Hands the saved views' result back to the main screen, as the system does when they close. */
    static void returnTo(MainActivity main, ProfileFragment views) {
        // The views' activity must have finished before its result code and intent are read.
        ShadowActivity closed = shadowOf(views.getActivity());
        assertTrue(views.getActivity().isFinishing());
        // The result goes to main under the request that started the views, taken from the
        // started-for-result queue. Taking it from the queue uses it up, so each opening of the
        // views pairs with one returnTo.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(request, closed.getResultCode(), closed.getResultIntent());
        AppDriver.idle();
    }

    @Test
    public void aChosenSavedViewFiltersTheList() throws Exception {
        Engine.grantFeature("Profiles");
        MainActivity main = ListsTest.openMain();
        LeadPreviewFragment leads = ListsTest.openList(main, R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Greywater tool rental");

        ProfileFragment views = openAllViews(main, leads);
        // Screenshots the views list under the name "saved-views".
        AppDriver.screenshot(views.getActivity(), "saved-views");
        AppDriver.clickText(views.getView(), "My leads");
        returnTo(main, views);

        // The list reloads after the result. The wait holds until the other lead is gone and the
        // user's own lead shows.
        AppDriver.waitUntil("only my leads", () -> !AppDriver.showsText(leads.getView(), "Greywater tool rental")
                && AppDriver.showsText(leads.getView(), "Cold storage for Blue Fjord"));
        // The toolbar may show the view's name in capitals, so either form passes.
        assertTrue(AppDriver.showsText(leads.getView(), "My leads".toUpperCase()) || AppDriver.showsText(leads.getView(), "My leads"));
        AppDriver.screenshot(main, "saved-views-my-leads");
    }

    /** The views' add button: names a new view; its editor opens next. */
    static CustomActivity nameNewView(ProfileFragment views, String name) {
        // The add button opens CustomActivity with a name input. Done confirms the name, and the
        // caller then waits for the editor.
        AppDriver.click(views.getActivity().getWindow().getDecorView(), R.id.fab_add_button);
        CustomActivity form = AppDriver.waitForActivity(CustomActivity.class);
        AppDriver.waitUntil("the name input", () -> form.findViewById(R.id.input_text) != null);
        AppDriver.type(form.getWindow().getDecorView(), R.id.input_text, name);
        AppDriver.clickText(form.getWindow().getDecorView(), form.getString(R.string.lng_done));
        return form;
    }

    /** After the new view's editor saved: hands the naming form's result to the views, then chooses the view there. */
    static void chooseNewView(MainActivity main, ProfileFragment views, CustomActivity form, String name) {
        // The views' activity started the naming form for a result, so that result is handed to
        // the views under the request.
        Intent request = shadowOf(views.getActivity()).getNextStartedActivityForResult().intent;
        shadowOf(views.getActivity()).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The list may reload with its views folded: "show all" unfolds them.
        AppDriver.waitUntil("the new view listed", () -> {
            if (AppDriver.showsText(views.getView(), name)) {
                return true;
            }
            // Each poll that does not find the name taps the show-all row, if it shows, and then
            // tries again.
            if (AppDriver.showsText(views.getView(), main.getString(R.string.lng_profiles_show_all))) {
                AppDriver.clickText(views.getView(), main.getString(R.string.lng_profiles_show_all));
            }
            return false;
        });
        // Choosing the view finishes the views' activity, which returnTo requires.
        AppDriver.clickText(views.getView(), name);
        returnTo(main, views);
    }

    /** The views' add button: a named view whose Filter tab keeps the leads whose name holds a text. */
    @Test
    public void aNewSavedViewWithAFilterFiltersTheList() {
        Engine.grantFeature("Profiles");
        MainActivity main = ListsTest.openMain();
        LeadPreviewFragment leads = ListsTest.openList(main, R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Greywater tool rental");
        ProfileFragment views = openViews(main, leads);
        CustomActivity form = nameNewView(views, "Greywater only");

        // Keeps the leads whose name holds "Greywater", so "Cold storage for Blue Fjord" drops out
        // of the list.
        filterByName("Greywater");

        chooseNewView(main, views, form, "Greywater only");
        // The wait holds until the list reloads under the chosen view.
        AppDriver.waitUntil("only the matching lead", () -> !AppDriver.showsText(leads.getView(), "Cold storage for Blue Fjord")
                && AppDriver.showsText(leads.getView(), "Greywater tool rental"));
    }

    /** The accounts' views: a new view whose Filter tab keeps the accounts whose name holds a text. */
    @Test
    public void aNewAccountsViewWithANameFiltersTheAccounts() throws Exception {
        Engine.grantFeature("Profiles");
        MainActivity main = ListsTest.openMain();
        AccountPreviewFragment accounts = ListsTest.openList(main, R.id.icon_menu_account_default, AccountPreviewFragment.class, "Castellan Foods");
        ProfileFragment views = openViews(main, accounts);
        CustomActivity form = nameNewView(views, "Fjord accounts");

        // "Fjord" matches "Blue Fjord Logistics" but not "Castellan Foods".
        filterByName("Fjord");

        chooseNewView(main, views, form, "Fjord accounts");
        AppDriver.waitUntil("only the matching account", () -> !AppDriver.showsText(accounts.getView(), "Castellan Foods")
                && AppDriver.showsText(accounts.getView(), "Blue Fjord Logistics"));
    }

    /** The feed's views: a new view that shows messages only (all kinds off, then messages on) hides the emails and activities. */
    @Test
    public void aNewFeedViewShowingMessagesOnlyHidesTheEmails() throws Exception {
        Engine.grantFeature("Profiles");
        Engine.grantFeature("Feed");
        MainActivity main = ListsTest.openMain();
        // The feed is reached through the navigation drawer rather than a list icon.
        AppDriver.click(main.getWindow().getDecorView(), R.id.menuButton);
        AppDriver.clickText(AppDriver.waitFor(main, NavigationDrawerFragment.class).getView(), "Feed");
        FeedPreviewFragment feed = AppDriver.waitFor(main, FeedPreviewFragment.class);
        AppDriver.waitUntil("the feed's message", () -> AppDriver.showsText(feed.getView(), "Kick-off with Blue Fjord went well"));
        // The card's parent is the feed's RecyclerView. Its item count before and after choosing
        // the view shows the filter at work.
        RecyclerView list = (RecyclerView) FeedTest.card(feed.getView(), "Kick-off with Blue Fjord went well").getParent();
        // More than one item at first, so a count of exactly one later proves the narrowing.
        assertTrue(list.getAdapter().getItemCount() > 1);
        ProfileFragment views = openViews(main, feed);
        CustomActivity form = nameNewView(views, "Messages only");

        EntityDetailActivity editor = AppDriver.waitForActivity(EntityDetailActivity.class);
        // Tab 1 of the view's editor holds the feed's kinds.
        DetailsTest.selectTab(editor, 1);
        View view = editor.getWindow().getDecorView();
        String showAll = editor.getString(R.string.lng_feed_filter_show_all);
        AppDriver.waitUntil("the feed's kinds", () -> AppDriver.showsText(view, showAll));
        AppDriver.clickText(view, showAll);
        // The plural label for messages turns on the one kind that is kept.
        AppDriver.clickText(view, editor.getString(R.string.lng_entity_plural_Message_other));
        AppDriver.clickText(view, editor.getString(R.string.lng_Save));
        // Save must close the editor before the view can be chosen.
        assertTrue(editor.isFinishing());

        chooseNewView(main, views, form, "Messages only");
        // The count of 1 must be the message's card alone.
        AppDriver.waitUntil("the message alone", () -> list.getAdapter().getItemCount() == 1
                && AppDriver.showsText(feed.getView(), "Kick-off with Blue Fjord went well"));
    }

    /** A new view's custom filter: a rule on the leads' step, "is not" New, keeps the leads past that step. */
    @Test
    public void aCustomRuleOnAFieldFiltersTheList() {
        Engine.grantFeature("Profiles");
        MainActivity main = ListsTest.openMain();
        LeadPreviewFragment leads = ListsTest.openList(main, R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Greywater tool rental");
        ProfileFragment views = openViews(main, leads);
        CustomActivity form = nameNewView(views, "Past new");

        EntityDetailActivity editor = AppDriver.waitForActivity(EntityDetailActivity.class);
        // Leads keep their filter on tab 1. step_id is the field's name as the fields list shows
        // it.
        View filter = addRule(editor, 1, "step_id");
        // GetLang.getOperator gives the operator's label as the drop-down lists it, and pick
        // matches that label exactly.
        pick(filter.findViewById(R.id.ddOperator), GetLang.getOperator(Operator.IsNot));
        // The rule's values container holds a drop-down of the steps, and New is picked there.
        pick(filter.findViewById(R.id.viewValuesContainer), "New");
        AppDriver.clickText(filter, editor.getString(R.string.lng_Save));
        assertTrue(editor.isFinishing());

        chooseNewView(main, views, form, "Past new");
        // "Cold storage for Blue Fjord" must drop out while "Greywater tool rental" stays.
        AppDriver.waitUntil("only the lead past New", () -> !AppDriver.showsText(leads.getView(), "Cold storage for Blue Fjord")
                && AppDriver.showsText(leads.getView(), "Greywater tool rental"));
    }

    /** A new view's custom filter with a rule lists the rule without the empty list's picture. */
    @Test
    public void aCustomFilterWithARuleShowsNoEmptyListPicture() {
        Engine.grantFeature("Profiles");
        MainActivity main = ListsTest.openMain();
        LeadPreviewFragment leads = ListsTest.openList(main, R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Greywater tool rental");
        nameNewView(openViews(main, leads), "Past new");

        // The new rule's values container, the starting point for the climb below.
        View rule = addRule(AppDriver.waitForActivity(EntityDetailActivity.class), 1, "step_id").findViewById(R.id.viewValuesContainer);
        View rules = rule;
        // Climbs from the rule until an ancestor holds the empty-list image, the container of the
        // rules. With a rule listed, that image must not show.
        while (rules.findViewById(R.id.image_empty_list) == null) {
            rules = (View) rules.getParent();
        }
        assertFalse(rules.findViewById(R.id.image_empty_list).isShown());
    }

    /** An opportunity view's filter: a value more than an amount keeps the larger opportunities of the pipeline. */
    @Test
    public void anOpportunityViewsValueFilterFiltersTheList() {
        Engine.grantFeature("Profiles");
        MainActivity main = ListsTest.openMain();
        OpptyPreviewFragment oppties = ListsTest.openList(main, R.id.icon_menu_opportunity_default, OpptyPreviewFragment.class, "Castellan kitchen sensors");
        ProfileFragment views = openViews(main, oppties);
        CustomActivity form = nameNewView(views, "Large deals");

        EntityDetailActivity editor = AppDriver.waitForActivity(EntityDetailActivity.class);
        DetailsTest.selectTab(editor, 1);
        View filter = editor.getWindow().getDecorView();
        // Waits for switchSimple and taps it, which brings up the value fields.
        AppDriver.waitUntil("the filter switch", () -> filter.findViewById(R.id.switchSimple) != null);
        AppDriver.click(filter, R.id.switchSimple);
        AppDriver.waitUntil("the value fields", () -> viewOf(filter, ProfileCurrencyInput.class) != null);
        // Picks ">" as the operator's label in the first value-operator drop-down.
        pick(viewOf(filter, OpptyValueOperatorDropdown.class), ">");
        // An amount of 20000 keeps "Blue Fjord fleet tracking" and drops "Castellan kitchen
        // sensors".
        AppDriver.type(viewOf(filter, ProfileCurrencyInput.class), R.id.input_text, "20000");
        AppDriver.clickText(filter, editor.getString(R.string.lng_Save));
        assertTrue(editor.isFinishing());

        chooseNewView(main, views, form, "Large deals");
        AppDriver.waitUntil("only the larger opportunity", () -> !AppDriver.showsText(oppties.getView(), "Castellan kitchen sensors")
                && AppDriver.showsText(oppties.getView(), "Blue Fjord fleet tracking"));
    }

    /** An opportunity view's custom filter: a rule on the value, picked in the field list, "more than" an amount. */
    @Test
    public void aCustomRuleOnAnOpportunitysValueFiltersTheList() {
        Engine.grantFeature("Profiles");
        MainActivity main = ListsTest.openMain();
        OpptyPreviewFragment oppties = ListsTest.openList(main, R.id.icon_menu_opportunity_default, OpptyPreviewFragment.class, "Castellan kitchen sensors");
        ProfileFragment views = openViews(main, oppties);
        CustomActivity form = nameNewView(views, "Above 20,000");

        EntityDetailActivity editor = AppDriver.waitForActivity(EntityDetailActivity.class);
        // The opportunities' editor keeps the custom filter on tab 3, not tab 1 as for leads.
        // base_value is the value's field name in the fields list.
        View filter = addRule(editor, 3, "base_value");
        pick(filter.findViewById(R.id.ddOperator), GetLang.getOperator(Operator.More));
        // The amount is typed into the first EditText inside the rule's values container.
        viewOf(filter.findViewById(R.id.viewValuesContainer), EditText.class).setText("20000");
        AppDriver.clickText(filter, editor.getString(R.string.lng_Save));
        assertTrue(editor.isFinishing());

        chooseNewView(main, views, form, "Above 20,000");
        AppDriver.waitUntil("only the larger opportunity", () -> !AppDriver.showsText(oppties.getView(), "Castellan kitchen sensors")
                && AppDriver.showsText(oppties.getView(), "Blue Fjord fleet tracking"));
    }

    /** The first view of class c under root, or null. */
    static <T extends View> T viewOf(View root, Class<T> c) {
        return viewOf(root, c, "");
    }

    /** The first view of class c under root that shows text, or null. */
    static <T extends View> T viewOf(View root, Class<T> c, String text) {
        // Depth-first search with the root before its children. The first match wins.
        if (c.isInstance(root) && AppDriver.showsText(root, text)) {
            return c.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = viewOf(((ViewGroup) root).getChildAt(i), c, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A new tasks view's custom filter: a rule "due date is relative: this week" keeps the task moved to today and hides the other. */
    @Test
    public void aRelativeDateRuleKeepsThisWeeksTasks() {
        Engine.grantFeature("Profiles");
        MainActivity main = ListsTest.openMain();
        // Moves stored task 11000000-0000-4000-8000-000000000002 to be due today. The flush stores
        // it before the task list opens and reads it.
        EntityManager em = Initializer.getInstance().getGlobalModel().getEntityManager();
        Task call = (Task) em.find("Task", "11000000-0000-4000-8000-000000000002");
        LocalDate today = LocalDate.now();
        // getMonthValue counts from 1 to 12.
        call.setDueDate(new DateNoTime(today.getYear(), today.getMonthValue(), today.getDayOfMonth()));
        em.flush(call);
        TaskPreviewFragment tasks = ListsTest.openList(main, R.id.icon_menu_task_default, TaskPreviewFragment.class, "Send proposal to Blue Fjord");
        ProfileFragment views = openViews(main, tasks);
        CustomActivity form = nameNewView(views, "Due this week");

        EntityDetailActivity editor = AppDriver.waitForActivity(EntityDetailActivity.class);
        LookupActivity periods = relativeDuePeriods(editor);
        View list = periods.getWindow().getDecorView();
        // The current week's period label as the periods list shows it.
        String week = GetLangKt.getPeriodType(PeriodType.WeekCurrent);
        AppDriver.clickText(list, week);
        AppDriver.clickText(list, "Done");
        // The editor started the periods list, so the list's result is handed back there.
        SharingTest.returnResult(periods, editor);
        AppDriver.clickText(editor.getWindow().getDecorView(), editor.getString(R.string.lng_Save));
        assertTrue(editor.isFinishing());

        chooseNewView(main, views, form, "Due this week");
        // The moved task must stay and "Send proposal to Blue Fjord" must drop out.
        AppDriver.waitUntil("only the task due this week", () -> !AppDriver.showsText(tasks.getView(), "Send proposal to Blue Fjord")
                && AppDriver.showsText(tasks.getView(), "Call Luc about samples"));
    }

    /** In the new view's editor: a rule "due date is relative" opens its list of periods, shown once this week is listed. */
    private static LookupActivity relativeDuePeriods(EntityDetailActivity editor) {
        // Tab 1 and the due_date field. The relative operator makes the values container show the
        // row whose tap opens the list of periods.
        View filter = addRule(editor, 1, "due_date");
        pick(filter.findViewById(R.id.ddOperator), GetLang.getOperator(Operator.Relative));
        AppDriver.click(filter.findViewById(R.id.viewValuesContainer), R.id.dynamicOrBetweenText);
        LookupActivity periods = AppDriver.waitForActivity(LookupActivity.class);
        String week = GetLangKt.getPeriodType(PeriodType.WeekCurrent);
        // The list counts as shown once the current week's label appears.
        AppDriver.waitUntil("the periods", () -> AppDriver.showsText(periods.getWindow().getDecorView(), week));
        return periods;
    }

    /** A relative date rule's periods: after the relative date row, a tap on this week's box can still be confirmed with Done. */
    @Test
    public void aPeriodTappedAfterTheRelativeDateRowCanBeDone() {
        Engine.grantFeature("Profiles");
        MainActivity main = ListsTest.openMain();
        TaskPreviewFragment tasks = ListsTest.openList(main, R.id.icon_menu_task_default, TaskPreviewFragment.class, "Send proposal to Blue Fjord");
        nameNewView(openViews(main, tasks), "Due this week");
        EntityDetailActivity editor = AppDriver.waitForActivity(EntityDetailActivity.class);
        LookupActivity periods = relativeDuePeriods(editor);
        View list = periods.getWindow().getDecorView();
        String week = GetLangKt.getPeriodType(PeriodType.WeekCurrent);
        // Taps the custom relative row first, so that the period box is tapped after it.
        AppDriver.clickText(list, periods.getString(R.string.lng_ep_dynamic_custom_title));
        View row = AppDriver.findText(list, week);
        // Climbs from the label to the row that holds the check box.
        while (row.findViewById(R.id.itemCheck) == null) {
            row = (View) row.getParent();
        }
        AppDriver.click(row, R.id.itemCheck);
        AppDriver.clickText(list, "Done");
        // Done must close the periods list.
        assertTrue(periods.isFinishing());
    }

    /** In the new view's editor: its Filter tab keeps the records whose name holds text; the editor saves and closes. */
    private static void filterByName(String text) {
        EntityDetailActivity editor = AppDriver.waitForActivity(EntityDetailActivity.class);
        // Tab 1 of the editor, where the simple filter switch appears.
        DetailsTest.selectTab(editor, 1);
        View filter = editor.getWindow().getDecorView();
        AppDriver.waitUntil("the filter switch", () -> filter.findViewById(R.id.switchSimple) != null);
        AppDriver.click(filter, R.id.switchSimple);
        // The name input shows only once the switch is on.
        AppDriver.waitUntil("the filter fields", () -> filter.findViewById(R.id.input_text) != null);
        AppDriver.type(filter, R.id.input_text, text);
        AppDriver.clickText(filter, editor.getString(R.string.lng_Save));
        // Save must close the editor before the view is chosen.
        assertTrue(editor.isFinishing());
    }

    /** In a view's editor: its Filter tab's (at tab) custom filter, with a new rule on the field; the editor's view. */
    private static View addRule(EntityDetailActivity editor, int tab, String field) {
        // tab differs by list: 1 for leads and tasks, 3 for opportunities.
        DetailsTest.selectTab(editor, tab);
        View filter = editor.getWindow().getDecorView();
        // Waits for toggleTwo and taps it, which brings up the switch group with the custom filter
        // option.
        AppDriver.waitUntil("the filter kinds", () -> filter.findViewById(R.id.toggleTwo) != null);
        AppDriver.click(filter, R.id.toggleTwo);
        // The custom option's localized label, which is then matched inside that switch group.
        String custom = GetLang.strById(R.string.lng_ep_tab_filter);
        AppDriver.waitUntil("the custom filter", () -> filter.findViewById(R.id.switchGroupElement) != null
                && AppDriver.showsText(filter.findViewById(R.id.switchGroupElement), custom));
        AppDriver.clickText(filter.findViewById(R.id.switchGroupElement), custom);
        // The add button opens a LookupActivity of fields, where field is picked by its name and
        // confirmed with Done.
        AppDriver.click(filter, R.id.fab_add_button);
        LookupActivity fields = AppDriver.waitForActivity(LookupActivity.class);
        AppDriver.waitUntil("the fields", () -> AppDriver.showsText(fields.getWindow().getDecorView(), field));
        AppDriver.clickText(fields.getWindow().getDecorView(), field);
        AppDriver.clickText(fields.getWindow().getDecorView(), "Done");
        // The fields list's result goes to the editor. The rule's values container appears only
        // after that.
        SharingTest.returnResult(fields, editor);
        AppDriver.waitUntil("the rule", () -> filter.findViewById(R.id.viewValuesContainer) != null);
        return filter;
    }

    /** Taps the drop-down (the first under root) and, in its list, the item labelled text. */
    static void pick(View root, String text) {
        // Tapping input_text under root opens a ListPopupWindow, and the latest one is the list to
        // pick from.
        AppDriver.click(root, R.id.input_text);
        ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
        for (int i = 0; i < list.getListView().getAdapter().getCount(); i++) {
            // Each item is a CheckedItem, matched by the text of its value rather than by
            // position.
            if (text.equals(((CheckedItem<?>) list.getListView().getAdapter().getItem(i)).getValue())) {
                list.performItemClick(i);
                AppDriver.idle();
                return;
            }
        }
        // Fails the test, naming the text, when no item matches it.
        fail("no item " + text);
    }

    /** A record's activities tab: its filter screen (kept in FilterStorage) hides the finished ones. */
    @Test
    public void theTabFilterNarrowsARecordsActivities() {
        EntityDetailActivity detail = DetailsTest.openAccount();
        // Tab 5 of the account's detail lists its activities.
        DetailsTest.selectTab(detail, 5);
        View decor = detail.getWindow().getDecorView();
        AppDriver.waitUntil("the account's activities", () -> AppDriver.showsText(decor, "Demo at Blue Fjord"));
        AppDriver.click(AppDriver.waitFor(detail, AccountActivityFragment.class).getView(), R.id.filter);
        SettingsActivity filter = AppDriver.waitForActivity(SettingsActivity.class);
        AppDriver.waitFor(filter, AccountActivityTabFilterFragment.class);
        // Taps the show-finished option so the finished activities are hidden.
        AppDriver.clickText(filter.getWindow().getDecorView(), filter.getString(R.string.lng_detail_show_finished_activities));
        // Back closes the filter screen, whose result is then handed to the detail.
        filter.onBackPressed();
        SharingTest.returnResult(filter, detail);

        // "Demo at Blue Fjord" must drop out while "Send proposal to Blue Fjord" stays.
        AppDriver.waitUntil("the open activities only", () -> !AppDriver.showsText(decor, "Demo at Blue Fjord")
                && AppDriver.showsText(decor, "Send proposal to Blue Fjord"));
    }

    /** A saved view's Copy: the copy's name gets the copy suffix once, also when its form is built anew (as on rotation). */
    @Test
    public void aCopiedViewsNameGetsTheCopySuffixOnce() {
        Engine.grantFeature("Profiles");
        MainActivity main = ListsTest.openMain();
        LeadPreviewFragment leads = ListsTest.openList(main, R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Greywater tool rental");
        ProfileFragment views = openAllViews(main, leads);
        View row = AppDriver.findText(views.getView(), "My leads");
        while (row.findViewById(R.id.infoButton) == null) {
            row = (View) row.getParent();
        }
        AppDriver.click(row, R.id.infoButton);
        EntityDetailActivity editor = AppDriver.waitForActivity(EntityDetailActivity.class);
        // Copy starts CustomActivity, which Robolectric only records.
        AppDriver.clickMenu(editor, editor.getString(R.string.lng_ep_copy));

        // The recorded intent builds the form, which is set up and then recreated as on rotation,
        // so the name is filled twice.
        ActivityController<CustomActivity> form = Robolectric.buildActivity(CustomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().recreate();
        AppDriver.waitUntil("the copy's name", () -> AppDriver.showsText(form.get().getWindow().getDecorView(), "My leads"));
        // The name must be the original plus exactly one suffix.
        assertEquals("My leads" + editor.getString(R.string.lng_ep_copy_suffix),
                ((TextView) form.get().findViewById(R.id.input_text)).getText().toString());
    }

    @Test
    public void withoutThePlanFeatureTheListKeepsItsWholeView() throws Exception {
        // Profiles is not granted here.
        MainActivity main = ListsTest.openMain();
        LeadPreviewFragment leads = ListsTest.openList(main, R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Greywater tool rental");
        ProfileFragment views = openAllViews(main, leads);
        AppDriver.clickText(views.getView(), "My leads");
        returnTo(main, views);

        // Without the feature, choosing "My leads" leaves both leads shown.
        AppDriver.waitUntil("the whole list", () -> AppDriver.showsText(leads.getView(), "Greywater tool rental")
                && AppDriver.showsText(leads.getView(), "Cold storage for Blue Fjord"));
        // The toolbar's filter label keeps reading "All leads".
        assertEquals("All leads", ((TextView) leads.getView().findViewById(R.id.filter)).getText().toString());
    }
}
