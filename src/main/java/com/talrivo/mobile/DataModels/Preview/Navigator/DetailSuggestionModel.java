/*
 * Lists the entities of one suggestion category, fetched through the navigator manager with the
 * active profile filter. setSuggestionType must be called before getEntityItems. Each call to
 * getEntityItems refetches the category, fills the inherited displayableItems array and rebuilds
 * the matching blank section labels.
 */
package com.talrivo.mobile.DataModels.Preview.Navigator;

import android.content.Context;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Items.SuggestionItem;

import java.util.Arrays;
import java.util.List;

public class DetailSuggestionModel extends NavigatorSuggestionsModel {

    /**
     * Category that getEntityItems fetches, set through setSuggestionType.
     */
    private SuggestionItem.SuggestionType suggestionType;

    public DetailSuggestionModel(Context context) {
        super(context);
    }

    @Override
    public List<DisplayableItem> getEntityItems() {
        // Only the chosen category is fetched. A category with no case here leaves
        // displayableItems as it was.
        switch (suggestionType) {
            case COLD_ACCOUNTS:
                displayableItems = getManager().getColdAccounts(getActiveProfileFilter());
                break;
            case INACTIVE_ACCOUNTS:
                displayableItems = getManager().getInactiveAccounts(getActiveProfileFilter());
                break;
            case INACTIVE_LEADS:
                displayableItems = getManager().getInactiveLeads(getActiveProfileFilter());
                break;
            case NEW_LEADS:
                displayableItems = getManager().getNewLeads(getActiveProfileFilter());
                break;
            case READY_TO_QUALIFY_LEADS:
                displayableItems = getManager().getReadyToQualifyLeads(getActiveProfileFilter());
                break;
            case READY_TO_MOVE_OPPORTUNITIES:
                displayableItems = getManager().getReadyToMoveOpportunities(getActiveProfileFilter());
                break;
        }

        // Sizes the blank section labels to the newly fetched array so that labels and items stay
        // aligned.
        createFakeSections();
        // Arrays.asList wraps the array as a fixed-size list view.
        return Arrays.asList(this.displayableItems);
    }

    public void setSuggestionType(SuggestionItem.SuggestionType type) {
        suggestionType = type;
    }
}
