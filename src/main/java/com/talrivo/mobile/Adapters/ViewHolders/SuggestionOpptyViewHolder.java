/*
 * Opportunity preview row for suggestion lists that, after the base binding, restyles the
 * secondary label from the state of the primary account.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.SuggestionItem;

public class SuggestionOpptyViewHolder extends OpportunityPreviewViewHolder {
    private SuggestionItem.SuggestionType suggestionType;

    public SuggestionOpptyViewHolder(SuggestionItem.SuggestionType suggestionType, ViewGroup parent, int bindingType) {
        super(parent, bindingType);
        this.suggestionType = suggestionType;
    }

    @Override
    public void bindViewEx(boolean selected) {
        super.bindViewEx(selected);

        // Without a primary account, the label keeps whatever the base binding set.
        if (getItem().getPrimaryAccount() != null) {
            AccountItem.bindValueByEntityState(getItem().getPrimaryAccount(), view.getSecondaryLabel());
        }
    }
}
