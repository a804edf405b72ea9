/*
 * Configures a list row for an account shown inside a contact. The row shows secondary texts and
 * the delete and primary buttons, and hides the checkbox. Its only colored chip is the account's
 * job position. getDefaultSecondaryText supplies a localized add-job prompt.
 */
package com.talrivo.mobile.Elements.Lists.ListItems;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class AccountInContactItem extends EntityItemBase {

    public AccountInContactItem(Context context, @Nullable AttributeSet attrSet) {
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
    public List<CheckedItemColored> getColoredList(CheckedItem item) {
        List<CheckedItemColored> checkedItemColoredList = new ArrayList<>();
        AccountItem account = (AccountItem) item;
        String jobPosition = account.getJobPosition();
        // Visibility is reset on every call because an earlier call may have set it to GONE.
        // Without this reset, a hidden layout would stay hidden for a later item that has a job
        // position.
        coloredItemsLayout.setVisibility(VISIBLE);
        if(!TextUtils.isEmpty(jobPosition)) {
            checkedItemColoredList.add(new CheckedItemColored("", jobPosition));
        } else if(!getIsEditable() && TextUtils.isEmpty(jobPosition)) {
            // When the job position is empty and the row is not editable, the chip layout is
            // hidden and an empty list is returned. An editable row keeps the layout visible with
            // no chips.
            coloredItemsLayout.setVisibility(GONE);
            return checkedItemColoredList;
        }
        return checkedItemColoredList;
    }

    @Override
    public String getDefaultSecondaryText() {
        return GetLang.strById(R.string.lng_account_default_add_job);
    }
}
