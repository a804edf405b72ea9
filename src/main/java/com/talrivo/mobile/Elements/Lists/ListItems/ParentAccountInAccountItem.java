/*
 * Shows a parent account row with a delete button and no checkbox or primary button. Secondary
 * texts are enabled, with a localized default secondary text. getColoredList turns the item's
 * relation type into at most one colored entry and, as a side effect, shows or hides the
 * colored-items layout.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.Adapters.Items.ParentAccountItem;
import com.talrivo.mobile.Adapters.Items.ParentAccountRelationTypeItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class ParentAccountInAccountItem extends EntityItemBase {
    public ParentAccountInAccountItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isPrimaryButtonVisible() {
        return false;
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
    @Nullable
    public String getDefaultSecondaryText() {
        return GetLang.strById(R.string.lng_parent_account_add_relationship);
    }

    @Override
    protected boolean isVisibleSecondaryTexts() {
        return true;
    }

    @Override
    public List<CheckedItemColored> getColoredList(CheckedItem item) {
        // The item must be a ParentAccountItem; any other CheckedItem throws ClassCastException
        // here.
        ParentAccountItem parentAccountItem = (ParentAccountItem) item;
        ParentAccountRelationTypeItem relationTypeItem = new ParentAccountRelationTypeItem(parentAccountItem.getRelationType());
        List<CheckedItemColored> coloredList = new ArrayList<>();
        if (relationTypeItem.getValue() != null) {
            // The entry has an empty label and the relation type's value; a null value adds
            // nothing.
            coloredList.add(new CheckedItemColored("", relationTypeItem.getValue()));
        }
        // An empty list hides the layout only when the row is not editable. An editable row keeps
        // the layout visible even when there is no relation type.
        if (coloredList.isEmpty() && !getIsEditable()) {
            coloredItemsLayout.setVisibility(GONE);
        } else {
            coloredItemsLayout.setVisibility(VISIBLE);
        }
        return coloredList;
    }

}
