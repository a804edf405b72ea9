/*
 * Configures a contact row shown inside an account. Secondary texts are shown, and the checkbox,
 * delete and primary buttons are hidden. The contact's job position is its single chip, and a
 * localized add-job prompt is its default secondary text.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talrivo.mobile.Adapters.Items.AddressBookItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class ContactInAccountItem extends EntityItemBase {

    public ContactInAccountItem(Context context, @Nullable AttributeSet attrSet) {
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
        return false;
    }

    @Override
    public boolean isPrimaryButtonVisible() {
        return false;
    }

    @Override
    public List<CheckedItemColored> getColoredList(CheckedItem item) {
        List<CheckedItemColored> checkedItemColoredList = new ArrayList<>();
        // The item must be an AddressBookItem; any other CheckedItem throws ClassCastException at
        // this cast.
        AddressBookItem addressBookItem = (AddressBookItem) item;
        String jobPosition = addressBookItem.getJobPosition();
        // An empty or null job position gives an empty list. Unlike the account-in-contact row,
        // this method never changes the chip layout's visibility.
        if (!TextUtils.isEmpty(jobPosition)) {
            checkedItemColoredList.add(new CheckedItemColored("", jobPosition));
        }
        return checkedItemColoredList;
    }

    @Override
    public String getDefaultSecondaryText() {
        return GetLang.strById(R.string.lng_account_default_add_job);
    }
}
