/*
 * Exercises a record's detail screen end to end: it opens records from the list screens, works
 * tabs, menus, popups and dialogs through AppDriver, then checks the stored records through the
 * engine's entity manager. The shared helpers (openDetail, record, selectTab, find, editOwnership,
 * clickPopupItem) are static, so other tests can build on them; each opens screens by polling with
 * AppDriver.waitUntil, not by fixed delays. Ownership changes go through the overview's ownership
 * section, then a popup menu or the settings-hosted ownership screen. The final state is read back
 * from the synced model, not from the views. AppDriver.cleanup runs after each test.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Note;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.Details.Overview.NoteContentOverviewElement;
import com.talrivo.mobile.Elements.Details.Overview.NoteQuillFragment;
import com.talrivo.mobile.Elements.Details.Overview.Sharing.EntityDetailOwnershipControl;
import com.talrivo.mobile.Elements.Dialogs.ActivityFollowUpDialogFragment;
import com.talrivo.mobile.Elements.Lists.ListItems.NoteItem;
import com.talrivo.mobile.Fragments.Account.AccountContactsFragment;
import com.talrivo.mobile.Fragments.Account.AccountPreviewFragment;
import com.talrivo.mobile.Fragments.Activity.TaskPreviewFragment;
import com.talrivo.mobile.Fragments.FilterFragments.ContactTabFilterFragment;
import com.talrivo.mobile.Fragments.Lead.LeadPreviewFragment;
import com.talrivo.mobile.Utils.Utility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** A record's detail screen: its tabs, its action menu (delete, share as a vCard, a task's status, watching) and its ownership. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class DetailsTest {
    /**
     * Ids of records the tests expect in the synced space; the constant names match the names the
     * screens show for them.
     */
    static final String BLUE_FJORD = "a1000000-0000-4000-8000-000000000001";
    /**
     * Anna is the signed-in user: taking a lead makes her its owner, and she stays editor when
     * ownership passes to Tom.
     */
    static final String ANNA = "c1000000-0000-4000-8000-000000000001";
    static final String TOM = "c1000000-0000-4000-8000-000000000002";
    static final String COLD_STORAGE = "d1000000-0000-4000-8000-000000000001";
    static final String SEND_PROPOSAL = "11000000-0000-4000-8000-000000000001";
    static final String CALL_LUC = "11000000-0000-4000-8000-000000000002";
    static final String RENEWAL_REVIEW = "21000000-0000-4000-8000-000000000002";

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Opens the list from the navigation menu and taps the record's row: its detail. */
    static <T extends Fragment> EntityDetailActivity openDetail(MainActivity main, int menuItem, Class<T> list, String name) {
        T fragment = ListsTest.openList(main, menuItem, list, name);
        AppDriver.clickText(fragment.getView(), name);
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        AppDriver.waitUntil("the header", () -> AppDriver.showsText(detail.getWindow().getDecorView(), name));
        return detail;
    }

    static EntityDetailActivity openAccount() {
        // Starts from a fresh main screen each time via ListsTest.openMain.
        return openDetail(ListsTest.openMain(), R.id.icon_menu_account_default, AccountPreviewFragment.class, "Blue Fjord Logistics");
    }

    /** The record of the connected space with this id, or null. */
    static Object record(String type, String id) {
        // Reads the connected space's model, so a deleted record comes back null, as the delete
        // tests rely on.
        return Initializer.getInstance().getGlobalModel().getEntityManager().find(type, id);
    }

    /** Taps the tab: the pager scrolls to its page as frames are drawn. */
    static void selectTab(EntityDetailActivity detail, int index) {
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // The tab is selected before this; the pager's scroll only advances as frames are drawn,
        // so thirty idle-and-draw rounds into a throwaway bitmap let it settle on the page.
        Bitmap frame = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            AppDriver.idle();
            detail.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    @Test
    public void anAccountsDetailShowsItsValues() throws Exception {
        EntityDetailActivity detail = openAccount();
        selectTab(detail, 1);
        // Tab index 1 holds the account's form values; polling waits for the page to fill.
        AppDriver.waitUntil("the detail form", () -> AppDriver.showsText(detail.getWindow().getDecorView(), "info@bluefjord.example"));
        assertTrue(AppDriver.showsText(detail.getWindow().getDecorView(), "Oslo"));
    }

    /** Taps the tab with this title. */
    static void selectTab(EntityDetailActivity detail, String title) {
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Titles are matched on each tab's custom view, so a tab without one is skipped.
            if (AppDriver.showsText(tabs.getTabAt(i).getCustomView(), title)) {
                selectTab(detail, i);
                return;
            }
        }
        // Fails the test by name when no tab carries the title.
        throw new AssertionError("no tab " + title);
    }

    /** An account's leads, opportunities and contacts tabs; the contacts tab's filter screen (kept in FilterStorage) hides the user's own contacts. */
    @Test
    public void anAccountsTabsListItsLeadsOpportunitiesAndContacts() {
        EntityDetailActivity detail = openAccount();
        View screen = detail.getWindow().getDecorView();
        selectTab(detail, "LEADS");
        AppDriver.waitUntil("the account's lead", () -> AppDriver.showsText(screen, "Cold storage for Blue Fjord"));
        selectTab(detail, "OPPORTUNITIES");
        AppDriver.waitUntil("the account's opportunity", () -> AppDriver.showsText(screen, "Blue Fjord fleet tracking"));
        selectTab(detail, "CONTACTS");
        AppDriver.waitUntil("the account's contact", () -> AppDriver.showsText(screen, "Ingrid Solheim"));
        // These names belong to other records, so their absence shows each tab lists only this
        // account's items.
        assertFalse(AppDriver.showsText(screen, "Greywater tool rental") || AppDriver.showsText(screen, "Castellan kitchen sensors") || AppDriver.showsText(screen, "Luc Moreau"));

        // The filter button sits inside the contacts tab's fragment, which is waited for before
        // the click.
        AppDriver.click(AppDriver.waitFor(detail, AccountContactsFragment.class).getView(), R.id.filter);
        SettingsActivity filter = AppDriver.waitForActivity(SettingsActivity.class);
        AppDriver.waitFor(filter, ContactTabFilterFragment.class);
        // Ticking this option changes the filter kept for the contacts tab.
        AppDriver.clickText(filter.getWindow().getDecorView(), filter.getString(R.string.lng_detail_show_my_contacts));
        filter.onBackPressed();
        // Hands the closed filter screen back to the detail so the contacts tab reloads with the
        // new filter.
        SharingTest.returnResult(filter, detail);
        AppDriver.waitUntil("the account's contacts without Anna's", () -> !AppDriver.showsText(screen, "Ingrid Solheim"));
    }

    /** Opens the account's note from its Notes tab: the row shows the note's text in a read-only input, and a tap on the row opens the note. */
    private static EntityDetailActivity openNote() {
        // The feature is granted before the account opens, so its Notes tab exists when the tabs
        // are built.
        Engine.grantFeature("Notes");
        EntityDetailActivity detail = openAccount();
        // The Notes tab is taken to be the last, so its index is the tab count minus one.
        selectTab(detail, ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabCount() - 1);
        AppDriver.waitUntil("the account's note", () -> AppDriver.showsText(detail.getWindow().getDecorView(), "Ingrid prefers quotes in NOK."));
        View row = AppDriver.findText(detail.getWindow().getDecorView(), "Ingrid prefers quotes in NOK.");
        // The matched text lives in an input inside the row, and the click must reach the NoteItem
        // row itself; if no ancestor is a NoteItem the climb fails with an exception.
        while (!(row instanceof NoteItem)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The tap opens a second detail activity for the note, which is what the wait returns.
        return AppDriver.waitForActivity(EntityDetailActivity.class);
    }

    /** The note's page (the Quill editor, whose script Robolectric does not run) is played by the test through the app's page interface. */
    @Test
    public void aNoteEditedOnItsPageIsSaved() {
        EntityDetailActivity note = openNote();
        NoteContentOverviewElement content = (NoteContentOverviewElement) AppDriver.waitFor(note, NoteQuillFragment.class).getView();
        // An inner-class instance bound to this content view, so the page calls reach the same
        // element the app shows.
        NoteContentOverviewElement.WebAppInterface page = content.new WebAppInterface();
        // getText reports the note's plain text, while setText below takes HTML.
        AppDriver.waitUntil("the page's text", () -> "Ingrid prefers quotes in NOK.".equals(page.getText()));
        page.setText("<p>Ingrid prefers quotes in EUR.</p>");
        // Leaving the screen triggers the save, and idling lets it finish before the stored note
        // is read.
        note.onBackPressed();
        AppDriver.idle();
        // The stored content is the HTML exactly as the page passed it.
        assertEquals("<p>Ingrid prefers quotes in EUR.</p>", ((Note) record("Note", "31000000-0000-4000-8000-000000000001")).getContent());
    }

    @Test
    public void aNotesPageNamesTheRecordItIsOn() {
        View page = AppDriver.waitFor(openNote(), NoteQuillFragment.class).getView();
        // The link label is polled, as it fills in after the page opens.
        AppDriver.waitUntil("the note's account", () -> ((android.widget.TextView) page.findViewById(R.id.linked_entity_text)).getText().toString().contains("Blue Fjord Logistics"));
    }

    @Test
    public void deleteAsksAndRemovesTheRecord() {
        EntityDetailActivity detail = openAccount();
        AppDriver.clickMenu(detail, "Delete");
        // button1 is the positive button of the confirmation dialog.
        AppDriver.clickDialogButton(android.R.id.button1);
        AppDriver.waitUntil("the detail closes", detail::isFinishing);
        assertNull(record("Account", BLUE_FJORD));
    }

    @Test
    public void shareSendsTheAccountAsAVCard() throws Exception {
        EntityDetailActivity detail = openAccount();
        // One app on the device takes shared cards.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter cards = new IntentFilter(Intent.ACTION_SEND, "text/x-vcard");
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(mail, cards);
        AppDriver.clickMenu(detail, "Share");
        // The app's own SharingActivity takes them too: the app offers a chooser.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/x-vcard", share.getType());
        Uri card = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The card file is named after the account.
        assertEquals("Blue Fjord Logistics.vcf", card.getLastPathSegment());
        // The file is read back from the external cache directory under that name.
        String text = new String(Files.readAllBytes(new File(detail.getExternalCacheDir(), card.getLastPathSegment()).toPath()), StandardCharsets.UTF_8);
        // vCard lines end in CRLF, so each property is matched with its line ending; the whole
        // text is the failure message.
        assertTrue(text, text.contains("FN:Blue Fjord Logistics\r\n") && text.contains("TEL:+47 22 00 10 01\r\n")
                && text.contains("EMAIL;TYPE=INTERNET:info@bluefjord.example\r\n"));
    }

    /** The first shown view of class c under v, or null. */
    static View find(View v, Class<?> c) {
        // Depth-first, the view itself before its children; isShown is false when the view or any
        // ancestor is hidden, so hidden matches are skipped.
        if (c.isInstance(v) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), c);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the edit button of the detail overview's ownership section. */
    static void editOwnership(EntityDetailActivity detail) {
        // A one-slot array lets the polling lambda hand the found view out, since the lambda can
        // only capture an effectively final variable.
        View[] control = new View[1];
        AppDriver.waitUntil("the ownership section", () -> (control[0] = find(detail.findViewById(R.id.element_container), EntityDetailOwnershipControl.class)) != null);
        AppDriver.click(control[0], R.id.headerEditButton);
    }

    /** Taps the item of the popup menu showing last. */
    static void clickPopupItem(android.app.Activity detail, String title) {
        // The window manager's views in the order they were added; the popup opened last is the
        // final entry.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(detail.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View[] item = new View[1];
        AppDriver.waitUntil("the popup's " + title, () -> (item[0] = AppDriver.findText(windows.get(windows.size() - 1), title)) != null);
        View row = item[0];
        // Climbs from the matched text to the row that is a direct child of the popup's ListView,
        // as performItemClick needs that row and its position.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        // The id argument is 0, so the listener must go by the position, not by the row id.
        list.performItemClick(row, list.getPositionForView(row), 0);
        AppDriver.idle();
    }

    /** On the ownership screen the app opened, picks Tom Reed and saves. */
    private static void chooseTomAsOwner() {
        SettingsActivity settings = AppDriver.waitForActivity(SettingsActivity.class);
        View screen = settings.getWindow().getDecorView();
        // The user list loads after the screen opens, so the name is polled before the tap.
        AppDriver.waitUntil("the users", () -> AppDriver.showsText(screen, "Tom Reed"));
        AppDriver.clickText(screen, "Tom Reed");
        AppDriver.clickText(screen, "Done");
        // Done closes the screen; waiting for that ensures the new owner is saved before callers
        // read the record.
        AppDriver.waitUntil("the ownership screen closes", settings::isFinishing);
    }

    @Test
    public void anOwnerChosenOnTheOwnershipScreenKeepsThePreviousAsEditor() {
        EntityDetailActivity detail = openAccount();
        editOwnership(detail);
        chooseTomAsOwner();
        Account account = (Account) record("Account", BLUE_FJORD);
        assertEquals(TOM, account.getOwner().getId().uuid);
        // The former owner, Anna, becomes the first editor in the record's sharing state.
        assertEquals(ANNA, account.sharing().getSharingState().editors.get(0).getId().uuid);
    }

    @Test
    public void aLeadReleasedFromItsOwnershipMenuIsTakenBack() {
        EntityDetailActivity detail = openDetail(ListsTest.openMain(), R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Cold storage for Blue Fjord");
        editOwnership(detail);
        // Release asks for confirmation; the positive button carries it out.
        clickPopupItem(detail, "Release");
        AppDriver.clickDialogButton(android.R.id.button1);
        Lead lead = (Lead) record("Lead", COLD_STORAGE);
        assertTrue(lead.isUnassigned());
        // Unassigned, the lead is offered to be taken.
        editOwnership(detail);
        clickPopupItem(detail, "Take");
        AppDriver.clickDialogButton(android.R.id.button1);
        assertEquals(ANNA, ((Lead) record("Lead", COLD_STORAGE)).getOwner().getId().uuid);
    }

    static EntityDetailActivity openTask(String subject) {
        return openDetail(ListsTest.openMain(), R.id.icon_menu_task_default, TaskPreviewFragment.class, subject);
    }

    /**
     * Reads the stored task, so the status reflects the app's save, not the button's text.
     */
    static TaskStatusEnum status(String taskId) {
        return ((Task) record("Task", taskId)).getStatus();
    }

    @Test
    public void aTaskCompletedFromItsButtonIsFollowedUp() {
        EntityDetailActivity detail = openTask("Call Luc about samples");
        View decor = detail.getWindow().getDecorView();
        AppDriver.waitUntil("the task's button", () -> AppDriver.showsText(decor, "Mark as complete"));
        AppDriver.clickText(decor, "Mark as complete");
        // The status is stored as soon as the button is tapped: it is read back with no wait.
        assertEquals(TaskStatusEnum.Completed, status(CALL_LUC));
        // A completed task's button follows it up with a new task.
        AppDriver.waitUntil("the follow-up button", () -> AppDriver.showsText(decor, "Follow up"));
        AppDriver.clickText(decor, "Follow up");
        ActivityFollowUpDialogFragment dialog = AppDriver.waitFor(detail, ActivityFollowUpDialogFragment.class);
        // The first item of the follow-up dialog opens a new task's form, prefilled with the
        // completed task's subject.
        AppDriver.click(dialog.getDialog().getWindow().getDecorView(), R.id.first_item_layout);
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        AppDriver.waitUntil("the new task's form", () -> AppDriver.showsText(form.getWindow().getDecorView(), "Call Luc about samples"));
    }

    @Test
    public void aTaskCompletedFromTheMenuIsReopened() {
        EntityDetailActivity detail = openTask("Call Luc about samples");
        AppDriver.clickMenu(detail, "Complete");
        assertEquals(TaskStatusEnum.Completed, status(CALL_LUC));
        // The menu is rebuilt after completion, so the test polls until Reopen is offered.
        AppDriver.waitUntil("the menu for a completed task", () -> StepsTest.offers(detail, "Reopen"));
        AppDriver.clickMenu(detail, "Reopen");
        // Reopening returns the task to NotStarted.
        assertEquals(TaskStatusEnum.NotStarted, status(CALL_LUC));
    }

    @Test
    public void aWatcherStopsWatchingAnAppointmentAndUndoesIt() {
        // The appointment is opened from Greywater Tools' activities tab, and the test reopens it
        // from that same list after the detail closes.
        EntityDetailActivity account = openDetail(ListsTest.openMain(), R.id.icon_menu_account_default, AccountPreviewFragment.class, "Greywater Tools");
        selectTab(account, "ACTIVITIES");
        View list = account.getWindow().getDecorView();
        AppDriver.waitUntil("the appointment", () -> AppDriver.showsText(list, "Renewal review"));
        AppDriver.clickText(list, "Renewal review");
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        AppDriver.waitUntil("the menu", () -> StepsTest.offers(detail, "Stop watching"));
        AppDriver.clickMenu(detail, "Stop watching");
        AppDriver.clickDialogButton(android.R.id.button1);
        AppDriver.waitUntil("the detail closes", detail::isFinishing);
        // After confirming, the detail closes and the engine offers the undo action, as read
        // through offered below.
        assertTrue(offered(EntityAction.UndoRemoveWatching));

        AppDriver.clickText(list, "Renewal review");
        EntityDetailActivity again = AppDriver.waitForActivity(EntityDetailActivity.class);
        AppDriver.waitUntil("the menu", () -> StepsTest.offers(again, "Undo watching"));
        AppDriver.clickMenu(again, "Undo watching");
        // Undoing restores the stop-watching action, so the user watches it again.
        assertTrue(offered(EntityAction.RemoveWatching));
    }

    /** An open task on an account's activities tab shows its due date. */
    @Test
    public void anOpenTaskOnTheActivitiesTabShowsItsDueDate() {
        EntityDetailActivity account = openAccount();
        selectTab(account, "ACTIVITIES");
        View list = account.getWindow().getDecorView();
        AppDriver.waitUntil("the task", () -> AppDriver.showsText(list, "Send proposal to Blue Fjord"));
        // The expected text comes from the app's own formatter, so the check doesn't depend on the
        // date format or the day the test runs.
        String due = Utility.getTaskDueDate((Task) record("Task", SEND_PROPOSAL));
        AppDriver.waitUntil("its due date", () -> AppDriver.showsText(list, due));
    }

    /** Whether the engine offers the signed-in user the action on the appointment as stored. */
    static boolean offered(EntityAction action) {
        Appointment appointment = (Appointment) record("Appointment", RENEWAL_REVIEW);
        // The actions are those the engine computes for the signed-in client on the stored
        // appointment.
        return Arrays.asList(appointment.getActions(Initializer.getInstance().getGlobalModel().getLoggedClient())).contains(action);
    }

    @Test
    public void aTaskDeletedFromItsMenuIsRemoved() {
        EntityDetailActivity detail = openTask("Call Luc about samples");
        AppDriver.clickMenu(detail, "Delete");
        AppDriver.clickDialogButton(android.R.id.button1);
        AppDriver.waitUntil("the detail closes", detail::isFinishing);
        // The record is gone from the model once the detail has closed.
        assertNull(record("Task", CALL_LUC));
    }

    @Test
    public void aTasksNewOwnerIsChosenOnItsOwnershipScreen() {
        EntityDetailActivity detail = openTask("Call Luc about samples");
        editOwnership(detail);
        clickPopupItem(detail, "Change");
        chooseTomAsOwner();
        Task task = (Task) record("Task", CALL_LUC);
        assertEquals(TOM, task.getOwner().getId().uuid);
        // Kept on the task ("keep the previous owner" is ticked by default), Anna watches it.
        assertTrue(Arrays.asList(task.getActions(Initializer.getInstance().getGlobalModel().getLoggedClient())).contains(EntityAction.RemoveWatching));
    }

    /** Prints the views under v (used while exploring a screen). */
    static void dump(android.view.View v, String indent) {
        // Ids above 0x7f000000 fall in the app package's resource range and get their entry name;
        // views with no id or a framework id print none.
        String id = v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        // Recurses through every child regardless of visibility, indenting two spaces per level.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
