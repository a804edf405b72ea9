package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.LACOTDetailSharingControl;
import com.talrivo.mobile.Fragments.Opportunity.OpptyPreviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Sharing a record: its editors and watchers, chosen through the lookup of users and sales units. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class SharingTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    @Test
    public void aWatcherChosenInTheLookupIsSaved() {
        EntityDetailActivity detail = DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_opportunity_default, OpptyPreviewFragment.class, "Blue Fjord fleet tracking");
        View[] sharing = new View[1];
        AppDriver.waitUntil("the overview's sharing", () -> (sharing[0] = DetailsTest.find(detail.findViewById(R.id.element_container), LACOTDetailSharingControl.class)) != null);
        AppDriver.click(sharing[0], R.id.headerEditButton);
        SettingsActivity settings = AppDriver.waitForActivity(SettingsActivity.class);
        View screen = settings.getWindow().getDecorView();
        AppDriver.waitUntil("the add row", () -> AppDriver.showsText(screen, "Add watchers"));
        AppDriver.clickText(screen, "Add watchers");

        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        View list = lookup.getWindow().getDecorView();
        AppDriver.waitUntil("the users", () -> AppDriver.showsText(list, "Tom Reed"));
        AppDriver.clickText(list, "Tom Reed");
        AppDriver.clickText(list, "Done");
        AppDriver.waitUntil("the lookup closes", lookup::isFinishing);
        returnResult(lookup, settings);

        AppDriver.waitUntil("the watcher listed", () -> AppDriver.showsText(screen, "Tom Reed"));
        AppDriver.clickText(screen, "Done");
        AppDriver.waitUntil("the sharing screen closes", settings::isFinishing);
        SalesTeamMember[] shared = StepsTest.fleetTracking().sharing().getSharingState().watchers.toArray(new SalesTeamMember[0]);
        assertEquals(1, shared.length);
        assertEquals("c1000000-0000-4000-8000-000000000002", shared[0].getId().uuid);
    }

    /** Hands the lookup's result to the screen that started it, as the system does. */
    static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppDriver.idle();
    }
}
