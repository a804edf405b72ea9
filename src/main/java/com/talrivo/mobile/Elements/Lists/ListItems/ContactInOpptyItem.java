/*
 * Configures a contact row shown inside an opportunity. Secondary texts and the delete and primary
 * buttons are shown, and the checkbox is hidden. Its chips are the contact's colored sales roles,
 * and its default secondary text is a localized add-sales-role prompt.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.Adapters.Items.ContactItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class ContactInOpptyItem extends EntityItemBase {
    public ContactInOpptyItem(Context context, @Nullable AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    protected boolean isVisibleSecondaryTexts() {
        return true;
    }

    @Override
    protected boolean isCheckBoxVisible() {
        return false;
    }

    @Override
    protected boolean isDeleteButtonVisible() {
        return true;
    }

    @Override
    public boolean isPrimaryButtonVisible() {
        return true;
    }

    @Override
    public String getDefaultSecondaryText() {
        return GetLang.strById(R.string.lng_contact_default_add_sales_role);
    }

    @Override
    public List<? extends CheckedItemColored> getColoredList(CheckedItem item) {
        List<? extends CheckedItemColored> coloredSalesRoles = ((ContactItem) item).getColoredSalesRoles();
        // A null role list is replaced with an empty one, so neither the checks below nor callers
        // see null.
        if(coloredSalesRoles == null){
            coloredSalesRoles = new ArrayList<>();
        }
        // With no roles, a read-only row hides the chip layout, while an editable row keeps it
        // visible even when empty. Visibility is set on both paths, so a row hidden for one item
        // shows again for the next.
        if(coloredSalesRoles.isEmpty() && !getIsEditable()){
            coloredItemsLayout.setVisibility(GONE);
            return coloredSalesRoles;
        }
        coloredItemsLayout.setVisibility(VISIBLE);
        return coloredSalesRoles;
    }
}
