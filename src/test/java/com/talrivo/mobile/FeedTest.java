package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.entity.Memo;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Elements.Details.Overview.Comments.AddComment;
import com.talrivo.mobile.Fragments.EditForm.MessageCreateFragment;
import com.talrivo.mobile.Fragments.Feed.FeedPreviewFragment;
import com.talrivo.mobile.Fragments.Feed.MessageOverviewFragment;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The feed: the space's messages and activities, a record's feed and writing a message on it. */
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
        View decor = openFeedsTab().getWindow().getDecorView();
        assertFalse(AppDriver.showsText(decor, "No feed items to show"));
    }

    /** Blue Fjord's detail on its FEEDS tab, its message shown. */
    private static EntityDetailActivity openFeedsTab() {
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
        return detail;
    }

    /** The account's FEEDS tab's add button: a message written on the form is saved, linked to the account. */
    @Test
    public void aMessageWrittenOnAnAccountsFeedIsSavedLinkedToIt() {
        EntityDetailActivity detail = openFeedsTab();
        AppDriver.click(detail.getWindow().getDecorView(), R.id.fab_add_button);
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View message = AppDriver.waitFor(form, MessageCreateFragment.class).getView();
        FormsTest.waitLong("the message form", () -> message.findViewById(R.id.input_text) != null);
        ((TextView) message.findViewById(R.id.input_text)).setText("Samples shipped to Oslo");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.waitUntil("the message saved", () -> FormsTest.entities().getRepository(Memo.class).findByName("Samples shipped to Oslo").size() == 1);
        Memo memo = FormsTest.entities().getRepository(Memo.class).findByName("Samples shipped to Oslo").get(0);
        assertEquals(DetailsTest.BLUE_FJORD, ((AbstractEntity) memo.feed().getRelations().iterator().next().getLinkedEntity()).getId().uuid);
    }

    /** The account's message opened from its card: a comment sent from its comment box is saved on it and shown. */
    @Test
    public void aCommentSentOnAMessageIsSavedOnItAndShown() {
        View card = AppDriver.findText(openFeedsTab().getWindow().getDecorView(), "Kick-off with Blue Fjord went well");
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        View message = AppDriver.waitFor(detail, MessageOverviewFragment.class).getView();
        AddComment box = message.findViewById(R.id.add_comment_element);
        AppDriver.waitUntil("the message loaded", () -> box.getCommentChangeListener() != null);
        AppDriver.type(box, R.id.comment_edit, "Samples ship Monday");
        AppDriver.click(box, R.id.add_comment_btn);
        Memo memo = FormsTest.entities().getRepository(Memo.class).findByName("Kick-off with Blue Fjord went well").get(0);
        AppDriver.waitUntil("the comment saved", () -> memo.feed().getComments().length == 1);
        assertEquals("Samples ship Monday", memo.feed().getComments()[0].getComment());
        AppDriver.waitUntil("the comment shown", () -> AppDriver.showsText(message, "Samples ship Monday"));
    }
}
