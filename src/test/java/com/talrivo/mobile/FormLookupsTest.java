/*
 * Robolectric tests of the lookup screens that record forms and the tag editor open. A typical
 * test opens a detail from the main lists, then goes through edit, then pick, then any dialog the
 * pick raises, then done and save. Finally it reads the record back through DetailsTest.record and
 * checks its relations. done has to pass the lookup's result to the form through
 * SharingTest.returnResult before the form shows the picked name. Tag edits skip the form: the
 * lookup's Done saves them directly.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.ContactAccountRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Tag;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Elements.Details.Overview.LacoTagsElement;
import com.talrivo.mobile.Fragments.Account.AccountPreviewFragment;
import com.talrivo.mobile.Fragments.Contact.ContactPreviewFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyPreviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.stream.Collectors;

/** The lookups a record's screens open for its tags, a contact's accounts (with the job position) and an account's parent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class FormLookupsTest {
    /**
     * These ids are passed to DetailsTest.record to read the saved records back after each test.
     */
    static final String CASTELLAN = "a1000000-0000-4000-8000-000000000002";
    static final String LUC = "b1000000-0000-4000-8000-000000000002";
    static final String CASTELLAN_SENSORS = "01000000-0000-4000-8000-000000000002";

    /**
     * JUnit runs AppDriver.cleanup after every test.
     */
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    private static EntityDetailActivity openCastellan() {
        // This opens the account list from the main menu, then the named record's detail.
        return DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_account_default, AccountPreviewFragment.class, "Castellan Foods");
    }

    /** Taps Edit on the detail and waits for the form showing text. */
    private static EditableFormActivity edit(EntityDetailActivity detail, String text) {
        AppDriver.clickMenu(detail, "Edit");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        // Forms take long to build the first time, so waitLong is used. The text argument tells
        // which field marks the form as ready.
        FormsTest.waitLong("the form", () -> AppDriver.showsText(form.getWindow().getDecorView(), text));
        return form;
    }

    /** Taps the form's add text, then the record named in the lookup: the lookup (an account's dialog then shows). */
    static LookupActivity pick(View form, String add, String name) {
        AppDriver.clickText(form, add);
        // The lookup is returned still open. The caller deals with any dialog the pick raised,
        // then calls done.
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        View list = lookup.getWindow().getDecorView();
        // The wait label says accounts, but the same wait serves contact lookups too.
        AppDriver.waitUntil("the accounts", () -> AppDriver.showsText(list, name));
        AppDriver.clickText(list, name);
        return lookup;
    }

    /** Taps the lookup's Done and hands its result back to the form, which then lists name. */
    static void done(LookupActivity lookup, EditableFormActivity form, String name) {
        AppDriver.clickText(lookup.getWindow().getDecorView(), "Done");
        // The test waits until the lookup is finishing before it hands its result to the form.
        AppDriver.waitUntil("the lookup closes", lookup::isFinishing);
        // The lookup's result is delivered to the form explicitly by the test.
        SharingTest.returnResult(lookup, form);
        AppDriver.waitUntil(name + " on the form", () -> AppDriver.showsText(form.getWindow().getDecorView(), name));
    }

    private static void save(EditableFormActivity form) {
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        // Closing the form is taken as the sign that the save was accepted.
        AppDriver.waitUntil("the form closes", form::isFinishing);
    }

    @Test
    public void aTagChosenInTheTagsLookupIsPutOnTheRecord() {
        EntityDetailActivity detail = openCastellan();
        // A one-element array lets the lambda store the element it finds, because lambdas can only
        // capture effectively final locals.
        View[] tags = new View[1];
        AppDriver.waitUntil("the overview's tags", () -> (tags[0] = DetailsTest.find(detail.findViewById(R.id.element_container), LacoTagsElement.class)) != null);
        // The edit button in the tags header opens the tag lookup straight from the detail.
        AppDriver.click(tags[0], R.id.headerEditButton);
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        View list = lookup.getWindow().getDecorView();
        AppDriver.waitUntil("the tags", () -> AppDriver.showsText(list, "Key account"));
        AppDriver.clickText(list, "Key account");
        // In the tag lookup, Done saves the tags itself; there is no form and no Save here.
        AppDriver.clickText(list, "Done");
        Account castellan = (Account) DetailsTest.record("Account", CASTELLAN);
        // The test waits for two tags: the one already on the record plus the one picked. The
        // sorted names joined with ", " give "Export, Key account".
        AppDriver.waitUntil("the tag saved", () -> castellan.getSortedTags().length == 2);
        assertEquals("Export, Key account", Arrays.stream(castellan.getSortedTags()).map(Tag::getName).collect(Collectors.joining(", ")));
    }

    /** The lookup's save keeps the tags left ticked (no second relation) and takes the unticked one off. */
    @Test
    public void aTagUntickedInTheLookupIsTakenOffAndTheOthersStayOnce() {
        EntityDetailActivity detail = DetailsTest.openAccount();
        View[] tags = new View[1];
        AppDriver.waitUntil("the overview's tags", () -> (tags[0] = DetailsTest.find(detail.findViewById(R.id.element_container), LacoTagsElement.class)) != null);
        AppDriver.click(tags[0], R.id.headerEditButton);
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        View list = lookup.getWindow().getDecorView();
        AppDriver.waitUntil("the tags", () -> AppDriver.showsText(list, "Export"));
        // The tag is already ticked on this record, so tapping it unticks it.
        AppDriver.clickText(list, "Export");
        AppDriver.clickText(list, "Done");
        Account blueFjord = (Account) DetailsTest.record("Account", DetailsTest.BLUE_FJORD);
        // getTags must hold exactly one entry. A duplicate relation for the tag left ticked would
        // make it two.
        AppDriver.waitUntil("the tag taken off", () -> blueFjord.getTags().size() == 1);
        assertEquals("Key account", blueFjord.getSortedTags()[0].getName());
    }

    @Test
    public void anAccountAddedWithAJobPositionOnTheContactFormIsSaved() {
        EntityDetailActivity detail = DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_contact_default, ContactPreviewFragment.class, "Luc Moreau");
        EditableFormActivity form = edit(detail, "Add account");
        // Picking an account on the contact form raises a dialog that asks for the job position.
        LookupActivity lookup = pick(form.getWindow().getDecorView(), "Add account", "Blue Fjord Logistics");
        AppDriver.type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.input_job, "Advisor");
        AppDriver.clickDialogButton(android.R.id.button1);
        done(lookup, form, "Blue Fjord Logistics");
        save(form);
        Contact luc = (Contact) DetailsTest.record("Contact", LUC);
        // Each relation is appended as "account name: position", plus " (primary)" when it is the
        // primary one, then "; ". With two relations, one assertion checks the names, the
        // positions, the primary flag and the order.
        String positions = "";
        for (int i = 0; i < luc.getAccountRelations().size(); i++) {
            ContactAccountRelation relation = luc.getAccountRelations().at(i);
            positions += relation.getAccount().getName() + ": " + relation.getPosition() + (relation.isPrimaryAccount() ? " (primary)" : "") + "; ";
        }
        // The existing primary relation keeps its position, and the new account comes after it,
        // not marked primary.
        assertEquals("Castellan Foods: CEO (primary); Blue Fjord Logistics: Advisor; ", positions);
    }

    /** A tap on a listed account of the contact form edits its job position: the same relation is saved with it. */
    @Test
    public void aJobPositionEditedOnTheContactFormUpdatesTheRelation() {
        EntityDetailActivity detail = DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_contact_default, ContactPreviewFragment.class, "Luc Moreau");
        EditableFormActivity form = edit(detail, "Castellan Foods");
        // Tapping an account already listed reopens the job-position dialog for that relation.
        AppDriver.clickText(form.getWindow().getDecorView(), "Castellan Foods");
        AppDriver.type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.input_job, "Chairman");
        AppDriver.clickDialogButton(android.R.id.button1);
        save(form);
        Contact luc = (Contact) DetailsTest.record("Contact", LUC);
        // A size of one shows the edit updated the existing relation rather than adding a second
        // one.
        assertEquals(1, luc.getAccountRelations().size());
        assertEquals("Chairman", luc.getPrimaryAccountRelation().getPosition());
    }

    @Test
    public void aParentAccountPickedWithItsRelationTypeIsSaved() {
        // The account form uses the same "Add account" text for choosing a parent account.
        EditableFormActivity form = edit(openCastellan(), "Add account");
        LookupActivity lookup = pick(form.getWindow().getDecorView(), "Add account", "Blue Fjord Logistics");
        // The dialog after the pick offers relation types, and one is chosen here by its text.
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Subsidiary");
        AppDriver.clickDialogButton(android.R.id.button1);
        done(lookup, form, "Blue Fjord Logistics");
        save(form);
        Account castellan = (Account) DetailsTest.record("Account", CASTELLAN);
        assertEquals("Blue Fjord Logistics", castellan.getParentAccount().getName());
        assertEquals("Subsidiary", castellan.getParentRelationType().getRelationName());
    }

    /** The opportunity form's contacts: a contact picked in the lookup (its account's first, recommended) with a sales role is linked with it. */
    @Test
    public void aContactPickedWithASalesRoleOnTheOpportunityFormIsLinked() {
        EntityDetailActivity detail = DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_opportunity_default, OpptyPreviewFragment.class, "Castellan kitchen sensors");
        EditableFormActivity form = edit(detail, "Add contact");
        LookupActivity lookup = pick(form.getWindow().getDecorView(), "Add contact", "Ingrid Solheim");
        // The dialog after picking a contact offers sales roles, and one is chosen by its text.
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Decision maker");
        AppDriver.clickDialogButton(android.R.id.button1);
        done(lookup, form, "Ingrid Solheim");
        save(form);
        Opportunity castellan = (Opportunity) DetailsTest.record("Opportunity", CASTELLAN_SENSORS);
        // Each relation adds its first name and a colon, then each sales role with a leading
        // space, then "; ". A contact with no roles therefore gives only the name and the colon,
        // as the first entry expected below does.
        String contacts = "";
        for (int i = 0; i < castellan.getContactRelations().size(); i++) {
            LeadOpptyContactRelation relation = castellan.getContactRelations().at(i);
            contacts += relation.getContact().getFirstName() + ":";
            for (int j = 0; j < relation.getSalesRoles().size(); j++) {
                contacts += " " + relation.getSalesRoles().at(j).getSalesRole().getName();
            }
            contacts += "; ";
        }
        assertEquals("Luc:; Ingrid: Decision maker; ", contacts);
    }
}
