/*
 * Robolectric tests of two form features. First is the similar-records check, which runs when a
 * new account's or contact's name field loses focus and shows a banner that leads to a lookup of
 * the matches. Second are an opportunity's Won and Lost step forms, whose switch and task lookup
 * decide which open tasks are completed. Helpers open a create form from the main create menu,
 * type into an input and leave it, answer the latest dialog, and open the similar-records lookup.
 * Results are checked through the account repository's name search and the tasks' statuses.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Activities.MainActivity;
import com.talrivo.mobile.Elements.Forms.AdvancedSwitchWithText;
import com.talrivo.mobile.Elements.Lists.ListItems.TaskLostWonItemChecked;
import com.talrivo.mobile.Fragments.EditForm.AddressbookCreateFragment;
import com.talrivo.mobile.Fragments.Lookup.LostWonCompleteTasksLookupFragment;
import com.talrivo.mobile.Fragments.Lookup.SimilarEntitiesLookupFragment;
import com.talrivo.mobile.Fragments.Navigation.AddNewAccountNavFragment;
import com.talrivo.mobile.Fragments.Navigation.AddNewContactNavFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyLooseFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyWinFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The duplicate check of a new account or contact (the similar records' screen), and the open tasks completed when an opportunity is won or lost. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class SimilarAndOpenTasksTest {
    /**
     * Id of the opportunity's task about the proposal; both opportunity tests read its status.
     */
    private static final String SEND_PROPOSAL = "11000000-0000-4000-8000-000000000001";

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** Opens the create menu's item ("Account", "Contact") and its new record's form, showing label. */
    private static EditableFormActivity newRecordForm(String item, Class<? extends androidx.fragment.app.Fragment> menu, String entry, String label) {
        MainActivity main = FormsTest.tapCreate(item);
        // The menu entry must be found and tapped, or the test fails here before any form is
        // awaited.
        assertTrue(FormsTest.tapItem(AppDriver.waitFor(main, menu).getView(), entry));
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View root = AppDriver.waitFor(form, AddressbookCreateFragment.class).getView();
        // waitLong gives the form's fields time to load before any input is looked up.
        FormsTest.waitLong("the form", () -> AppDriver.showsText(root, label));
        return form;
    }

    /** Types text into the input and leaves it, as the user moving on: the check runs. */
    private static void type(TextView input, String text) {
        // Focus is set before the text and cleared after it, so the field sees the user leave it
        // and starts the check; idle then runs the check's queued work.
        input.requestFocus();
        input.setText(text);
        input.clearFocus();
        AppDriver.idle();
    }

    /** Waits for the app's question holding part and taps the button. */
    private static void answer(String part, int button) {
        Dialog[] dialog = new Dialog[1];
        // The dialog must be the latest one, showing, and must contain the text; button1 is its
        // positive button and button2 its negative one.
        AppDriver.waitUntil("the question " + part, () -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing()
                && AppDriver.showsText(dialog[0].getWindow().getDecorView(), part));
        AppDriver.click(dialog[0].getWindow().getDecorView(), button);
    }

    private static int accountsNamed(String name) {
        // Number of accounts the repository's name search returns; the tests compare it before and
        // after saving.
        return FormsTest.entities().getAccountRepository().findByName(name).size();
    }

    /** From the banner, opens the similar records' screen and waits for the record named name. */
    private static LookupActivity viewSimilar(View form, String banner, String name) {
        AppDriver.waitUntil("the similar records' banner", () -> AppDriver.showsText(form, banner));
        AppDriver.clickText(form, "View");
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        AppDriver.waitFor(lookup, SimilarEntitiesLookupFragment.class);
        AppDriver.waitUntil("the similar record", () -> AppDriver.showsText(lookup.getWindow().getDecorView(), name));
        return lookup;
    }

    @Test
    public void aSimilarAccountOpenedFromTheCheckReplacesTheNewOne() {
        EditableFormActivity activity = newRecordForm("Account", AddNewAccountNavFragment.class, "New account", "Name");
        View form = activity.getWindow().getDecorView();
        type(FormsTest.input(form, "Name"), "Blue Fjord");
        // The banner's text carries the number of matches, here one.
        LookupActivity lookup = viewSimilar(form, "1 similar Accounts found", "Blue Fjord Logistics");
        AppDriver.clickText(lookup.getWindow().getDecorView(), "Blue Fjord Logistics");
        // button1 accepts, so the new record is dropped and the existing account opens.
        answer("Cancel the new record and open this one?", android.R.id.button1);
        AppDriver.waitUntil("the lookup closes", lookup::isFinishing);
        SharingTest.returnResult(lookup, activity);
        EntityDetailActivity detail = AppDriver.waitForActivity(EntityDetailActivity.class);
        AppDriver.waitUntil("the existing account", () -> AppDriver.showsText(detail.getWindow().getDecorView(), "Blue Fjord Logistics"));
        // Still one: the typed account was never saved.
        assertEquals(1, accountsNamed("Blue Fjord"));
    }

    @Test
    public void savingDespiteASimilarAccountAsksFirst() {
        View form = newRecordForm("Account", AddNewAccountNavFragment.class, "New account", "Name").getWindow().getDecorView();
        type(FormsTest.input(form, "Name"), "Blue Fjord");
        AppDriver.clickText(form, "Save");
        // button2 declines, so nothing is saved and the count stays at 1.
        answer("Save anyway?", android.R.id.button2);
        assertEquals(1, accountsNamed("Blue Fjord"));
        // The form ignores a second tap on Save within half a second.
        long asked = System.currentTimeMillis();
        // Waits until more than 500 ms have passed since the first answer and Save is enabled; an
        // earlier tap would be ignored and no dialog would come.
        AppDriver.waitUntil("Save enabled again", () -> AppDriver.findText(form, "Save").isEnabled() && System.currentTimeMillis() - asked > 500);
        AppDriver.clickText(form, "Save");
        answer("Save anyway?", android.R.id.button1);
        // Accepting saves the new account next to the existing one, giving 2.
        AppDriver.waitUntil("the new account saved", () -> accountsNamed("Blue Fjord") == 2);
    }

    @Test
    public void aSimilarContactIsFoundByItsWholeName() {
        View form = newRecordForm("Contact", AddNewContactNavFragment.class, "New contact", "Last name").getWindow().getDecorView();
        // Both name parts are typed, and each one triggers the check when left; the banner then
        // names the whole match.
        type(FormsTest.input(form, "First name"), "Luc");
        type(FormsTest.input(form, "Last name"), "Moreau");
        viewSimilar(form, "1 similar Contacts found", "Luc Moreau");
    }

    @Test
    public void tasksLeftOutOnTheLookupStayOpenWhenTheOpportunityIsWon() {
        EditableFormActivity form = StepsTest.openStepForm(StepsTest.openOpportunity(), "Won", OpptyWinFragment.class);
        View decor = form.getWindow().getDecorView();
        AppDriver.waitUntil("the tasks switch", () -> AppDriver.showsText(decor, "Complete all tasks"));
        // Tapping the switch's label opens the lookup of the opportunity's open tasks.
        AppDriver.clickText(decor, "Complete all tasks");
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        AppDriver.waitFor(lookup, LostWonCompleteTasksLookupFragment.class);
        View list = lookup.getWindow().getDecorView();
        AppDriver.waitUntil("the open tasks", () -> AppDriver.showsText(list, "Send proposal to Blue Fjord") && AppDriver.showsText(list, "Call Luc about samples"));
        View row = AppDriver.findText(list, "Call Luc about samples");
        // Climbs from the text view to its row item, so the click reaches that row's own checkbox.
        while (!(row instanceof TaskLostWonItemChecked)) {
            row = (View) row.getParent();
        }
        // Ticking this row's checkbox leaves this task out, so only the other task is completed.
        AppDriver.click(row, R.id.item_checkBox);
        AppDriver.clickText(list, "Done");
        AppDriver.waitUntil("the lookup closes", lookup::isFinishing);
        SharingTest.returnResult(lookup, form);
        // Once the result arrives, the switch's text changes to the chosen-tasks wording.
        AppDriver.waitUntil("the switch's choice", () -> AppDriver.showsText(decor, "Choose tasks to complete"));
        AppDriver.clickText(decor, "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        // The task that stayed chosen is completed, while the one left out keeps InProgress.
        AppDriver.waitUntil("the chosen task completed", () -> DetailsTest.status(SEND_PROPOSAL) == TaskStatusEnum.Completed);
        assertTrue(StepsTest.fleetTracking().isWon());
        assertEquals(TaskStatusEnum.InProgress, DetailsTest.status(DetailsTest.CALL_LUC));
    }

    @Test
    public void withTheSwitchOffALostOpportunityLeavesItsTasksOpen() {
        EditableFormActivity form = StepsTest.openStepForm(StepsTest.openOpportunity(), "Lost", OpptyLooseFragment.class);
        View decor = form.getWindow().getDecorView();
        AppDriver.waitUntil("the tasks switch", () -> AppDriver.showsText(decor, "Complete all tasks"));
        View element = AppDriver.findText(decor, "Complete all tasks");
        // Climbs to the switch element that holds the label, so the click reaches its own switch.
        while (!(element instanceof AdvancedSwitchWithText)) {
            element = (View) element.getParent();
        }
        // Turns the switch off, so no tasks are to be completed when the opportunity is lost.
        AppDriver.click(element, R.id.normal_switch);
        AppDriver.clickText(decor, "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        assertTrue(StepsTest.fleetTracking().isLost());
        // Both tasks keep their earlier statuses, NotStarted and InProgress.
        assertEquals(TaskStatusEnum.NotStarted, DetailsTest.status(SEND_PROPOSAL));
        assertEquals(TaskStatusEnum.InProgress, DetailsTest.status(DetailsTest.CALL_LUC));
    }
}
