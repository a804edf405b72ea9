/*
 * Lead preview row for suggestion lists. After the base binding, it either shows how long ago the
 * lead was created or collapses to one line for ready-to-qualify leads.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.mobile.Adapters.Items.SuggestionItem;
import com.talrivo.mobile.R;

public class SuggestionLeadViewHolder extends LeadPreviewViewHolder {
    private SuggestionItem.SuggestionType suggestionType;

    public SuggestionLeadViewHolder(SuggestionItem.SuggestionType suggestionType, ViewGroup parent, int bindingType) {
        super(parent, bindingType);
        this.suggestionType = suggestionType;
    }

    @Override
    public void bindViewEx(boolean selected) {
        super.bindViewEx(selected);
        // Multi-line mode is reset first so that a recycled row last bound as ready-to-qualify
        // does not stay single-line.
        view.enableSingleLineMode(false);
        if (suggestionType != SuggestionItem.SuggestionType.READY_TO_QUALIFY_LEADS) {
            view.setSecondaryText(formatDiffDaysFromNow(R.plurals.lng_suggestions_created, getItem().getCreatedAt()));
        } else {
            view.enableSingleLineMode(true);
        }
    }
}
