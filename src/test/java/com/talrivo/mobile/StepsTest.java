package com.talrivo.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Fragments.Opportunity.OpptyLooseFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyPreviewFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyWinFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** An opportunity's steps from its detail's action menu: won and lost, each through its form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StepsTest {
    static final String FLEET_TRACKING = "01000000-0000-4000-8000-000000000001";

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    static EntityDetailActivity openOpportunity() {
        return DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_opportunity_default, OpptyPreviewFragment.class, "Blue Fjord fleet tracking");
    }

    /** On the detail, taps the menu action and waits for its form in fragment c. */
    static EditableFormActivity openStepForm(EntityDetailActivity detail, String action, Class<? extends androidx.fragment.app.Fragment> c) {
        AppDriver.clickMenu(detail, action);
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        AppDriver.waitFor(form, c);
        AppDriver.waitUntil("the form", () -> AppDriver.showsText(form.getWindow().getDecorView(), "Save"));
        return form;
    }

    /** Whether the detail's action menu offers the action. */
    static boolean offers(EntityDetailActivity detail, String action) {
        Menu menu = ((Toolbar) detail.findViewById(R.id.main_toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (action.contentEquals(menu.getItem(i).getTitle())) {
                return true;
            }
        }
        return false;
    }

    static Opportunity fleetTracking() {
        return (Opportunity) DetailsTest.record("Opportunity", FLEET_TRACKING);
    }

    @Test
    public void wonFromTheDetailWinsTheOpportunity() {
        EntityDetailActivity detail = openOpportunity();
        assertTrue(offers(detail, "Won") && offers(detail, "Lost") && !offers(detail, "Archive"));
        EditableFormActivity form = openStepForm(detail, "Won", OpptyWinFragment.class);
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        assertTrue(fleetTracking().isWon());
        assertTrue(fleetTracking().getStage().isFinalStep());
        // Back on the detail, a won opportunity is only archived.
        SharingTest.returnResult(form, detail);
        AppDriver.waitUntil("the menu for a won opportunity", () -> offers(detail, "Archive"));
        assertFalse(offers(detail, "Won") || offers(detail, "Lost"));
    }

    @Test
    public void lostFromTheDetailLosesTheOpportunity() {
        EditableFormActivity form = openStepForm(openOpportunity(), "Lost", OpptyLooseFragment.class);
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        assertTrue(fleetTracking().isLost());
    }
}
