/*
 * Robolectric tests of the opportunity edit form and of the quick-create dialog reached from its
 * account lookup. editOpportunity opens the fleet tracking opportunity through StepsTest, presses
 * Edit, and waits for LogEntityEditFragment and the record's name. refusedQuickAccount opens the
 * account lookup, presses the add button, and saves the quick form empty, leaving that dialog as
 * Robolectric's latest one. Tests reach dialogs through ShadowDialog.getLatestDialog, so the order
 * in which dialogs open matters. An error popup opened from right_icon becomes the latest dialog
 * in the quick form's place. Results are checked on the stored opportunity or account repository
 * after saving.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Fragments.EditForm.LogEntityEditFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The opportunity's edit form (LogEntityEditFragment) and the quick-create dialog a lookup opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class QuickFormsTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /** The opportunity's Edit: its form, waited until it shows the record's name. */
    static EditableFormActivity editOpportunity() {
        AppDriver.clickMenu(StepsTest.openOpportunity(), "Edit");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        AppDriver.waitFor(form, LogEntityEditFragment.class);
        FormsTest.waitLong("the opportunity form", () -> AppDriver.showsText(form.getWindow().getDecorView(), "Blue Fjord fleet tracking"));
        return form;
    }

    @Test
    public void anOpportunityEditedWithoutItsNameIsRefusedThenSaved() {
        EditableFormActivity form = editOpportunity();
        View decor = form.getWindow().getDecorView();
        // Clearing the name and saving keeps the form open and shows the right_icon error marker.
        AppDriver.findText(decor, "Blue Fjord fleet tracking").setText("");
        AppDriver.clickText(decor, "Save");
        AppDriver.waitUntil("the name's error", () -> decor.findViewById(R.id.right_icon).isShown());
        assertFalse(form.isFinishing());
        // Tapping the error marker opens a dialog with the field's message; it is dismissed before
        // the name is filled in.
        AppDriver.click(decor, R.id.right_icon);
        assertTrue(AppDriver.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Fill in this field."));
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.idle();
        // The field is found by its label "Name" because the old name text is no longer there to
        // search for.
        FormsTest.input(decor, "Name").setText("Blue Fjord fleet telematics");
        AppDriver.clickText(decor, "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        assertEquals("Blue Fjord fleet telematics", StepsTest.fleetTracking().getName());
    }

    @Test
    public void anAccountQuickCreatedInTheOpportunitysLookupIsSavedAndLinked() {
        EditableFormActivity form = editOpportunity();
        View decor = form.getWindow().getDecorView();
        LookupActivity lookup = refusedQuickAccount(decor);
        View list = lookup.getWindow().getDecorView();
        // Captured before right_icon is tapped. After that the error popup is the latest dialog,
        // and the quick form could no longer be reached through getLatestDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View quick = dialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        AppDriver.click(quick, R.id.right_icon);
        assertTrue(AppDriver.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Fill in this field."));
        ShadowDialog.getLatestDialog().dismiss();
        FormsTest.input(quick, "Name").setText("Fjord Wind Farms");
        // With a name filled in, the positive button closes the dialog, and exactly one account
        // named "Fjord Wind Farms" is saved.
        AppDriver.click(quick, android.R.id.button1);
        AppDriver.waitUntil("the dialog closes", () -> !dialog.isShowing());
        AppDriver.waitUntil("the account saved", () -> FormsTest.entities().getAccountRepository().findByName("Fjord Wind Farms").size() == 1);
        // The new account is ticked in the lookup; Done puts it on the opportunity.
        AppDriver.waitUntil("the new account in the lookup", () -> AppDriver.showsText(list, "Fjord Wind Farms"));
        AppDriver.clickText(list, "Done");
        AppDriver.waitUntil("the lookup closes", lookup::isFinishing);
        SharingTest.returnResult(lookup, form);
        AppDriver.waitUntil("the account on the form", () -> AppDriver.showsText(decor, "Fjord Wind Farms"));
        AppDriver.clickText(decor, "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        Collection<LeadOpptyAccountRelation> links = StepsTest.fleetTracking().getAccountRelations();
        // Links are read by index with at(i) and OR-ed together. The new account must be linked
        // somewhere in the list; other links may also exist.
        boolean linked = false;
        for (int i = 0; i < links.size(); i++) {
            linked |= links.at(i).getAccount().getName().equals("Fjord Wind Farms");
        }
        assertTrue(linked);
    }

    /**
     * In the opportunity form (its decor): the account lookup's quick form, saved without its required name, so the
     * dialog stays (the latest dialog) and the field tells why; the lookup.
     */
    private static LookupActivity refusedQuickAccount(View decor) {
        AppDriver.clickText(decor, "Add account");
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        View list = lookup.getWindow().getDecorView();
        // Waits for the floating add button to show before tapping it.
        AppDriver.waitUntil("the add button", () -> list.findViewById(R.id.fab_add_button).isShown());
        AppDriver.click(list, R.id.fab_add_button);
        // The null check comes first because no dialog may exist yet. The quick form is recognised
        // by its "Name" label.
        FormsTest.waitLong("the quick form", () -> ShadowDialog.getLatestDialog() != null
                && AppDriver.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Name"));
        View quick = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppDriver.click(quick, android.R.id.button1);
        // Both must hold: the error marker is shown, and the positive button is enabled again.
        // Together they mean the refused save has finished and the dialog is still open.
        AppDriver.waitUntil("the name's error", () -> quick.findViewById(R.id.right_icon).isShown()
                && quick.findViewById(android.R.id.button1).isEnabled());
        return lookup;
    }

    @Test
    public void aContactTappedInTheOpportunityFormOpensTheSalesRolePicker() {
        EditableFormActivity form = editOpportunity();
        View decor = form.getWindow().getDecorView();
        FormsTest.waitLong("the opportunity's contact", () -> AppDriver.showsText(decor, "Ingrid Solheim"));
        AppDriver.clickText(decor, "Ingrid Solheim");
        // The checks short-circuit in order: a dialog exists, it is showing, and it is the sales
        // role picker. "Decision maker" is then expected among its choices.
        AppDriver.waitUntil("the sales role picker", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Add sales role"));
        assertTrue(AppDriver.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Decision maker"));
    }

    @Test
    public void aQuickCreateDialogRefusedOnSaveStillClosesOnBack() {
        EditableFormActivity form = editOpportunity();
        View decor = form.getWindow().getDecorView();
        refusedQuickAccount(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back goes straight to Dialog.onBackPressed. The test expects the refused save not to
        // keep the dialog from closing.
        dialog.onBackPressed();
        AppDriver.idle();
        AppDriver.waitUntil("the dialog closes", () -> !dialog.isShowing());
    }

    @Test
    public void aRankingCutToItsPercentSignShowsOnePercent() {
        EditableFormActivity form = editOpportunity();
        View decor = form.getWindow().getDecorView();
        FormsTest.waitLong("the ranking", () -> AppDriver.showsText(decor, "4%"));
        // Replacing "4%" with a bare "%" leaves no number. The field is expected to fall back to
        // 1%, so findText("1%") becomes non-null.
        AppDriver.findText(decor, "4%").setText("%");
        AppDriver.idle();
        AppDriver.waitUntil("the ranking back at 1%", () -> AppDriver.findText(decor, "1%") != null);
    }
}
