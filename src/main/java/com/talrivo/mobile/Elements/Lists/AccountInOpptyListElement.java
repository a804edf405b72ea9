/*
 * Shows the accounts of the current opportunity as a labelled list with an always-visible add
 * button. The add button opens an account lookup for the current entity under
 * ACCOUNT_IN_OPPTY_REQUEST, and only that request code is accepted back. Rows act only in
 * read-only forms, where a tap opens the account's detail.
 */
package com.talrivo.mobile.Elements.Lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Lists.ListItems.AccountInOpptyItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.GetLang;

public class AccountInOpptyListElement extends EntityListElementBase {

    public AccountInOpptyListElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getLabelText() {
        return GetLang.strById(R.string.lng_entity_plural_Account_other);
    }

    @Override
    protected Class<AccountInOpptyItem> getItemClass() {
        return AccountInOpptyItem.class;
    }

    @Override
    protected boolean isButtonVisible() {
        return true;
    }

    @Override
    protected String getButtonText() {
        return GetLang.strById(R.string.lng_account_add_button);
    }

    @Override
    protected WindowManager.LookupScreenType getScreen() {
        return WindowManager.LookupScreenType.LOOKUP_ACCOUNT_IN_OPPTY;
    }

    @Override
    protected void onAddButtonClick(View view) {
        // Without an entity model there is no current entity to build the lookup from, so the tap
        // does nothing.
        if (getEntityModel() != null) {
            ScreenParams screenParams = getLookupParams(getEntityModel().curEntity(), Account.class);
            WindowManager.showLookupScreenWithCustomRequest(
                getContext(),
                getScreen(),
                screenParams,
                BaseActivity.ACCOUNT_IN_OPPTY_REQUEST
            );
        }
    }

    @Override
    protected void onItemClick(View view, CheckedItem item) {
        // In an editable form a tap on a row has no effect.
        if (isInReadOnlyForm()) {
            openEntityDetail(item.getEntity());
        }
    }

    @Override
    protected boolean isLabelVisible() {
        return true;
    }

    @Override
    protected boolean isRequestCodeAllowed(int requestCode) {
        return BaseActivity.ACCOUNT_IN_OPPTY_REQUEST == requestCode;
    }
}
