package com.talrivo.mobile;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.talrivo.engine.Engine;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Fragments.Feed.FeedPreviewFragment;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The feed: the space's messages and activities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class FeedTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    @Test
    public void theMenusFeedListsAMessage() {
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("Feed");
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        View decor = main.getWindow().getDecorView();
        AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.menuButton);
        AppDriver.clickText(AppDriver.waitFor(main, NavigationDrawerFragment.class).getView(), "Feed");
        View feed = AppDriver.waitFor(main, FeedPreviewFragment.class).getView();
        AppDriver.waitUntil("the message", () -> AppDriver.showsText(feed, "Anna Berg added a message")
                && AppDriver.showsText(feed, "Kick-off with Blue Fjord went well"));
    }

    @Test
    public void anAccountsFeedTabListsItsMessage() {
        Engine.grantFeature("Feed");
        EntityDetailActivity detail = DetailsTest.openAccount();
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (AppDriver.showsText(tabs.getTabAt(i).getCustomView(), "FEEDS")) {
                DetailsTest.selectTab(detail, i);
            }
        }
        View decor = detail.getWindow().getDecorView();
        AppDriver.waitUntil("the message", () -> AppDriver.showsText(decor, "Kick-off with Blue Fjord went well"));
        assertFalse(AppDriver.showsText(decor, "No feed items to show"));
    }
}
