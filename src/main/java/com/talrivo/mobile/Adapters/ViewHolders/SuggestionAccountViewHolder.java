/*
 * Account preview row used in suggestion lists. After the normal account binding, it replaces the
 * secondary line with text that depends on the suggestion type.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.mobile.Adapters.Items.SuggestionItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.R;

import java.util.Date;

public class SuggestionAccountViewHolder extends AccountPreviewViewHolder {
    private SuggestionItem.SuggestionType suggestionType;

    public SuggestionAccountViewHolder(SuggestionItem.SuggestionType suggestionType, ViewGroup parent, int bindingType) {
        super(parent, bindingType);
        this.suggestionType = suggestionType;
    }

    @Override
    public void bindView() throws SqliteSyncException {
        super.bindView();
        // Other suggestion types get an empty secondary line, which overwrites whatever the parent
        // binding put there.
        String secondary = "";
        if (suggestionType == SuggestionItem.SuggestionType.INACTIVE_ACCOUNTS) {
            Date lastContacted =
                    Initializer.getInstance().getEntityRepository().getLastContactedDate(getItem());
            secondary = formatDiffDaysFromNow(R.plurals.lng_suggestions_last_contacted, lastContacted);
        }

        view.setSecondaryText(secondary);
    }
}
