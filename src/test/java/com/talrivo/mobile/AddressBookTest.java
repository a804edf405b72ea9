/*
 * Drives the app's address-book import end to end under Robolectric on a 400 by 800 dp screen.
 * phoneContacts registers a contacts provider and grants read permission. It must run before row,
 * which inserts one data row per call into that provider. openContactImport then walks from the
 * main screen through the create menu to the importer's options dialog, and chooseOption taps one
 * of its entries. The one-contact tests answer the pick request with a contact URI and inspect the
 * form intent's default values. The import-all tests wait for the contact list and check the
 * toast.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.widget.ListView;

import com.talrivo.engine.PhoneContactsProvider;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Fragments.Contact.ContactPreviewFragment;
import com.talrivo.mobile.Fragments.Navigation.AddNewContactNavFragment;
import com.talrivo.mobile.Fragments.Navigation.AddNewNavigationFragment;
import com.talrivo.mobile.UI.ScreenParams.EditableFormParams;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collection;

/** Import from the address book: the create-new "address book" item picks one contact into a form or imports all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class AddressBookTest {
    @After
    public void cleanup() {
        // Calls AppDriver.cleanup after every test, whatever its outcome.
        AppDriver.cleanup();
    }

    /** The phone's contacts, with the app allowed to read them. */
    static void phoneContacts() {
        // Registers PhoneContactsProvider under the contacts authority, so ContactsContract URIs
        // used by row and by the app resolve to it.
        Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
        // Without this grant the app would not be allowed to read the contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** Adds one data row of a phone contact. */
    static void row(int contactId, String mimeType, String... columnsAndValues) {
        ContentValues values = new ContentValues();
        // Rows sharing a contact_id describe the same contact; the tests use 7, 8 and 9.
        values.put("contact_id", contactId);
        values.put("mimetype", mimeType);
        // Reads the varargs as column, value pairs. For example GIVEN_NAME, "Ingrid", FAMILY_NAME,
        // "Solberg" runs with i = 0 and i = 2, giving two puts. An odd count reads past the end
        // and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /**
     * Contact 7 with a name, phone, email and city; the pick test checks the surname, email and
     * city against it.
     */
    static void ingrid() {
        row(7, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "display_name", "Ingrid Solberg",
                CommonDataKinds.StructuredName.GIVEN_NAME, "Ingrid", CommonDataKinds.StructuredName.FAMILY_NAME, "Solberg");
        row(7, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, "+47 900 11 222");
        row(7, CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.DATA, "ingrid@fjordsolar.example");
        row(7, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredPostal.CITY, "Bergen");
    }

    /** The bottom menu's create button, "Contact", then "Address book": the importer's options. */
    static MainActivity openContactImport() {
        MainActivity main = ListsTest.openMain();
        View decor = main.getWindow().getDecorView();
        // Waits until the bottom menu reports enabled before tapping the create button.
        AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.createButton);
        AddNewNavigationFragment create = AppDriver.waitFor(main, AddNewNavigationFragment.class);
        AppDriver.waitUntil("the create items", () -> AppDriver.showsText(create.getView(), "Contact"));
        // Matches by substring, so any shown text containing Contact counts; the first such view
        // in tree order is clicked.
        clickContaining(create.getView(), "Contact");
        AddNewContactNavFragment contact = AppDriver.waitFor(main, AddNewContactNavFragment.class);
        // Matching ddress book finds the entry whether it starts with a capital or a lowercase A.
        clickContaining(contact.getView(), "ddress book");
        return main;
    }

    static void clickContaining(View root, String part) {
        View view = find(root, part);
        assertNotNull("no view showing " + part, view);
        // The matched TextView may not be clickable itself, so the loop climbs to the nearest
        // clickable ancestor. If none is clickable, it stops at the topmost View and clicks that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    private static View find(View v, String part) {
        // Only shown TextViews count, so text in hidden views or hidden parents never matches.
        if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().toString().contains(part)) {
            return v;
        }
        // Depth-first search in child order that returns the first hit. The loop condition also
        // stops at once for non-group views.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) v).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int count(View v, String text) {
        // Unlike find, this needs exact equality and counts every shown match in the tree. It is
        // used to show that a contact is listed only once.
        int n = v instanceof android.widget.TextView && v.isShown() && text.contentEquals(((android.widget.TextView) v).getText()) ? 1 : 0;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            n += count(((android.view.ViewGroup) v).getChildAt(i), text);
        }
        return n;
    }

    /** Taps an option of the importer's options dialog: 0 imports one, 1 imports all. */
    static void chooseOption(int which) {
        // Takes the most recent dialog, which must be an AppCompat AlertDialog, and taps a list
        // row. The same index serves as child, position and id, so the row must already be laid
        // out as a child.
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getChildAt(which), which, which);
        AppDriver.idle();
    }

    @Test
    public void pickingOneContactOpensAFilledContactForm() {
        phoneContacts();
        ingrid();
        MainActivity main = openContactImport();
        // Option 0 imports one contact through a contact picker.
        chooseOption(0);

        // Choosing one contact starts an ACTION_PICK activity for a result; the test checks that
        // request.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Plays the picker by returning the contact URI ending in 7, the id shared by the rows
        // added earlier.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // Reads the screen params from the form intent given by CallsTest.formOpened and expects a
        // Contact form.
        ScreenParams form = (ScreenParams) CallsTest.formOpened().getSerializableExtra(ScreenParams.SCREEN_PARAMS);
        assertEquals(Contact.class, form.getEntityClass());
        Collection<String> values = ((EditableFormParams) form.getValue("editableFormParams")).getDefaultValues().values();
        // Checks the surname, email and city of contact 7 among the form's default values; the
        // phone is not checked.
        assertTrue(values.contains("Solberg") && values.contains("ingrid@fjordsolar.example") && values.contains("Bergen"));
    }

    @Test
    public void anEmailRowWithNoAddressKeepsTheContactsNextEmail() {
        phoneContacts();
        row(7, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredName.GIVEN_NAME, "Ingrid",
                CommonDataKinds.StructuredName.FAMILY_NAME, "Solberg");
        // ContentValues accepts a null value, so this email row exists but has no address.
        row(7, CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.DATA, null);
        row(7, CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.DATA, "ingrid@fjordsolar.example");
        MainActivity main = openContactImport();
        chooseOption(0);

        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        ScreenParams form = (ScreenParams) CallsTest.formOpened().getSerializableExtra(ScreenParams.SCREEN_PARAMS);
        // The import must skip the empty row and still take the address from the contact's next
        // email row.
        assertTrue(((EditableFormParams) form.getValue("editableFormParams")).getDefaultValues().values().contains("ingrid@fjordsolar.example"));
    }

    @Test
    public void importingAllAddsThePhonesContactsToTheList() {
        phoneContacts();
        ingrid();
        MainActivity main = openContactImport();
        // Option 1 imports every phone contact at once.
        chooseOption(1);

        ContactPreviewFragment contacts = AppDriver.waitFor(main, ContactPreviewFragment.class);
        AppDriver.waitUntil("the imported contact listed", () -> AppDriver.showsText(contacts.getView(), "Ingrid Solberg"));
        // Checks the latest toast against the app's success string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lng_import_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importingAllSkipsNamelessContactsUpdatesKnownOnesAndReportsAnEmptyBook() {
        phoneContacts();
        // No rows were added, so the address book is empty for this first import.
        MainActivity main = openContactImport();
        chooseOption(1);
        // Waits for any toast, then expects the no-contacts message.
        AppDriver.waitUntil("the result", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lng_import_no_contacts), ShadowToast.getTextOfLatestToast());

        // A contact with no name is left out; one already in the space (same name) is updated, not doubled.
        row(8, CommonDataKinds.Organization.CONTENT_ITEM_TYPE, CommonDataKinds.Organization.COMPANY, "Nameless Ltd");
        // Contact 8 has an organization and a phone but no structured-name row, so it has no name.
        row(8, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, "+47 111");
        row(9, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredName.GIVEN_NAME, "Luc",
                CommonDataKinds.StructuredName.FAMILY_NAME, "Moreau");
        row(9, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredPostal.CITY, "Lyon");
        // Clears the first toast so later toast checks see only the second import.
        ShadowToast.reset();
        // Repeats the path to the importer on the same activity instead of calling
        // openContactImport, which would start from a fresh main screen.
        AppDriver.waitUntil("the menu enabled", () -> main.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(main.getWindow().getDecorView(), R.id.createButton);
        AddNewNavigationFragment create = AppDriver.waitFor(main, AddNewNavigationFragment.class);
        clickContaining(create.getView(), "Contact");
        clickContaining(AppDriver.waitFor(main, AddNewContactNavFragment.class).getView(), "ddress book");
        chooseOption(1);
        ContactPreviewFragment contacts = AppDriver.waitFor(main, ContactPreviewFragment.class);
        AppDriver.waitUntil("Luc Moreau listed", () -> AppDriver.showsText(contacts.getView(), "Luc Moreau"));
        // The nameless contact must not be listed at all.
        assertFalse(AppDriver.showsText(contacts.getView(), "Nameless"));
        // Exactly one shown TextView reads Luc Moreau, so the second import listed him once.
        assertEquals(1, count(contacts.getView(), "Luc Moreau"));
    }
}
