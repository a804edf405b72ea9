/*
 * Robolectric UI tests of the home screen, NavigatorFragment. openHome grants a subscription and
 * the HomeScreen feature, signs in and waits for a known task, so each test starts on a loaded
 * home. Tests change the activities widget through the fragment's data model and reload it with
 * onResult, or go through the manage screen, whose result toggleWidget passes back to home with
 * Robolectric shadows. Other tests follow taps into lookup, detail and form activities and check
 * suggestions, the overdue list, saved home views, targets and the trend chart by the text they
 * show.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.navigator.settings.NavigatorActivitiesSettings;
import com.talrivo.mobile.Activities.CustomActivity;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormDropdownEnhanced;
import com.talrivo.mobile.Elements.Forms.Inputs.FormCurrency;
import com.talrivo.mobile.Fragments.Navigator.NavigatorFragment;
import com.talrivo.mobile.Fragments.Navigator.NavigatorLineChartFragment;
import com.talrivo.mobile.Fragments.Navigator.NavigatorManageFragment;
import com.talrivo.mobile.Fragments.Navigator.NavigatorOverdueFragment;
import com.talrivo.mobile.Fragments.Navigator.NavigatorPreviewModel;
import com.talrivo.mobile.Fragments.Navigator.Suggestions.DetailSuggestionFragment;
import com.talrivo.mobile.Fragments.ProfileFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Home (the navigator): its activities, suggestions, trend chart and manage screen, from the space's records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class HomeTest {
    @After
    public void cleanup() {
        // Hands teardown to AppDriver after every test.
        AppDriver.cleanup();
    }

    private static NavigatorFragment openHome() {
        Engine.grantSubscription(AppDriver.SPACE);
        // The feature is granted before sign-in, so the main activity can be checked for
        // NavigatorFragment right after.
        Engine.grantFeature("HomeScreen");
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        NavigatorFragment home = AppDriver.waitFor(main, NavigatorFragment.class);
        // Waiting for this task means the activities widget has its data, so callers begin from a
        // loaded home.
        AppDriver.waitUntil("the activities", () -> AppDriver.showsText(home.getView(), "Send proposal to Blue Fjord"));
        return home;
    }

    @Test
    public void homeShowsTheOverdueActivitiesAndOpensASuggestion() throws Exception {
        NavigatorFragment home = openHome();
        View root = home.getView();
        assertTrue(AppDriver.showsText(root, "Call Luc about samples"));
        // Overdue items show while the list for today is empty, so its empty text must be present.
        assertTrue(AppDriver.showsText(root, home.getString(R.string.lng_navigator_activities_today_empty)));
        AppDriver.waitUntil("the suggestions", () -> AppDriver.showsText(root, "Ready to qualify"));
        AppDriver.screenshot(home.getActivity(), "home");

        // Swipes the suggestions to "New leads" (the two leads came with the download) and taps it.
        ViewParent pager = AppDriver.findText(root, "Ready to qualify").getParent();
        // Climbs the parents of the card's title until it reaches the enclosing ViewPager.
        while (!(pager instanceof ViewPager)) {
            pager = pager.getParent();
        }
        ((ViewPager) pager).setCurrentItem(2, false);
        AppDriver.idle();
        View page = AppDriver.findText(root, "New leads");
        // Climbs from the card's title to the view that holds the card's button.
        while (page.findViewById(R.id.button) == null) {
            page = (View) page.getParent();
        }
        AppDriver.click(page, R.id.button);
        LookupActivity detail = AppDriver.waitForActivity(LookupActivity.class);
        View list = AppDriver.waitFor(detail, DetailSuggestionFragment.class).getView();
        // Both leads must be listed in the suggestion's detail.
        AppDriver.waitUntil("the new leads", () -> AppDriver.showsText(list, "Cold storage for Blue Fjord")
                && AppDriver.showsText(list, "Greywater tool rental"));
    }

    /** Changes the activities widget's settings as its back side does, and reloads home as after a settings screen. */
    private static void setActivities(NavigatorFragment home, boolean tasks, boolean opportunities, int items) {
        // The settings are read from the model, changed in place and set back, as the widget's
        // back side would do.
        NavigatorPreviewModel model = home.getDataModel();
        NavigatorActivitiesSettings settings = model.getActivitiesSettings();
        settings.displayTasks = tasks;
        settings.displayOpportunities = opportunities;
        settings.numberOfItems = items;
        model.setActivitiesSettings(settings);
        // onResult with zero codes and no data triggers the reload that returning from a settings
        // screen would.
        home.onResult(0, 0, null);
    }

    @Test
    public void moreOverdueActivitiesThanShownOpenTheFullList() {
        NavigatorFragment home = openHome();
        // With a limit of two and more overdue activities than that, the widget must offer the
        // "show more" row.
        setActivities(home, true, true, 2);
        View root = home.getView();
        AppDriver.waitUntil("two overdue and more", () -> AppDriver.showsText(root, home.getString(R.string.lng_Show_More_Cell)));
        // This opportunity is overdue but falls outside the two shown.
        assertFalse(AppDriver.showsText(root, "Blue Fjord fleet tracking"));

        AppDriver.clickText(root, home.getString(R.string.lng_Show_More_Cell));
        LookupActivity list = AppDriver.waitForActivity(LookupActivity.class);
        NavigatorOverdueFragment overdue = AppDriver.waitFor(list, NavigatorOverdueFragment.class);
        // The full list holds five overdue activities, against the two shown on home.
        AppDriver.waitUntil("the whole list", () -> overdue.getDataModel().getOverdueActivities().size() == 5);
    }

    @Test
    public void theWidgetShowsOnlyTheKindsChosen() {
        NavigatorFragment home = openHome();
        View root = home.getView();

        // Tasks off and opportunities on, with room for five.
        setActivities(home, false, true, 5);
        AppDriver.waitUntil("no tasks", () -> !AppDriver.showsText(root, "Send proposal to Blue Fjord")
                && AppDriver.showsText(root, "Blue Fjord fleet tracking"));
        // With tasks off, the to-do heading must also be gone.
        assertFalse(AppDriver.showsText(root, home.getString(R.string.lng_navigator_activities_todo)));

        // Built with all three flags false and five items, so no kind is chosen.
        NavigatorActivitiesSettings none = new NavigatorActivitiesSettings(false, false, false, 5);
        home.getDataModel().setActivitiesSettings(none);
        home.onResult(0, 0, null);
        AppDriver.waitUntil("nothing chosen", () -> AppDriver.showsText(root, home.getString(R.string.lng_navigator_activities_nothing_selected)));
        // With nothing chosen, the model holds no activities list at all: null, not an empty list.
        assertNull(home.getDataModel().getActivities());
    }

    @Test
    public void theManageScreenHidesAWidget() {
        NavigatorFragment home = openHome();
        View root = home.getView();
        AppDriver.waitUntil("the suggestions", () -> AppDriver.showsText(root, home.getString(R.string.lng_navigator_section_suggestions)));

        // toggleWidget returns the state before the tap, so true means suggestions was shown and
        // is now hidden.
        assertTrue(toggleWidget(home, home.getString(R.string.lng_navigator_section_suggestions)));
        AppDriver.waitUntil("home without suggestions", () -> AppDriver.showsText(root, "Blue Fjord fleet tracking")
                && !AppDriver.showsText(root, home.getString(R.string.lng_navigator_section_suggestions)));
    }

    /** The manage screen: taps the widget's check box and closes the screen with its result, which home receives; whether the box was checked. */
    private static boolean toggleWidget(NavigatorFragment home, String widget) {
        // The menu title is lng_edit_entity formatted with an empty argument and trimmed, which
        // gives the edit title with no entity name.
        AppDriver.clickMenu(home.getActivity(), home.getString(R.string.lng_edit_entity, "").trim());
        LookupActivity manage = AppDriver.waitForActivity(LookupActivity.class);
        View list = AppDriver.waitFor(manage, NavigatorManageFragment.class).getView();
        AppDriver.waitUntil("the widgets", () -> AppDriver.findText(list, widget) != null);
        View row = AppDriver.findText(list, widget);
        // Climbs from the widget's label to the row that holds its check box.
        while (row.findViewById(R.id.checkBox) == null) {
            row = (View) row.getParent();
        }
        // Read before the click, so the return value reports the state before toggling.
        boolean checked = ((CheckBox) row.findViewById(R.id.checkBox)).isChecked();
        AppDriver.click(row, R.id.checkBox);

        // The toolbar's back button closes the screen with its result, which home receives.
        Toolbar toolbar = manage.findViewById(R.id.main_toolbar);
        // Clicks every ImageButton child of the toolbar, which includes its navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The screen must already be finishing before its result is passed back.
        assertTrue(manage.isFinishing());
        // Hands the manage activity's result code and intent to home's activity through
        // Robolectric shadows, as if the manage screen had returned.
        shadowOf(home.getActivity()).receiveResult(manage.getIntent(), shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        return checked;
    }

    /**
     * A new home view: its owner (the Filter tab) keeps that owner's activities on home; its goal (the
     * Target tab) shows on the target widget, shown from the manage screen with a page per calculation.
     */
    @Test
    public void aNewHomeViewShowsItsOwnersActivitiesAndItsGoal() {
        // Saved home views need the Profiles feature, granted before home opens.
        Engine.grantFeature("Profiles");
        NavigatorFragment home = openHome();
        View root = home.getView();
        MainActivity main = (MainActivity) home.getActivity();
        ProfileFragment views = SavedViewsTest.openViews(main, home);
        CustomActivity form = SavedViewsTest.nameNewView(views, "My target");
        EntityDetailActivity editor = AppDriver.waitForActivity(EntityDetailActivity.class);
        // Tab 3 is the Target tab, where the goal is typed; tab 2, selected next, is the Filter
        // tab.
        DetailsTest.selectTab(editor, 3);
        View target = editor.getWindow().getDecorView();
        AppDriver.waitUntil("the goal", () -> SavedViewsTest.viewOf(target, FormCurrency.class) != null);
        // Typed without separators; home later shows it grouped as 50,000.
        AppDriver.type(SavedViewsTest.viewOf(target, FormCurrency.class), R.id.input_text, "50000");
        DetailsTest.selectTab(editor, 2);
        AppDriver.waitUntil("the filter switch", () -> target.findViewById(R.id.switchSimple) != null);
        // The owner dropdown is only awaited after this switch is tapped.
        AppDriver.click(target, R.id.switchSimple);
        String owner = home.getString(R.string.lng_field_client_id);
        AppDriver.waitUntil("the owner", () -> SavedViewsTest.viewOf(target, FormDropdownEnhanced.class, owner) != null);
        SavedViewsTest.pick(SavedViewsTest.viewOf(target, FormDropdownEnhanced.class, owner), "Tom Reed");
        AppDriver.clickText(target, editor.getString(R.string.lng_Save));
        // Choosing the new view applies it to home.
        SavedViewsTest.chooseNewView(main, views, form, "My target");
        // Only activities of the chosen owner remain, so the two items known from the default view
        // must be gone.
        AppDriver.waitUntil("Tom's activities", () -> AppDriver.showsText(root, "Greywater support renewal")
                && !AppDriver.showsText(root, "Blue Fjord fleet tracking") && !AppDriver.showsText(root, "Send proposal to Blue Fjord"));

        // false means the target widget was hidden before, so this tap shows it.
        assertFalse(toggleWidget(home, home.getString(R.string.lng_navigator_section_target)));
        AppDriver.waitUntil("the weighted target", () -> AppDriver.showsText(root,
                home.getString(R.string.lng_navigator_target, home.getString(R.string.lng_navigator_calculation_weighted))));
        // Once a goal is set, the "not set" text must be gone.
        AppDriver.waitUntil("the goal", () -> AppDriver.showsText(root, "50,000") && !AppDriver.showsText(root, home.getString(R.string.lng_navigator_notset)));
    }

    /** A new opportunity of 20,000 closing today counts in home's target: unweighted 20,000, weighted at its first stage's 10% 2,000. */
    @Test
    public void aNewOpportunitysValueCountsInTheTarget() {
        MainActivity main = (MainActivity) openHome().getActivity();
        View decor = main.getWindow().getDecorView();
        AppDriver.click(decor, R.id.createButton);
        AppDriver.waitUntil("the create items", () -> AppDriver.showsText(decor, "Opportunity"));
        // tapItem returns whether it found and tapped the item, so a missing item fails here.
        assertTrue(FormsTest.tapItem(decor, "Opportunity"));
        View pipelines = AppDriver.waitForActivity(SettingsActivity.class).getWindow().getDecorView();
        AppDriver.waitUntil("the pipelines", () -> AppDriver.showsText(pipelines, "New business"));
        AppDriver.clickText(pipelines, "New business");
        // The chooser passes straight on to the form, so the test only waits for it and goes on to
        // the form.
        AppDriver.waitForActivity(SettingsActivity.class); // the step chooser, which takes the pipeline's first step
        View form = AppDriver.waitForActivity(EditableFormActivity.class).getWindow().getDecorView();
        FormsTest.waitLong("the opportunity form", () -> AppDriver.showsText(form, "Closing date"));
        FormsTest.input(form, "Name").setText("Cold chain retrofit");
        FormsTest.input(form, "Value").setText("20000");
        FormsTest.input(form, "Closing date").performClick();
        // button1 is the dialog's positive button; it accepts the preset date, today.
        AppDriver.clickDialogButton(android.R.id.button1); // today
        AppDriver.clickText(form, "Save");
        // Polls the repository until exactly one opportunity has this name, so the save has
        // finished before the test leaves the form.
        AppDriver.waitUntil("the opportunity saved", () -> FormsTest.entities().getRepository(Opportunity.class).findByName("Cold chain retrofit").size() == 1);

        // Closes the create menu, so that the navigator fragment is shown again.
        main.onBackPressed(); // closes the create menu
        NavigatorFragment home = AppDriver.waitFor(main, NavigatorFragment.class);
        // The target widget is hidden at first, so this tap shows it.
        assertFalse(toggleWidget(home, home.getString(R.string.lng_navigator_section_target)));
        View root = AppDriver.waitFor(main, NavigatorFragment.class).getView(); // home, reloaded after the manage screen
        // The unweighted value is 20,000; weighted at 10% it is 20,000 × 0.10 = 2,000.
        AppDriver.waitUntil("the value in the target", () -> AppDriver.showsText(root, "20,000") && AppDriver.showsText(root, "2,000"));
    }

    @Test
    public void theTrendChartOpensTheLineChartOfTheOpenOpportunities() {
        NavigatorFragment home = openHome();
        // The chart view may be missing or hidden until the trend has loaded, so both are polled
        // for before the click.
        AppDriver.waitUntil("the trend", () -> home.getView().findViewById(R.id.chartView) != null
                && home.getView().findViewById(R.id.chartView).isShown());

        home.getView().findViewById(R.id.chartView).performClick();
        LookupActivity chart = AppDriver.waitForActivity(LookupActivity.class);
        View view = AppDriver.waitFor(chart, NavigatorLineChartFragment.class).getView();
        // The first month, July 2025: Greywater's renewal of 7,200 at 90% weighted, ranked 3 of 5.
        AppDriver.waitUntil("July's values", () -> AppDriver.showsText(view, "6,480.00") && AppDriver.showsText(view, "4,320.00"));
    }
}
