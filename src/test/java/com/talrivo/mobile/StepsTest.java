/*
 * Runs the detail screen's step actions end to end on a fixed 400x800 dp screen with native
 * graphics. Helpers open an opportunity or lead detail through ListsTest and DetailsTest and tap
 * an action in its toolbar menu. They wait for the SettingsActivity chooser or the
 * EditableFormActivity form that the action opens, pick or fill in what the step asks, and save.
 * The tests then fetch the record again through DetailsTest.record to check its stage and its won,
 * lost, archived or converted state. A closed form's result goes back to the detail through
 * SharingTest.returnResult, so the detail's menu can be checked for what the new state offers.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.SettingsActivity;
import com.talrivo.mobile.Fragments.EditForm.QualifyFormFragment;
import com.talrivo.mobile.Fragments.Lead.LeadMoveFragment;
import com.talrivo.mobile.Fragments.Lead.LeadPreviewFragment;
import com.talrivo.mobile.Fragments.Opportunity.LeadLooseFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyLooseFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyMoveFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyPreviewFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyWinFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Steps from a detail's action menu: an opportunity won, lost or moved, a lead moved, qualified or lost; a step that asks fields is reached through its form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StepsTest {
    /**
     * Id under which fleetTracking looks up the opportunity that openOpportunity opens.
     */
    static final String FLEET_TRACKING = "01000000-0000-4000-8000-000000000001";

    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    static EntityDetailActivity openOpportunity() {
        // Passes the default opportunity menu icon, the opportunity preview fragment and the
        // record's title to DetailsTest.openDetail.
        return DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_opportunity_default, OpptyPreviewFragment.class, "Blue Fjord fleet tracking");
    }

    /** On the detail, taps the menu action and waits for its form in fragment c. */
    static EditableFormActivity openStepForm(EntityDetailActivity detail, String action, Class<? extends androidx.fragment.app.Fragment> c) {
        // The menu tap must come first: the form activity it starts is what the wait below finds.
        AppDriver.clickMenu(detail, action);
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        // Waiting only for fragment c is not enough; its fields must also be built before the
        // caller taps Save.
        waitForBuiltForm(AppDriver.waitFor(form, c));
        return form;
    }

    /** Waits until the form's elements stand in its container: its Save shows while they are still being built. */
    static void waitForBuiltForm(androidx.fragment.app.Fragment form) {
        // A child count of zero in linearView means no element has been added yet.
        AppDriver.waitUntil("the form", () -> ((ViewGroup) form.getView().findViewById(R.id.linearView)).getChildCount() > 0);
    }

    /** Whether the detail's action menu offers the action. */
    static boolean offers(EntityDetailActivity detail, String action) {
        // Reads the toolbar's menu directly; an action that is absent or hidden under another
        // title gives false.
        Menu menu = ((Toolbar) detail.findViewById(R.id.main_toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Titles are CharSequence, so contentEquals compares text without needing a String.
            if (action.contentEquals(menu.getItem(i).getTitle())) {
                return true;
            }
        }
        return false;
    }

    static Opportunity fleetTracking() {
        // Called afresh for every assertion below, so no check relies on an object fetched before
        // the change.
        return (Opportunity) DetailsTest.record("Opportunity", FLEET_TRACKING);
    }

    @Test
    public void wonFromTheDetailWinsTheOpportunityThenArchived() {
        EntityDetailActivity detail = openOpportunity();
        // An open opportunity offers Won and Lost but not Archive; after winning, the test checks
        // the reverse.
        assertTrue(offers(detail, "Won") && offers(detail, "Lost") && !offers(detail, "Archive"));
        EditableFormActivity form = openStepForm(detail, "Won", OpptyWinFragment.class);
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        assertTrue(fleetTracking().isWon());
        // Winning also places the opportunity on its pipeline's final step.
        assertTrue(fleetTracking().getStage().isFinalStep());
        // Back on the detail, a won opportunity is only archived.
        SharingTest.returnResult(form, detail);
        // Waits instead of asserting at once, because the menu is checked only after the returned
        // result has been handled.
        AppDriver.waitUntil("the menu for a won opportunity", () -> offers(detail, "Archive"));
        assertFalse(offers(detail, "Won") || offers(detail, "Lost"));
        AppDriver.clickMenu(detail, "Archive");
        // Archive asks for confirmation; button1 is the positive button.
        AppDriver.clickDialogButton(android.R.id.button1);
        // Archiving closes the detail.
        AppDriver.waitUntil("the detail closes", detail::isFinishing);
        assertTrue(fleetTracking().isArchived());
    }

    @Test
    public void lostFromTheDetailLosesTheOpportunityWithItsReason() throws Exception {
        EditableFormActivity form = openStepForm(openOpportunity(), "Lost", OpptyLooseFragment.class);
        // Tapping the Lost reason input opens a popup list; the item picked sets the enum value
        // read back through reason_of_close_id.
        FormsTest.input(form.getWindow().getDecorView(), "Lost reason").performClick();
        DetailsTest.clickPopupItem(form, "Chose a competitor");
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        assertTrue(fleetTracking().isLost());
        assertEquals("Chose a competitor", fleetTracking().getValueByApiName("reason_of_close_id").asEnumItem().getLabel());
    }

    static EntityDetailActivity openLead() {
        // The same lead, Cold storage for Blue Fjord, is fetched by coldStorage under
        // DetailsTest.COLD_STORAGE.
        return DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Cold storage for Blue Fjord");
    }

    /** Waits for the chooser screen the app opened and taps the row showing text. */
    static SettingsActivity choose(String text) {
        // The chooser's rows may appear after the screen opens, so the row is awaited before the
        // tap.
        SettingsActivity screen = AppDriver.waitForActivity(SettingsActivity.class);
        View root = screen.getWindow().getDecorView();
        AppDriver.waitUntil(text + " listed", () -> AppDriver.showsText(root, text));
        AppDriver.clickText(root, text);
        return screen;
    }

    @Test
    public void aLeadMovedFromTheMenuIsOnItsNewStep() {
        // Greywater tool rental is moved to the step 1. New; that step asks no field, so the
        // choice alone completes the move, unlike Contacted below.
        AppDriver.clickMenu(DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_lead_default, LeadPreviewFragment.class, "Greywater tool rental"), "Change lead process");
        SettingsActivity steps = choose("1. New");
        // No form follows, so the chooser closing marks the end of the move.
        AppDriver.waitUntil("the chooser closes", steps::isFinishing);
        assertEquals("New", ((Lead) DetailsTest.record("Lead", "d1000000-0000-4000-8000-000000000002")).getStage().getName());
    }

    static Lead coldStorage() {
        return (Lead) DetailsTest.record("Lead", DetailsTest.COLD_STORAGE);
    }

    /** Waits for the form the app opened in fragment c, fills in its Description and saves: the form, once it closes. */
    static EditableFormActivity fillDescriptionAndSave(Class<? extends androidx.fragment.app.Fragment> c, String text) {
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        AppDriver.waitFor(form, c);
        View decor = form.getWindow().getDecorView();
        // The Description label is the sign that the step's fields have been added.
        FormsTest.waitLong("the asked field", () -> AppDriver.showsText(decor, "Description"));
        // A text area takes its stored value in the background and shows its progress bar until then (its input is off).
        AppDriver.waitUntil("the field's value", () -> {
            // Climbs from the input through its parents to the first view that contains a
            // progress_bar, the element holding both.
            View element = FormsTest.input(decor, "Description");
            while (element.findViewById(R.id.progress_bar) == null) {
                element = (View) element.getParent();
            }
            // The value is loaded once that progress bar is no longer visible.
            return element.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE;
        });
        // Text is set only after loading ends, because the input is off while the value loads.
        FormsTest.input(decor, "Description").setText(text);
        AppDriver.clickText(decor, "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        return form;
    }

    @Test
    public void aStepThatAsksAFieldIsReachedThroughTheMoveForm() throws Exception {
        AppDriver.clickMenu(openLead(), "Change lead process");
        choose("2. Contacted");
        // Choosing Contacted does not move the lead yet: the step asks a field, so the stage stays
        // New until the move form is saved.
        assertEquals("New", coldStorage().getStage().getName());
        fillDescriptionAndSave(LeadMoveFragment.class, "Visit on Tuesday");
        assertEquals("Contacted", coldStorage().getStage().getName());
        // The field filled in on the move form is stored on the lead along with the new stage.
        assertEquals("Visit on Tuesday", coldStorage().getValueByApiName("description").asString());
    }

    @Test
    public void anOpportunityMovedToAnotherPipelineFillsWhatItsStepAsks() {
        AppDriver.clickMenu(openOpportunity(), "Change pipeline");
        // A pipeline change is chosen in two screens, first the pipeline and then its step.
        choose("Renewals");
        choose("1. Review");
        // Until the form is saved, the opportunity keeps its old stage, Propose.
        assertEquals("Propose", fleetTracking().getStage().getName());
        fillDescriptionAndSave(OpptyMoveFragment.class, "Renewal of the fleet contract");
        assertEquals("Review", fleetTracking().getStage().getName());
    }

    @Test
    public void aLostLeadIsClosedWithItsReasonAndReactivated() throws Exception {
        EntityDetailActivity detail = openLead();
        AppDriver.clickMenu(detail, "Lost");
        // Losing the lead asks Description, and the reason typed there is stored in the lead's
        // description.
        EditableFormActivity form = fillDescriptionAndSave(LeadLooseFragment.class, "Chose a competitor");
        assertTrue(coldStorage().isLost());
        assertEquals("Chose a competitor", coldStorage().getValueByApiName("description").asString());
        // Back on the detail, a lost lead is reactivated.
        SharingTest.returnResult(form, detail);
        // The menu of a lost lead offers Reactivate once the returned result has been handled.
        AppDriver.waitUntil("the menu for a lost lead", () -> offers(detail, "Reactivate"));
        AppDriver.clickMenu(detail, "Reactivate");
        // A reactivated lead is neither lost nor archived.
        assertFalse(coldStorage().isLost() || coldStorage().isArchived());
    }

    @Test
    public void aQualifiedLeadBecomesAnOpportunityWithItsAccount() {
        AppDriver.clickMenu(openLead(), "Qualify");
        // Qualifying asks for the new opportunity's pipeline and then its step.
        choose("New business");
        choose("2. Propose");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        // The qualify form must be fully built before Save, as in openStepForm.
        waitForBuiltForm(AppDriver.waitFor(form, QualifyFormFragment.class));
        View decor = form.getWindow().getDecorView();
        AppDriver.clickText(decor, "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        // Saving opens the detail of the new opportunity.
        EntityDetailActivity opportunity = AppDriver.waitForActivity(EntityDetailActivity.class);
        AppDriver.waitUntil("the opportunity", () -> AppDriver.showsText(opportunity.getWindow().getDecorView(), "Cold storage for Blue Fjord"));
        // The lead no longer exists; an opportunity with the same id now holds the chosen step and
        // the lead's account.
        assertNull(DetailsTest.record("Lead", DetailsTest.COLD_STORAGE));
        Opportunity qualified = (Opportunity) DetailsTest.record("Opportunity", DetailsTest.COLD_STORAGE);
        assertEquals("Propose", qualified.getStage().getName());
        assertEquals("Blue Fjord Logistics", qualified.getPrimaryAccount().getAccount().getName());
    }
}
