/*
 * Binds a priority dropdown to the help-and-support model's current ticket. A pull turns the
 * ticket priority's numeric value into the selected ID string and then derives the item name. A
 * selection saves the chosen item's ID back through savePriority.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.util.Log;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.HelpAndSupportModel;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;

public class SupportPriorityDDFillStrategy extends DropDownFillStrategy {

    @Override
    public void pullElementValue() {
        if(this.getDataModel() instanceof HelpAndSupportModel) {
            // A priority whose getValue is 2 becomes "2"; with any other model type stringValue
            // keeps its previous content.
            this.stringValue = "" + ((HelpAndSupportModel)this.getDataModel()).getCurrentTicket().priority.getValue();
        }
        // Called on every pull, so the name is refreshed even when the model is not a
        // HelpAndSupportModel.
        fillItemName();
    }

    /**
     * Receives an selected item from the DD element and saves its ID as the ticket priority
     */
    @Override
    public void onElementValueChange(){
        if(fieldData == null || !(element instanceof DropDownFormElement)) {
            return;
        }
        Log.i("ActivityTypeFillStr", "onElementValueChange()");
        DropDownFormElement dropDownElement = (DropDownFormElement) element;
        CheckedItem selItem = dropDownElement.getSelectedItem();
        // With no selected item nothing is saved.
        if(this.getDataModel() instanceof HelpAndSupportModel && selItem != null) {
            ((HelpAndSupportModel)getDataModel()).savePriority(selItem.getId());
        }
    }
}
