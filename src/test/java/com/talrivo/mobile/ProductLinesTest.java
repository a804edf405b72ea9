package com.talrivo.mobile;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talrivo.libpipeliner.entity.OpptyProductRelation;
import com.talrivo.mobile.Activities.EditableFormActivity;
import com.talrivo.mobile.Activities.LookupActivity;
import com.talrivo.mobile.Elements.Lists.FormProductAndServiceListElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** An opportunity's product lines: picked in the products lookup with a quantity, kept in the store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class ProductLinesTest {
    @After
    public void cleanup() {
        AppDriver.cleanup();
    }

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

    @Test
    public void aProductAddedWithAQuantityOnTheOpportunityFormIsAProductLine() {
        AppDriver.clickMenu(StepsTest.openOpportunity(), "Edit");
        EditableFormActivity form = AppDriver.waitForActivity(EditableFormActivity.class);
        View decor = form.getWindow().getDecorView();
        FormsTest.waitLong("the products", () -> DetailsTest.find(decor, FormProductAndServiceListElement.class) != null);
        AppDriver.click(DetailsTest.find(decor, FormProductAndServiceListElement.class), R.id.itemButton);
        LookupActivity lookup = AppDriver.waitForActivity(LookupActivity.class);
        View list = lookup.getWindow().getDecorView();
        AppDriver.waitUntil("the products", () -> AppDriver.showsText(list, "Tracking unit"));
        AppDriver.clickText(list, "Tracking unit");
        Dialog dialog = ShadowDialog.getLatestDialog();
        editText(dialog.findViewById(R.id.input_quantity)).setText("3");
        AppDriver.clickDialogButton(android.R.id.button1);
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
