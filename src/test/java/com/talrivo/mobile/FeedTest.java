/*
 * Robolectric tests that drive the feed screens through the AppDriver helpers: each test grants
 * engine features first, opens a screen, polls until expected text appears, then checks the
 * records in the store. openFeedsTab is the shared entry point: it opens the account detail,
 * selects its FEEDS tab and returns only once a message is shown. card climbs from a piece of text
 * to the list row that holds it, so a test can click that row. sent reads, one call at a time, the
 * intents the app started. Reply is therefore read before Forward.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.talrivo.mobile.Fragments.Feed.EmailOverviewFragment;
import com.talrivo.mobile.Fragments.Feed.FeedPreviewFragment;
import com.talrivo.mobile.Fragments.Feed.MessageOverviewFragment;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The feed: the space's messages, activities and emails, a record's feed, writing a message on it, answering an email. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class FeedTest {
    /**
     * JUnit runs AppDriver.cleanup after every test, whether it passed or failed.
     */
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    @Test
    public void theMenusFeedListsAMessage() {
        // The grants are made before any screen is opened.
        Engine.grantSubscription(AppDriver.SPACE);
        Engine.grantFeature("Feed");
        MainActivity main = AppDriver.signInToMain(AppDriver.SPACE_NAME);
        View decor = main.getWindow().getDecorView();
        // The menu button is clicked only once the bottom menu reports itself enabled.
        AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.menuButton);
        AppDriver.clickText(AppDriver.waitFor(main, NavigationDrawerFragment.class).getView(), "Feed");
        View feed = AppDriver.waitFor(main, FeedPreviewFragment.class).getView();
        // Both texts must be present in the same poll, so the author line and the message body are
        // seen together in the preview.
        AppDriver.waitUntil("the message", () -> AppDriver.showsText(feed, "Anna Berg added a message")
                && AppDriver.showsText(feed, "Kick-off with Blue Fjord went well"));
    }

    @Test
    public void anAccountsFeedTabListsItsMessage() {
        View decor = openFeedsTab().getWindow().getDecorView();
        // openFeedsTab has already waited for the message, so the empty-state text must be absent
        // by now.
        assertFalse(AppDriver.showsText(decor, "No feed items to show"));
    }

    /** Blue Fjord's detail on its FEEDS tab, its message shown. */
    private static EntityDetailActivity openFeedsTab() {
        Engine.grantFeature("Feed");
        EntityDetailActivity detail = DetailsTest.openAccount();
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        // Every tab is checked and there is no break. If several tabs matched, the last one would
        // end up selected. If none matched, no tab is selected and the wait for the message below
        // must still succeed.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tab labels live in custom views, so the text is searched there and not in the tab's
            // own title.
            if (AppDriver.showsText(tabs.getTabAt(i).getCustomView(), "FEEDS")) {
                DetailsTest.selectTab(detail, i);
            }
        }
        View decor = detail.getWindow().getDecorView();
        AppDriver.waitUntil("the message", () -> AppDriver.showsText(decor, "Kick-off with Blue Fjord went well"));
        return detail;
    }

    /** The account's FEEDS tab's add button: a message written on the form is saved, linked to the account; left empty, the form marks it. */
    @Test
    public void aMessageWrittenOnAnAccountsFeedIsSavedLinkedToIt() {
        EntityDetailActivity detail = openFeedsTab();
        // The add button on the FEEDS tab opens the message create form in its own activity.
        AppDriver.click(detail.getWindow().getDecorView(), R.id.fab_add_button);
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View message = AppDriver.waitFor(form, MessageCreateFragment.class).getView();
        // The first build of a form is slow under Robolectric, so this uses the longer wait.
        FormsTest.waitLong("the message form", () -> message.findViewById(R.id.input_text) != null);
        // Saving an empty message must be refused, so the form must not be finishing.
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        assertFalse(form.isFinishing());
        // The field's right icon opens a dialog that explains the error.
        AppDriver.click(message, R.id.right_icon);
        View why = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.showsText(why, "Fill in this field."));
        // button1 is the dialog's positive button. It closes the dialog before the text is typed.
        AppDriver.clickDialogButton(android.R.id.button1);
        ((TextView) message.findViewById(R.id.input_text)).setText("Samples shipped to Oslo");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        // The test waits until exactly one message with this name exists, which rules out both no
        // save and a double save.
        AppDriver.waitUntil("the message saved", () -> FormsTest.entities().getRepository(Memo.class).findByName("Samples shipped to Oslo").size() == 1);
        Memo memo = FormsTest.entities().getRepository(Memo.class).findByName("Samples shipped to Oslo").get(0);
        // Only the first relation of the saved message is checked. Its linked entity must carry
        // the account's uuid.
        assertEquals(DetailsTest.BLUE_FJORD, ((AbstractEntity) memo.feed().getRelations().iterator().next().getLinkedEntity()).getId().uuid);
    }

    /** The account's message opened from its card: a comment sent from its comment box is saved on it and shown; its remove deletes it. */
    @Test
    public void aCommentSentOnAMessageIsSavedOnItShownAndRemoved() {
        // Clicking the message's card opens a second detail activity, this time for the message
        // itself.
        card(openFeedsTab().getWindow().getDecorView(), "Kick-off with Blue Fjord went well").performClick();
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        View message = AppDriver.waitFor(detail, MessageOverviewFragment.class).getView();
        AddComment box = message.findViewById(R.id.add_comment_element);
        // A non-null comment change listener is the signal this test uses to tell that the message
        // has loaded. Only then does it type.
        AppDriver.waitUntil("the message loaded", () -> box.getCommentChangeListener() != null);
        AppDriver.type(box, R.id.comment_edit, "Samples ship Monday");
        AppDriver.click(box, R.id.add_comment_btn);
        // The message is read from the store by name (the first match), and the test polls its
        // feed's comment count until the sent comment appears.
        Memo memo = FormsTest.entities().getRepository(Memo.class).findByName("Kick-off with Blue Fjord went well").get(0);
        AppDriver.waitUntil("the comment saved", () -> memo.feed().getComments().length == 1);
        assertEquals("Samples ship Monday", memo.feed().getComments()[0].getComment());
        AppDriver.waitUntil("the comment shown", () -> AppDriver.showsText(message, "Samples ship Monday"));
        // The walk goes up from the comment text to the nearest ancestor that contains a remove
        // button, which is the comment's own row.
        View row = AppDriver.findText(message, "Samples ship Monday");
        while (row.findViewById(R.id.remove) == null) {
            row = (View) row.getParent();
        }
        AppDriver.click(row, R.id.remove);
        // The removal is confirmed in the store, not only on screen.
        AppDriver.waitUntil("the comment removed", () -> memo.feed().getComments().length == 0);
    }

    /** The account's email opened from its card: Reply and Forward hand it to the device's mail app with its address and subject (the space's BCC address in copy, with the plan's BCC item). */
    @Test
    public void anEmailOnAnAccountsFeedIsRepliedToAndForwarded() throws Exception {
        Engine.grantFeature("BccEmail");
        EntityDetailActivity account = openFeedsTab();
        View decor = account.getWindow().getDecorView();
        // The email is the feed's last card: the list scrolled to its end, frames drawn (laid out) until it shows.
        RecyclerView feed = (RecyclerView) card(decor, "Kick-off with Blue Fjord went well").getParent();
        // The bitmap is the size of the configured 400x800 screen, and every poll draws into it.
        Bitmap frame = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        // The item count goes into the wait's label, so a failure shows how long the list was.
        // Each poll scrolls to the last position and draws a frame, so layout runs and the last
        // card gets bound.
        AppDriver.waitUntil("the email (" + feed.getAdapter().getItemCount() + " items)", () -> {
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            decor.draw(new Canvas(frame));
            return AppDriver.showsText(decor, "Delivery slots for March");
        });
        card(decor, "Delivery slots for March").performClick();
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        View email = AppDriver.waitFor(detail, EmailOverviewFragment.class).getView();
        AppDriver.waitUntil("the email shown", () -> AppDriver.showsText(email, "Can we book two slots a week?")
                && ((Toolbar) detail.findViewById(R.id.main_toolbar)).getMenu().size() > 0);
        // A compose activity is registered for ACTION_SEND_MULTIPLE with the type "plain/text", so
        // the app's send intent has something to resolve to.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(mail, new IntentFilter(Intent.ACTION_SEND_MULTIPLE, "plain/text"));
        AppDriver.clickMenu(detail, "Reply");
        // sent unwraps the chooser, so the assertions read the email intent itself.
        Intent reply = sent();
        assertArrayEquals(new String[] {"ingrid@bluefjord.example"}, reply.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Re: Delivery slots for March", reply.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[] {"log.northwind@crm.example"}, reply.getStringArrayExtra(Intent.EXTRA_BCC));
        AppDriver.clickMenu(detail, "Forward");
        // button2 is the negative button, which declines the attachment download.
        AppDriver.clickDialogButton(android.R.id.button2); // no attachments to download
        assertEquals("Fwd: Delivery slots for March", sent().getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** The email the app handed on last (out of the chooser that the app itself, taking shared files too, makes it offer). */
    private static Intent sent() {
        // getNextStartedActivity takes intents from a queue, so a second call returns the next
        // started activity, not the same one.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the app started a chooser, the wrapped intent is taken from EXTRA_INTENT. Otherwise
        // the started intent is returned as it is.
        return Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }

    /** The feed card (the list's child) that shows text. */
    static View card(View root, String text) {
        View card = AppDriver.findText(root, text);
        // The climb stops at the view whose parent is a RecyclerView, so the text must sit inside
        // such a list.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        return card;
    }
}
