/*
 * Tests a custom lookup field from both ends, and comments on a task. keyContacts reads an account
 * from storage and returns the sorted ids in its key_contacts field, so assertions compare stored
 * values in a fixed order. openTab selects a detail tab by the text of its custom view. The form
 * test adds a contact to Blue Fjord's field, the tab test makes a second account point at a
 * contact from the contact's side, and the comment test checks both the stored feed and the shown
 * text.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Elements.Details.Overview.Comments.AddComment;
import com.talrivo.mobile.Fragments.Contact.ContactPreviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** A custom lookup field (an account's key contacts) on the form and as a tab of the record it points at; comments on an activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class CustomLookupsAndCommentsTest {
    /**
     * Record ids compared against keyContacts; INGRID sorts before LUC, the order keyContacts
     * returns them in.
     */
    static final String INGRID = "b1000000-0000-4000-8000-000000000001";
    static final String LUC = "b1000000-0000-4000-8000-000000000002";
    static final String CASTELLAN = "a1000000-0000-4000-8000-000000000002";

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Selects the detail's tab whose title is title. */
    static void openTab(EntityDetailActivity detail, String title) {
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        // The predicate both looks for the tab and selects it, returning true right after
        // selecting, so the tab is selected once, on the first poll that finds it.
        AppDriver.waitUntil("the tab " + title, () -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (AppDriver.showsText(tabs.getTabAt(i).getCustomView(), title)) {
                    DetailsTest.selectTab(detail, i);
                    return true;
                }
            }
            return false;
        });
    }

    /** The ids the account's lookup field holds, as stored. */
    static String[] keyContacts(String accountId) {
        Account account = (Account) DetailsTest.record("Account", accountId);
        // Sorting makes the result independent of the order in which the field keeps its items.
        return Arrays.stream(account.getLookupFieldValueByApiName("key_contacts")).map(item -> item.id.uuid).sorted().toArray(String[]::new);
    }

    @Test
    public void aContactPickedForAnAccountsLookupFieldIsSaved() {
        EditableFormActivity form = FormsTest.editAccount();
        View decor = form.getWindow().getDecorView();
        // The wait requires Ingrid Solheim already in the field, so the saved value should keep
        // her alongside the newly picked Luc Moreau.
        FormsTest.waitLong("the lookup field", () -> AppDriver.showsText(decor, "Add linked contact") && AppDriver.showsText(decor, "Ingrid Solheim"));
        FormLookupsTest.done(FormLookupsTest.pick(decor, "Add linked contact", "Luc Moreau"), form, "Luc Moreau");
        AppDriver.clickText(decor, "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        assertEquals(Arrays.asList(INGRID, LUC), Arrays.asList(keyContacts(DetailsTest.BLUE_FJORD)));
    }

    @Test
    public void aContactsLookupTabListsTheAccountsPointingAtIt() {
        EntityDetailActivity detail = DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_contact_default, ContactPreviewFragment.class, "Ingrid Solheim");
        openTab(detail, "KEY CONTACT AT");
        View decor = detail.getWindow().getDecorView();
        AppDriver.waitUntil("the account pointing at the contact", () -> AppDriver.showsText(decor, "Blue Fjord Logistics"));
        // The tab's add button: an existing account picked in the lookup now points at the contact too.
        AppDriver.click(decor, R.id.fab_add_button);
        DetailsTest.clickPopupItem(detail, "Select existing Accounts");
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        View list = lookup.getWindow().getDecorView();
        AppDriver.waitUntil("the accounts not pointing at it", () -> AppDriver.showsText(list, "Castellan Foods"));
        AppDriver.clickText(list, "Castellan Foods");
        AppDriver.clickText(list, "Done");
        AppDriver.waitUntil("the lookup closes", lookup::isFinishing);
        // Castellan's field now holds only Ingrid, the contact whose tab was used.
        assertEquals(Arrays.asList(INGRID), Arrays.asList(keyContacts(CASTELLAN)));
    }

    @Test
    public void aCommentPostedOnATaskIsSavedAndShown() {
        EntityDetailActivity detail = DetailsTest.openTask("Call Luc about samples");
        openTab(detail, "COMMENTS");
        AddComment box = detail.findViewById(R.id.add_comment_element);
        // Typing waits until the box is shown and has its listener set, so the click reaches a box
        // that is wired up.
        AppDriver.waitUntil("the comment box", () -> box.isShown() && box.getCommentChangeListener() != null);
        AppDriver.type(box, R.id.comment_edit, "Luc wants two samples");
        AppDriver.click(box, R.id.add_comment_btn);
        // The task record is read once, and its feed is polled until one comment is stored.
        Task task = (Task) DetailsTest.record("Task", DetailsTest.CALL_LUC);
        AppDriver.waitUntil("the comment saved", () -> task.feed().getComments().length == 1);
        assertEquals("Luc wants two samples", task.feed().getComments()[0].getComment());
        AppDriver.waitUntil("the comment shown", () -> AppDriver.showsText(detail.getWindow().getDecorView(), "Luc wants two samples"));
    }
}
