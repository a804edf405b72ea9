/*
 * Robolectric tests of an opportunity's product lines, driven through the opportunity edit form
 * and checked on the stored record. Most tests start from editCastellan, which opens the Castellan
 * kitchen sensors opportunity from the opportunity list and presses Edit. They commit with save,
 * then reread the record through castellan, which looks it up by a fixed id. When a child screen
 * finishes (a line's own form or the products lookup), SharingTest.returnResult hands its result
 * to the parent form. Only after that does the test wait for the parent to show the change.
 * editText pulls the text box out of a wrapped input view.
 */
package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpptyProductRelation;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Elements.Forms.Dropdowns.FormPriceListDropDownEnhanced;
import com.talrivo.mobile.Elements.Lists.FormProductAndServiceListElement;
import com.talrivo.mobile.Fragments.EditForm.PLIFormFragment;
import com.talrivo.mobile.Fragments.Opportunity.OpptyPreviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

/** An opportunity's product lines: added in the products lookup, edited on their own form, removed, priced from a price list; its value from them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class ProductLinesTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

    /**
     * Depth-first search that returns the first EditText in v's subtree, with v itself checked
     * first, or null when there is none. For example, a group holding a label and a wrapper around
     * an EditText yields that inner EditText. The loop condition tests instanceof on each round,
     * so a view that is not a group ends the loop at once.
     */
    static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The edit form of Castellan kitchen sensors, whose one line is 10 tracking units at 1,500 (its value: 13,500). */
    static EditableFormActivity editCastellan() {
        // Opens the main screen, picks the opportunity list from the menu, and opens the named
        // record in its preview fragment.
        EntityDetailActivity detail = DetailsTest.openDetail(ListsTest.openMain(), R.id.icon_menu_opportunity_default,
                OpptyPreviewFragment.class, "Castellan kitchen sensors");
        AppDriver.clickMenu(detail, "Edit");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        // Waits with FormsTest.waitLong for the product name "Tracking unit", the sign that the
        // product line has shown on the form.
        FormsTest.waitLong("the line", () -> AppDriver.showsText(form.getWindow().getDecorView(), "Tracking unit"));
        return form;
    }

    static Opportunity castellan() {
        // Each call looks the opportunity up again by its fixed id. Tests call it after save, or
        // while polling, to see what was stored.
        return (Opportunity) DetailsTest.record("Opportunity", "01000000-0000-4000-8000-000000000002");
    }

    static void save(EditableFormActivity form) {
        // Later checks run only once the form is finishing after Save; a refused save would leave
        // this wait unmet.
        AppDriver.clickText(form.getWindow().getDecorView(), "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
    }

    @Test
    public void aLineOpenedFromTheFormSavesItsNewQuantity() {
        EditableFormActivity form = editCastellan();
        View decor = form.getWindow().getDecorView();
        // Tapping the line opens a second EditableFormActivity above the opportunity form. It
        // hosts PLIFormFragment, the line's own form.
        AppDriver.clickText(decor, "Tracking unit");
        EditableFormActivity line = AppDriver.waitForActivity(EditableFormActivity.class);
        AppDriver.waitFor(line, PLIFormFragment.class);
        View lineDecor = line.getWindow().getDecorView();
        FormsTest.waitLong("the line's form", () -> AppDriver.showsText(lineDecor, "Quantity"));
        FormsTest.input(lineDecor, "Quantity").setText("12");
        save(line);
        // The line form's result goes back to the opportunity form, which then shows "12.0 pcs".
        // The stored quantity is asserted only after the opportunity form is saved as well.
        SharingTest.returnResult(line, form);
        AppDriver.waitUntil("the line's new quantity", () -> AppDriver.showsText(decor, "12.0 pcs"));
        save(form);
        assertEquals(12.0, castellan().getProducts()[0].getQuantity(), 0);
    }

    @Test
    public void aLineRemovedOnTheFormIsGone() {
        EditableFormActivity form = editCastellan();
        // The delete button of the product list element asks for confirmation, and button1 is the
        // dialog's positive button.
        AppDriver.click(DetailsTest.find(form.getWindow().getDecorView(), FormProductAndServiceListElement.class), R.id.list_button_set_delete);
        AppDriver.clickDialogButton(android.R.id.button1);
        AppDriver.waitUntil("the line gone", () -> !AppDriver.showsText(form.getWindow().getDecorView(), "Tracking unit"));
        save(form);
        assertEquals(0, castellan().getProducts().length);
    }

    @Test
    public void aPriceListChosenWithResetPricesPricesTheLinesFromIt() {
        EditableFormActivity form = editCastellan();
        AppDriver.click(DetailsTest.find(form.getWindow().getDecorView(), FormPriceListDropDownEnhanced.class), R.id.input_text);
        // Picks position 1 in the price-list popup, then accepts the dialog that follows. Per the
        // test name, that dialog resets the prices.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        AppDriver.idle();
        AppDriver.clickDialogButton(android.R.id.button1);
        // Polled before Save is pressed, so the stored line price changes from 1,500 to 1,200
        // while the form is still open. The price list's name is checked after saving.
        AppDriver.waitUntil("the price list's price", () -> castellan().getProducts()[0].getPrice() == 1200);
        save(form);
        assertEquals("Partner prices", castellan().getPriceList().getName());
    }

    @Test
    public void theValueUpdatedFromTheProductsIsTheirTotal() {
        EditableFormActivity form = editCastellan();
        AppDriver.clickText(form.getWindow().getDecorView(), "Update the value from the products");
        save(form);
        // editCastellan's record holds a value of 13,500. The update replaces it with the lines'
        // total, 10 × 1,500 = 15,000.
        assertEquals(15000.0, castellan().getOpportunityValue().foreignCurrencyValue, 0);
    }

    @Test
    public void withTheValueFromTheProductsAutomaticallyOnItFollowsARemovedLine() {
        EditableFormActivity form = editCastellan();
        View decor = form.getWindow().getDecorView();
        // Switching automatic updates on rewrites the stored value to 15,000 (10 × 1,500) before
        // any save. Removing the only line then brings it to 0, and the automatic flag stays
        // stored as true.
        AppDriver.clickText(decor, "Update the value from the products automatically");
        AppDriver.waitUntil("the value follows", () -> castellan().getOpportunityValue().foreignCurrencyValue == 15000);
        AppDriver.click(DetailsTest.find(decor, FormProductAndServiceListElement.class), R.id.list_button_set_delete);
        AppDriver.clickDialogButton(android.R.id.button1);
        AppDriver.waitUntil("the line gone", () -> !AppDriver.showsText(decor, "Tracking unit"));
        save(form);
        assertTrue(castellan().getOpptyValueAutoUpdate());
        assertEquals(0.0, castellan().getOpportunityValue().foreignCurrencyValue, 0);
    }

    @Test
    public void aProductAddedWithAQuantityOnTheOpportunityFormIsAProductLine() {
        // Uses the fleet tracking opportunity from StepsTest instead of Castellan; after the save
        // it is expected to hold exactly one line.
        AppDriver.clickMenu(StepsTest.openOpportunity(), "Edit");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View decor = form.getWindow().getDecorView();
        FormsTest.waitLong("the products", () -> DetailsTest.find(decor, FormProductAndServiceListElement.class) != null);
        // itemButton on the product list element opens the products lookup.
        AppDriver.click(DetailsTest.find(decor, FormProductAndServiceListElement.class), R.id.itemButton);
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        View list = lookup.getWindow().getDecorView();
        AppDriver.waitUntil("the products", () -> AppDriver.showsText(list, "Tracking unit"));
        AppDriver.clickText(list, "Tracking unit");
        // Tapping a product in the lookup raises a quantity dialog. editText is used because the
        // input_quantity view may wrap its EditText rather than be one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        editText(dialog.findViewById(R.id.input_quantity)).setText("3");
        AppDriver.clickDialogButton(android.R.id.button1);
        // Done closes the lookup; its result must be returned to the form before the new line
        // shows there.
        AppDriver.clickText(list, "Done");
        AppDriver.waitUntil("the lookup closes", lookup::isFinishing);
        SharingTest.returnResult(lookup, form);
        AppDriver.waitUntil("the line on the form", () -> AppDriver.showsText(decor, "Tracking unit"));
        AppDriver.clickText(decor, "Save");
        AppDriver.waitUntil("the form closes", form::isFinishing);
        OpptyProductRelation[] lines = StepsTest.fleetTracking().getProducts();
        assertEquals(1, lines.length);
        assertEquals("Tracking unit", lines[0].getProduct().getName());
        assertEquals(3.0, lines[0].getQuantity(), 0);
    }
}
