/*
 * Binds a drop-down element to a field that holds an item id. On pull, getStringValue reads that
 * id: for an association field it is the associated entity's uuid, otherwise the stored string.
 * fillItemName then asks the DropDownStrategy for the item's display name. fillElementValue
 * selects the item by id. If the id is not among the items, it shows the name as invalid-item
 * text. Emptiness is judged by the id text rather than by the raw FieldValue.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies;

import android.text.TextUtils;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Elements.Forms.DropDownFormElement;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategy;

import java.util.List;

public class DropDownFillStrategy extends FillStrategy implements ElementFillStrategy {
    protected String stringValue;
    protected String itemName;

    @Override
    public void pullElementValue() {
        super.pullElementValue();
        stringValue = getStringValue();
        fillItemName();
    }

    @Override
    protected void fillDataEmptiness() {
        // A blank id counts as no data even if the FieldValue itself is not empty.
        hasNoData = TextUtils.isEmpty(stringValue);
    }

    @Override
    public String getStringValue() {
        if (fieldData == null || fieldData.globalId == null || fieldData.entityData == null) {
            return null;
        }
        // Association fields keep no plain string, so the associated entity's uuid stands in as
        // the selected id.
        if (fieldData.fieldOrAssociationOrComposite != null && fieldData.fieldOrAssociationOrComposite.asAssociation() != null) {
            return getFieldValueFromAssociation(fieldData.globalId);
        } else
            return super.getStringValue();
    }

    protected void fillItemName() {
        // Reset on every pull so a name from an earlier value is never kept; it stays "" when
        // there is no id or no DropDownStrategy.
        itemName = "";
        if (fieldData != null && fieldData.dataStrategy instanceof DropDownStrategy) {
            if (stringValue != null && !TextUtils.isEmpty(stringValue))
                itemName = (((DropDownStrategy) fieldData.dataStrategy)).getItemName(stringValue);
        }
    }

    @Override
    public void fillElementValue() {
        if (element instanceof DropDownFormElement) {
            DropDownFormElement formElement = (DropDownFormElement) element;

            // Skips reselection when the element already shows this id, e.g. stored "42" and
            // selected "42", or when both are null.
            if (stringValue != null && stringValue.equals(formElement.getSelectedItemID()) ||
                    stringValue == null && formElement.getSelectedItemID() == null) {
                return;
            }

            // A false return means the id matched no item; the looked-up name, if any, is then
            // shown as invalid text.
            if (!((DropDownFormElement) element).selectItemById(stringValue))
                if (itemName != null && !TextUtils.isEmpty(itemName))
                    ((DropDownFormElement) element).setInvalidItemText(itemName);
        }
    }

    protected List<CheckedItem> getStrategyItems() {
        if (fieldData != null && fieldData.dataStrategy instanceof DropDownStrategy) {
            return ((DropDownStrategy) fieldData.dataStrategy).getItems();
        }
        // Null when the data strategy is not a DropDownStrategy.
        return null;
    }
}
