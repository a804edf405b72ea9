/*
 * Drives the main screen through the navigation drawer to each record list. It checks what those
 * lists show, how the view settings reorder and group them, how the toolbar search filters them,
 * and that a task's card shows its due-date wave. openMain grants the subscription and the list
 * features before signing in, so it comes before any openList call. openList taps the bottom
 * menu's menu button, fires a drawer item and blocks until a given text appears in the list.
 * sortBy goes through the settings screen with choose and then hands that screen's result back
 * with returnResult, and y turns a row's text into its height in the window so tests can compare
 * order.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.libpipeliner.profile.AccountSort;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.Account.AccountPreviewFragment;
import com.talrivo.mobile.Fragments.Activity.TaskPreviewFragment;
import com.talrivo.mobile.Fragments.Contact.ContactPreviewFragment;
import com.talrivo.mobile.Fragments.Lead.LeadPreviewFragment;
import com.talrivo.mobile.Fragments.NavigationDrawerFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyPreviewFragment;
import com.talrivo.mobile.Fragments.ViewSettingsFragment;
import com.talrivo.mobile.UI.PreviewCards.PreviewCardView;
import com.talrivo.mobile.UI.WaveProgress.DueDateProgressWaveView;
import com.talrivo.mobile.Utils.GetLang;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

/** The lists of leads, opportunities, accounts, contacts and tasks, reached from the navigation menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class ListsTest {
    /**
     * JUnit runs this after every test, whether it passed or failed, and leaves the reset itself
     * to AppDriver.cleanup.
     */
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Signs in to the granted space with the list screens granted. */
    static MainActivity openMain() {
        // The grants are made before signInToMain so they are in effect when the main screen is
        // first built.
        Engine.grantSubscription(AppDriver.SPACE);
        // Each name goes to Engine.grantFeature as it stands; the five match the five lists the
        // tests open through the drawer.
        for (String screen : new String[]{"Lead", "Pipeline", "Account", "Contact", "Activity"}) {
            Engine.grantFeature(screen);
        }
        return AppDriver.signInToMain(AppDriver.SPACE_NAME);
    }

    /** Opens the navigation menu from the bottom menu, taps the item and waits for the list showing text. */
    static <T extends Fragment> T openList(MainActivity main, int itemId, Class<T> list, String text) {
        // The drawer is opened from the bottom menu's button, and its item's action is then fired
        // with performIdentifierAction, without locating the row view for the item.
        AppDriver.click(main.getWindow().getDecorView(), R.id.menuButton);
        NavigationDrawerFragment drawer = AppDriver.waitFor(main, NavigationDrawerFragment.class);
        ((NavigationView) drawer.getView()).getMenu().performIdentifierAction(itemId, 0);
        // The fragment can be attached before its rows load, so the wait for text makes the
        // returned fragment's list already filled.
        T fragment = AppDriver.waitFor(main, list);
        AppDriver.waitUntil(text + " listed", () -> AppDriver.showsText(fragment.getView(), text));
        return fragment;
    }

    @Test
    public void eachListShowsItsRecords() throws Exception {
        MainActivity main = openMain();
        // Each list is opened by waiting for one record and then asserting a second one, so a list
        // showing only part of its records fails.
        LeadPreviewFragment leads = openList(main, R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Cold storage for Blue Fjord");
        assertTrue(AppDriver.showsText(leads.getView(), "Greywater tool rental"));
        AppDriver.screenshot(main, "lists-leads");

        OpptyPreviewFragment oppties = openList(main, R.id.icon_menu_opportunity_default, OpptyPreviewFragment.class, "Blue Fjord fleet tracking");
        assertTrue(AppDriver.showsText(oppties.getView(), "Castellan kitchen sensors"));
        // The opportunities list shows one pipeline: the renewal record must be absent here and
        // must appear on the RENEWALS tab below.
        assertFalse(AppDriver.showsText(oppties.getView(), "Greywater support renewal"));
        AppDriver.screenshot(main, "lists-opportunities");
        // The pager scrolls to the tapped tab's page as frames are drawn; that page lists the other pipeline.
        View decor = main.getWindow().getDecorView();
        AppDriver.clickText(decor, "RENEWALS");
        // One bitmap the size of the window is reused for every poll; each poll draws the whole
        // window into it, which moves the pager on by a frame.
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        AppDriver.waitUntil("renewals listed", () -> {
            decor.draw(frame);
            // The renewals page is a second OpptyPreviewFragment, told apart from oppties by
            // identity; it passes only when it shows the renewal and not the first pipeline's
            // record.
            return main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OpptyPreviewFragment && f != oppties
                    && AppDriver.showsText(f.getView(), "Greywater support renewal") && !AppDriver.showsText(f.getView(), "Blue Fjord fleet tracking"));
        });

        AccountPreviewFragment accounts = openList(main, R.id.icon_menu_account_default, AccountPreviewFragment.class, "Blue Fjord Logistics");
        assertTrue(AppDriver.showsText(accounts.getView(), "Greywater Tools"));
        AppDriver.screenshot(main, "lists-accounts");

        ContactPreviewFragment contacts = openList(main, R.id.icon_menu_contact_default, ContactPreviewFragment.class, "Ingrid Solheim");
        assertTrue(AppDriver.showsText(contacts.getView(), "Priya Shah"));
        AppDriver.screenshot(main, "lists-contacts");

        TaskPreviewFragment tasks = openList(main, R.id.icon_menu_task_default, TaskPreviewFragment.class, "Send proposal to Blue Fjord");
        assertTrue(AppDriver.showsText(tasks.getView(), "Call Luc about samples"));
        AppDriver.screenshot(main, "lists-tasks");
    }

    /** Prints the view tree (classes, ids, bounds, texts), for looking into a screen. */
    static void dump(View v, String indent) {
        // Ids above 0x7f000000 are in the app's own resource package and have entry names to look
        // up; framework ids and NO_ID print an empty name instead of throwing.
        String id = v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        // The loop condition doubles as the type check: a plain View ends the loop at once, so
        // leaves print one line, and each level down adds two spaces.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    /** Where the shown text is on the screen (its top), to compare the rows' order. */
    static int y(View root, String text) {
        // A missing text fails with a message naming it, rather than with a NullPointerException
        // on the next line.
        TextView view = AppDriver.findText(root, text);
        assertNotNull("not shown: " + text, view);
        int[] at = new int[2];
        // getLocationInWindow fills x then y; only y is returned, so a smaller value is higher on
        // screen, e.g. a row at 120 sorts above one at 300.
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Hands a closed screen's result back to the main screen, as the system does. */
    static void returnResult(MainActivity main, Activity closed) {
        // The settings screen must already be finishing, since its result code and intent are read
        // as final below.
        assertTrue(closed.isFinishing());
        // Each call takes the next recorded start-for-result off main's shadow queue, so this
        // relies on the closed screen being the next one started that way.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // receiveResult delivers the code and intent to main as a result for that request, the
        // step the test runner does not take by itself.
        shadowOf(main).receiveResult(request, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        // Idling runs the work the result posts, such as the list's reload, before the caller
        // asserts.
        AppDriver.idle();
    }

    /** Chooses the option with this id in one of the view settings' drop-downs, as a tap in its list does. */
    static void choose(View dropDown, String id) {
        // Each drop-down holds a Spinner whose items are CheckedItem; the option is matched by
        // comparing its getId with the string id.
        Spinner spinner = dropDown.findViewById(R.id.element_spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (id.equals(((CheckedItem) spinner.getItemAtPosition(i)).getId())) {
                // The selection is followed by idle so the listener's posted work finishes; if no
                // option matches, the loop ends and fail names the id.
                spinner.setSelection(i);
                AppDriver.idle();
                return;
            }
        }
        fail("no option " + id);
    }

    /** From the list's toolbar: the view settings, the sort (its id) and direction, then Done. */
    static void sortBy(MainActivity main, int sort, boolean descending) {
        // The menu item is found by its localized title, so the test follows the app's current
        // language.
        AppDriver.clickMenu(main, main.getString(R.string.lng_menu_view_settings));
        SettingsActivity settings = AppDriver.waitForActivity(SettingsActivity.class);
        ViewSettingsFragment view = AppDriver.waitFor(settings, ViewSettingsFragment.class);
        // The sort's numeric value is turned into a string, e.g. AccountSort.Owner.getValue(),
        // because CheckedItem ids are strings; the direction ids are "ZA" for descending and "AZ"
        // for ascending.
        choose(view.getView().findViewById(R.id.sort_by_dropdown), Integer.toString(sort));
        choose(view.getView().findViewById(R.id.sort_by_group), descending ? "ZA" : "AZ");
        // Done finishes the settings screen; returnResult then checks that and delivers its result
        // to main.
        AppDriver.clickText(settings.getWindow().getDecorView(), settings.getString(R.string.lng_done));
        returnResult(main, settings);
    }

    /** An account the test adds to the space, without an owner. */
    static Account addAccount(String name) {
        // The account goes through the EntityManager of the app's global model, the same one the
        // running app holds.
        EntityManager em = Initializer.getInstance().getGlobalModel().getEntityManager();
        Account account = em.createEntity(Account.class);
        account.setName(name);
        // Only the name is set, so no owner is set; the owner sort in the test below expects this
        // account last for that reason.
        em.persist(account);
        // flush writes this entity out before the caller opens the list.
        em.flush(account);
        return account;
    }

    @Test
    public void theViewSettingsSortTheListAndGroupIt() throws Exception {
        MainActivity main = openMain();
        // The account is added before openList, whose wait then proves the list reads the new
        // record.
        addAccount("Amber Ridge Farm");
        AccountPreviewFragment accounts = openList(main, R.id.icon_menu_account_default, AccountPreviewFragment.class, "Amber Ridge Farm");
        View list = accounts.getView();
        // Before any view setting the list is A-Z by name, so each pair is compared by height with
        // the first name higher.
        assertTrue(y(list, "Amber Ridge Farm") < y(list, "Blue Fjord Logistics"));
        assertTrue(y(list, "Castellan Foods") < y(list, "Greywater Tools"));

        // By owner: a group per owner, in the owners' order; the account without one last.
        sortBy(main, AccountSort.Owner.getValue(), false);
        // Waiting for one owner's group header shows the regrouped list has been drawn before any
        // heights are compared.
        AppDriver.waitUntil("owner groups", () -> AppDriver.showsText(list, "Tom Reed"));
        AppDriver.screenshot(main, "lists-accounts-by-owner");
        // The four comparisons chain down the list: a header above its account, an account above
        // the next header, the last group's account above the account without an owner.
        assertTrue(y(list, "Anna Berg") < y(list, "Blue Fjord Logistics"));
        assertTrue(y(list, "Castellan Foods") < y(list, "Tom Reed"));
        assertTrue(y(list, "Tom Reed") < y(list, "Greywater Tools"));
        assertTrue(y(list, "Greywater Tools") < y(list, "Amber Ridge Farm"));

        // Z-A by name.
        sortBy(main, AccountSort.Name.getValue(), true);
        // The wait asks for the owner header to be gone and both ends of the alphabet shown, so
        // the old grouped layout is not still on screen.
        AppDriver.waitUntil("Z-A", () -> !AppDriver.showsText(list, "Tom Reed") && AppDriver.showsText(list, "Greywater Tools") && AppDriver.showsText(list, "Amber Ridge Farm"));
        // Z-A by name puts G above C, and B above A.
        assertTrue(y(list, "Greywater Tools") < y(list, "Castellan Foods"));
        assertTrue(y(list, "Blue Fjord Logistics") < y(list, "Amber Ridge Farm"));
    }

    @Test
    public void theListsQuickSearchKeepsTheNamesHoldingItsText() {
        MainActivity main = openMain();
        ContactPreviewFragment contacts = openList(main, R.id.icon_menu_contact_default, ContactPreviewFragment.class, "Luc Moreau");
        Toolbar toolbar = contacts.getView().findViewById(R.id.custom_toolbar);
        // The toolbar's search action is fired directly; idle lets the search field appear before
        // typing into it.
        toolbar.getMenu().performIdentifierAction(R.id.action_toolbar_search, 0);
        AppDriver.idle();
        // The uppercase E must keep names that hold only a lowercase e, so the test relies on the
        // filter ignoring case; the name with no e must drop out.
        AppDriver.type(contacts.getView(), R.id.searchEdit, "E");
        // The wait is on the removal, because the kept names were already visible before the
        // search.
        AppDriver.waitUntil("the search", () -> !AppDriver.showsText(contacts.getView(), "Priya Shah"));
        assertTrue(AppDriver.showsText(contacts.getView(), "Luc Moreau"));
        assertTrue(AppDriver.showsText(contacts.getView(), "Ingrid Solheim"));
    }

    /** A task four fifths of the way from its creation to its due date shows its wave on its card. */
    @Test
    public void aTaskFourFifthsThroughItsTimeShowsItsWave() {
        // Created 805 days ago and due in 195: 805 of 1000 days have passed.
        Engine.serverChange(AppDriver.SPACE, "11000000-0000-4000-8000-000000000001", "created", Instant.now().minus(Duration.ofDays(805)).toString());
        // Both fields are changed on the server before openMain; created takes a full Instant
        // string while due_date takes a LocalDate string, and 805 / (805 + 195) = 0.805.
        Engine.serverChange(AppDriver.SPACE, "11000000-0000-4000-8000-000000000001", "due_date", LocalDate.now().plusDays(195).toString());
        MainActivity main = openMain();
        TaskPreviewFragment tasks = openList(main, R.id.icon_menu_task_default, TaskPreviewFragment.class, "Send proposal to Blue Fjord");
        // Switching the view type makes the task list show cards, which the loop below looks for.
        AppDriver.clickMenu(main, GetLang.strById(R.string.lng_change_view_type));
        View[] card = new View[1];
        AppDriver.waitUntil("the task's card", () -> {
            View v = AppDriver.findText(tasks.getView(), "Send proposal to Blue Fjord");
            // Walks up from the title's TextView to its enclosing PreviewCardView; a parent that
            // is not a View, such as the view root, ends the walk with null and the wait polls
            // again.
            while (v != null && !(v instanceof PreviewCardView)) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            // The card is stored in a one-element array because a lambda can only capture
            // effectively final locals.
            return (card[0] = v) != null;
        });
        // DetailsTest.find searches the card's subtree for a view of the given class.
        DueDateProgressWaveView progress = (DueDateProgressWaveView) DetailsTest.find(card[0], DueDateProgressWaveView.class);
        // isShown is true only when the wave view and each of its ancestors are visible and
        // attached to a window.
        assertTrue(progress.getBinding().waveView.isShown());
    }
}
