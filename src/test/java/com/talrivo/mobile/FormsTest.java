/*
 * Robolectric tests of the create and edit forms, plus helpers that FeedTest and FormLookupsTest
 * use too. Create tests go through tapCreate: it opens the main screen, waits for the bottom menu
 * to be enabled, taps New, then taps the item with the given label through tapItem. Edit tests
 * open a detail and tap Edit. Every test types into the fields it finds through input or findText,
 * taps Save, and then polls the store through entities() until the record appears.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivo.engine.Engine;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.orm.EntityManager;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.EditForm.AddressbookCreateFragment;
import com.talrivo.mobile.Fragments.EditForm.AddressbookEditFragment;
import com.talrivo.mobile.Fragments.EditForm.AppointmentCreateFragment;
import com.talrivo.mobile.Fragments.EditForm.TaskCreateFragment;
import com.talrivo.mobile.Fragments.Navigation.AddNewAccountNavFragment;
import com.talrivo.mobile.Fragments.Navigation.AddNewContactNavFragment;
import com.talrivo.mobile.Fragments.Navigation.AddNewNavigationFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Create and edit forms: built from the entity metadata, checked by the engine's validator, saved into the store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class FormsTest {
    /**
     * JUnit runs AppDriver.cleanup after every test.
     */
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** From the account's detail, taps Edit and waits for its form. */
    static EditableFormActivity editAccount() {
        EntityDetailActivity detail = DetailsTest.openAccount();
        AppDriver.clickMenu(detail, "Edit");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        AddressbookEditFragment fragment = AppDriver.waitFor(form, AddressbookEditFragment.class);
        // The name field showing its stored value is the sign that the form is filled.
        AppDriver.waitUntil("the form's values", () -> AppDriver.showsText(fragment.getView(), "Blue Fjord Logistics"));
        return form;
    }

    /** Taps the first shown item whose label holds part; false when there is none. */
    static boolean tapItem(View root, String part) {
        // The search is depth-first in child order. Only a shown TextView whose text contains part
        // counts as a match. From there the walk climbs to the first clickable ancestor, or stays
        // on the view itself if that is clickable.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            View item = root;
            while (!item.isClickable()) {
                item = (View) item.getParent();
            }
            item.performClick();
            // AppDriver.idle is called right after the click and before the hit is reported.
            AppDriver.idle();
            return true;
        }
        // The loop condition checks instanceof ViewGroup on every pass, so a view that is not a
        // group has no children to search and the loop ends at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tapItem(((ViewGroup) root).getChildAt(i), part)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the bottom menu's "New", then the create item of that label. */
    static MainActivity tapCreate(String item) {
        MainActivity main = ListsTest.openMain();
        View decor = main.getWindow().getDecorView();
        // The New button is tapped only once the bottom menu reports itself enabled.
        AppDriver.waitUntil("the menu enabled", () -> decor.findViewById(R.id.bottom_menu).isEnabled());
        AppDriver.click(decor, R.id.createButton);
        AddNewNavigationFragment create = AppDriver.waitFor(main, AddNewNavigationFragment.class);
        AppDriver.waitUntil("the create items", () -> AppDriver.showsText(create.getView(), item));
        // tapItem returns false when no matching label is shown, so the assertion fails right here
        // instead of in a later wait.
        assertTrue(tapItem(create.getView(), item));
        return main;
    }

    /** A form's first build loads many classes under Robolectric (18-33 s): waits up to twice waitUntil's time. */
    static void waitLong(String what, BooleanSupplier condition) {
        // The first wait ends when the condition holds or when 25 s have passed; the second then
        // waits for the condition alone. For example, if the form shows at 20 s, the first wait
        // returns then and the second returns at once. If it shows at 30 s, the first wait returns
        // after 25 s and the second waits the remaining time.
        long half = System.currentTimeMillis() + 25000;
        AppDriver.waitUntil(what, () -> condition.getAsBoolean() || System.currentTimeMillis() > half);
        AppDriver.waitUntil(what, condition);
    }

    /** The input of the form element labelled label. */
    static TextView input(View root, String label) {
        View element = AppDriver.findText(root, label);
        // The walk climbs from the label to the nearest ancestor that contains an input_text view.
        while (element.findViewById(R.id.input_text) == null) {
            element = (View) element.getParent();
        }
        return element.findViewById(R.id.input_text);
    }

    static EntityManager entities() {
        // The store is reached through the Initializer singleton's global model.
        return Initializer.getInstance().getGlobalModel().getEntityManager();
    }

    static Account account() {
        return (Account) DetailsTest.record("Account", DetailsTest.BLUE_FJORD);
    }

    @Test
    public void editFromTheDetailSavesIntoTheStore() {
        EditableFormActivity form = editAccount();
        TextView name = AppDriver.findText(form.getWindow().getDecorView(), "Blue Fjord Logistics");
        name.setText("Blue Fjord Shipping");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        // The account is read back from the store, not from the screen.
        assertEquals("Blue Fjord Shipping", account().getName());
    }

    @Test
    public void createFromTheCreateMenuSavesANewAccount() {
        MainActivity main = tapCreate("Account");
        assertTrue(tapItem(AppDriver.waitFor(main, AddNewAccountNavFragment.class).getView(), "New account"));
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        AddressbookCreateFragment fragment = AppDriver.waitFor(form, AddressbookCreateFragment.class);
        AppDriver.waitUntil("the form", () -> AppDriver.showsText(fragment.getView(), "Name"));
        ((TextView) fragment.getView().findViewById(R.id.input_text)).setText("Fjord Solar");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        // The new record's detail opens.
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        AppDriver.waitUntil("the new record's header", () -> AppDriver.showsText(detail.getWindow().getDecorView(), "Fjord Solar"));
        // Exactly one account with this name must exist, so a save that runs twice fails the test.
        Account[] found = Initializer.getInstance().getGlobalModel().getEntityManager().getAccountRepository().findByName("Fjord Solar").toArray(new Account[0]);
        assertEquals(1, found.length);
    }

    @Test
    public void aNewAccountIsSavedWhenItsNameLosesFocusRightAfterSave() {
        MainActivity main = tapCreate("Account");
        assertTrue(tapItem(AppDriver.waitFor(main, AddNewAccountNavFragment.class).getView(), "New account"));
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        AddressbookCreateFragment fragment = AppDriver.waitFor(form, AddressbookCreateFragment.class);
        AppDriver.waitUntil("the form", () -> AppDriver.showsText(fragment.getView(), "Name"));
        TextView name = fragment.getView().findViewById(R.id.input_text);
        name.setText("Fjord Solar");
        // performClick is called directly on the clickable ancestor, and the focus moves follow
        // immediately in the same step.
        View save = AppDriver.findText(form.getWindow().getDecorView(), "Save");
        while (!save.isClickable()) {
            save = (View) save.getParent();
        }
        save.performClick();
        // Before the save's look for similar accounts has answered, the name is tapped and left again.
        name.requestFocus();
        fragment.getView().requestFocus();
        // The account must end up saved exactly once despite the focus changes.
        AppDriver.waitUntil("the account saved", () -> entities().getAccountRepository().findByName("Fjord Solar").size() == 1);
    }

    @Test
    public void aRequiredFieldLeftEmptyIsRefused() {
        EditableFormActivity form = editAccount();
        // The name field is cleared so the required-field check has to fire.
        AppDriver.findText(form.getWindow().getDecorView(), "Blue Fjord Logistics").setText("");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        // A refused save leaves the form open.
        assertFalse(form.isFinishing());
        // The field shows its error icon; a tap on it tells the engine's message.
        AppDriver.click(form.getWindow().getDecorView(), R.id.right_icon);
        View message = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.showsText(message, "Fill in this field."));
    }

    @Test
    public void aNewTaskFromTheCreateMenuIsSaved() {
        tapCreate("Task");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        TaskCreateFragment fragment = AppDriver.waitFor(form, TaskCreateFragment.class);
        waitLong("the task form", () -> AppDriver.showsText(fragment.getView(), "Subject"));
        // input finds the field by its visible label, not by position.
        input(fragment.getView(), "Subject").setText("Ship the samples");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        // The task is found by its subject through the task repository.
        AppDriver.waitUntil("the task saved", () -> entities().getTaskRepository().findByName("Ship the samples").size() == 1);
    }

    /** With the plan's location tracking, accepted by the user, a new task is saved with the phone's GPS position. */
    @Test
    public void aTrackedNewTaskIsSavedWithThePhonesPosition() throws Exception {
        // The feature, the provider, the simulated fix and both location permissions are all set
        // before the create menu is used.
        Engine.grantFeature("LocationTracking");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(59.91);
        fix.setLongitude(10.75);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(gps).simulateLocation(fix);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tapCreate("Task");
        // The user's acceptance is set after tapCreate and before the task form is awaited.
        Initializer.getInstance().getGlobalModel().getServiceContainer().getClientSettings().setUserAcceptedLocationTracking(true);
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        TaskCreateFragment fragment = AppDriver.waitFor(form, TaskCreateFragment.class);
        waitLong("the task form", () -> AppDriver.showsText(fragment.getView(), "Subject"));
        input(fragment.getView(), "Subject").setText("Visit the depot");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.waitUntil("the task saved", () -> entities().getTaskRepository().findByName("Visit the depot").size() == 1);
        // The latitude stored on the task must match the simulated fix to within 1e-9.
        assertEquals(59.91, entities().getTaskRepository().findByName("Visit the depot").get(0).getValue("latitude").asDouble(), 1e-9);
    }

    @Test
    public void aNewAppointmentFromTheCreateMenuIsSaved() {
        tapCreate("Appointment");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        AppointmentCreateFragment fragment = AppDriver.waitFor(form, AppointmentCreateFragment.class);
        waitLong("the appointment form", () -> AppDriver.showsText(fragment.getView(), "Subject"));
        input(fragment.getView(), "Subject").setText("Visit the plant");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.waitUntil("the appointment saved", () -> entities().getAppointmentRepository().findByName("Visit the plant").size() == 1);
    }

    @Test
    public void aNewContactFromTheCreateMenuIsSaved() {
        MainActivity main = tapCreate("Contact");
        assertTrue(tapItem(AppDriver.waitFor(main, AddNewContactNavFragment.class).getView(), "New contact"));
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        AddressbookCreateFragment fragment = AppDriver.waitFor(form, AddressbookCreateFragment.class);
        // The wait is for "Last name" rather than "First name"; the test then fills the first
        // name, last name and city.
        waitLong("the contact form", () -> AppDriver.showsText(fragment.getView(), "Last name"));
        input(fragment.getView(), "First name").setText("Nora");
        input(fragment.getView(), "Last name").setText("Lund");
        input(fragment.getView(), "City").setText("Bergen");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        // The contact is looked up by its full name, made of the first and last names.
        AppDriver.waitUntil("the contact saved", () -> entities().getContactRepository().findByName("Nora Lund").size() == 1);
        assertEquals("Bergen", entities().getContactRepository().findByName("Nora Lund").get(0).getCity());
    }

    @Test
    public void aNewLeadFromTheCreateMenuIsSaved() {
        tapCreate("Lead");
        AppDriver.waitForActivity(SettingsActivity.class); // the step chooser, which takes the only process's first step
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View decor = form.getWindow().getDecorView();
        waitLong("the lead form", () -> AppDriver.showsText(decor, "Name"));
        input(decor, "Name").setText("Solar panels for Greywater");
        AppDriver.clickText(decor, "Save");
        // The lead is found through the generic repository for the Lead class.
        AppDriver.waitUntil("the lead saved", () -> entities().getRepository(Lead.class).findByName("Solar panels for Greywater").size() == 1);
    }

    @Test
    public void aNewOpportunityWithAnAccountPickedInTheLookupIsSaved() {
        tapCreate("Opportunity");
        // The first SettingsActivity lists the pipelines. Once "Renewals" shows, the list is taken
        // as loaded and "New business" is tapped.
        View pipelines = AppDriver.waitForActivity(SettingsActivity.class).getWindow().getDecorView();
        AppDriver.waitUntil("the pipelines", () -> AppDriver.showsText(pipelines, "Renewals"));
        AppDriver.clickText(pipelines, "New business");
        AppDriver.waitForActivity(SettingsActivity.class); // the step chooser, which takes the pipeline's first step
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View decor = form.getWindow().getDecorView();
        waitLong("the opportunity form", () -> AppDriver.showsText(decor, "Add account"));
        input(decor, "Name").setText("Cold chain retrofit");
        // The closing date field opens a date dialog, and button1 accepts the date it proposes.
        input(decor, "Closing date").performClick();
        AppDriver.clickDialogButton(android.R.id.button1);
        // pick and done are the same helpers FormLookupsTest uses, applied to this form's decor
        // view.
        FormLookupsTest.done(FormLookupsTest.pick(decor, "Add account", "Castellan Foods"), form, "Castellan Foods");
        AppDriver.clickText(decor, "Save");
        AppDriver.waitUntil("the opportunity saved", () -> entities().getRepository(Opportunity.class).findByName("Cold chain retrofit").size() == 1);
        Opportunity saved = entities().getRepository(Opportunity.class).findByName("Cold chain retrofit").get(0);
        // The account picked in the lookup must be saved as the opportunity's primary account.
        assertEquals("Castellan Foods", saved.getPrimaryAccount().getAccount().getName());
    }

    @Test
    public void aLeadRenamedOnItsEditFormIsSaved() {
        // StepsTest.openLead supplies the lead's detail, and its Edit menu opens the form.
        AppDriver.clickMenu(StepsTest.openLead(), "Edit");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View decor = form.getWindow().getDecorView();
        waitLong("the lead form", () -> AppDriver.showsText(decor, "Cold storage for Blue Fjord"));
        AppDriver.findText(decor, "Cold storage for Blue Fjord").setText("Freezer fleet for Blue Fjord");
        AppDriver.clickText(decor, "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        // The lead is read back by its id to confirm the rename reached the store.
        assertEquals("Freezer fleet for Blue Fjord", ((Lead) DetailsTest.record("Lead", DetailsTest.COLD_STORAGE)).getName());
    }
}
