package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.CustomActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.ProfileActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Fragments.Account.AccountActivityFragment;
import com.talrivo.mobile.Fragments.FilterFragments.AccountActivityTabFilterFragment;
import com.talrivo.mobile.Fragments.Lead.LeadPreviewFragment;
import com.talrivo.mobile.Fragments.ProfileFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Saved views: chosen from a list's toolbar, a view's filter changes the list; a plan feature. A record tab's filter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class SavedViewsTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** From the list's toolbar: opens the saved views and waits for their list. */
    static ProfileFragment openViews(MainActivity main, LeadPreviewFragment leads) {
        AppDriver.click(leads.getView(), R.id.filter);
        ProfileActivity views = AppDriver.waitForActivity(ProfileActivity.class);
        return AppDriver.waitFor(views, ProfileFragment.class);
    }

    /** Hands the saved views' result back to the main screen, as the system does when they close. */
    static void returnTo(MainActivity main, ProfileFragment views) {
        ShadowActivity closed = shadowOf(views.getActivity());
        assertTrue(views.getActivity().isFinishing());
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(request, closed.getResultCode(), closed.getResultIntent());
        AppDriver.idle();
    }

    @Test
    public void aChosenSavedViewFiltersTheList() throws Exception {
        Engine.grantFeature("Profiles");
        MainActivity main = ListsTest.openMain();
        LeadPreviewFragment leads = ListsTest.openList(main, R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Greywater tool rental");

        ProfileFragment views = openViews(main, leads);
        AppDriver.clickText(views.getView(), main.getString(R.string.lng_profiles_show_all));
        AppDriver.waitUntil("my view", () -> AppDriver.showsText(views.getView(), "My leads"));
        AppDriver.screenshot(views.getActivity(), "saved-views");
        AppDriver.clickText(views.getView(), "My leads");
        returnTo(main, views);

        AppDriver.waitUntil("only my leads", () -> !AppDriver.showsText(leads.getView(), "Greywater tool rental")
                && AppDriver.showsText(leads.getView(), "Cold storage for Blue Fjord"));
        assertTrue(AppDriver.showsText(leads.getView(), "My leads".toUpperCase()) || AppDriver.showsText(leads.getView(), "My leads"));
        AppDriver.screenshot(main, "saved-views-my-leads");
    }

    /** The views' add button: a named view whose Filter tab keeps the leads whose name holds a text. */
    @Test
    public void aNewSavedViewWithAFilterFiltersTheList() {
        Engine.grantFeature("Profiles");
        MainActivity main = ListsTest.openMain();
        LeadPreviewFragment leads = ListsTest.openList(main, R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Greywater tool rental");
        ProfileFragment views = openViews(main, leads);
        AppDriver.click(views.getActivity().getWindow().getDecorView(), R.id.fab_add_button);
        CustomActivity form = AppDriver.waitForActivity(CustomActivity.class);
        AppDriver.waitUntil("the name input", () -> form.findViewById(R.id.input_text) != null);
        AppDriver.type(form.getWindow().getDecorView(), R.id.input_text, "Greywater only");
        AppDriver.clickText(form.getWindow().getDecorView(), form.getString(R.string.lng_done));

        EntityDetailActivity editor = AppDriver.waitForActivity(EntityDetailActivity.class);
        DetailsTest.selectTab(editor, 1);
        View filter = editor.getWindow().getDecorView();
        AppDriver.waitUntil("the filter switch", () -> filter.findViewById(R.id.switchSimple) != null);
        AppDriver.click(filter, R.id.switchSimple);
        AppDriver.waitUntil("the filter fields", () -> filter.findViewById(R.id.input_text) != null);
        AppDriver.type(filter, R.id.input_text, "Greywater");
        AppDriver.clickText(filter, editor.getString(R.string.lng_Save));
        assertTrue(editor.isFinishing());

        Intent request = shadowOf(views.getActivity()).getNextStartedActivityForResult().intent;
        shadowOf(views.getActivity()).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The list may reload with its views folded: "show all" unfolds them.
        AppDriver.waitUntil("the new view listed", () -> {
            if (AppDriver.showsText(views.getView(), "Greywater only")) {
                return true;
            }
            if (AppDriver.showsText(views.getView(), main.getString(R.string.lng_profiles_show_all))) {
                AppDriver.clickText(views.getView(), main.getString(R.string.lng_profiles_show_all));
            }
            return false;
        });
        AppDriver.clickText(views.getView(), "Greywater only");
        returnTo(main, views);
        AppDriver.waitUntil("only the matching lead", () -> !AppDriver.showsText(leads.getView(), "Cold storage for Blue Fjord")
                && AppDriver.showsText(leads.getView(), "Greywater tool rental"));
    }

    /** A record's activities tab: its filter screen (kept in FilterStorage) hides the finished ones. */
    @Test
    public void theTabFilterNarrowsARecordsActivities() {
        EntityDetailActivity detail = DetailsTest.openAccount();
        DetailsTest.selectTab(detail, 5);
        View decor = detail.getWindow().getDecorView();
        AppDriver.waitUntil("the account's activities", () -> AppDriver.showsText(decor, "Demo at Blue Fjord"));
        AppDriver.click(AppDriver.waitFor(detail, AccountActivityFragment.class).getView(), R.id.filter);
        SettingsActivity filter = AppDriver.waitForActivity(SettingsActivity.class);
        AppDriver.waitFor(filter, AccountActivityTabFilterFragment.class);
        AppDriver.clickText(filter.getWindow().getDecorView(), filter.getString(R.string.lng_detail_show_finished_activities));
        filter.onBackPressed();
        AppDriver.idle();
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        AppDriver.waitUntil("the open activities only", () -> !AppDriver.showsText(decor, "Demo at Blue Fjord"));
        assertTrue(AppDriver.showsText(decor, "Send proposal to Blue Fjord"));
    }

    @Test
    public void withoutThePlanFeatureTheListKeepsItsWholeView() throws Exception {
        MainActivity main = ListsTest.openMain();
        LeadPreviewFragment leads = ListsTest.openList(main, R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Greywater tool rental");
        ProfileFragment views = openViews(main, leads);
        AppDriver.clickText(views.getView(), main.getString(R.string.lng_profiles_show_all));
        AppDriver.waitUntil("my view", () -> AppDriver.showsText(views.getView(), "My leads"));
        AppDriver.clickText(views.getView(), "My leads");
        returnTo(main, views);

        AppDriver.waitUntil("the whole list", () -> AppDriver.showsText(leads.getView(), "Greywater tool rental")
                && AppDriver.showsText(leads.getView(), "Cold storage for Blue Fjord"));
        assertEquals("All leads", ((TextView) leads.getView().findViewById(R.id.filter)).getText().toString());
    }
}
