/*
 * Loads every suggestion category for the active profile filter when the paging query runs, and
 * keeps the results so that getSuggestedEntity can hand out the first entity of a category. It
 * also shares with subclasses the displayableItems array and a matching array of blank section
 * labels built from it. findByProfile must run before getSuggestedEntity, because the category
 * arrays stay null until then.
 */
package com.talrivo.mobile.DataModels.Preview.Navigator;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.mobile.Adapters.Items.SuggestionItem;

public class NavigatorSuggestionsModel extends NavigatorPreviewModel_old {
    private Account[] coldAccounts;
    private Account[] innactiveAccounts;
    private Lead[] innactiveLeads;
    private Lead[] newLeads;
    private Lead[] readyToQualifyLeads;
    private Opportunity[] readyToMoveOpportunities;

    /**
     * One empty string per displayable item, built by createFakeSections.
     */
    private String[] fakeSections;

    /**
     * Items currently listed. It is reset to null on every load and refilled by subclasses.
     */
    protected DisplayableItem[] displayableItems;

    public NavigatorSuggestionsModel(Context context) {
        super(context);
        flushEnabled(false);
    }

    @Override
    protected ProfileResultData findByProfile() throws Exception {
        // Refreshes all six category arrays before the inherited query runs, so they match the
        // filter used for this page.
        loadItems();
        return super.findByProfile();
    }

    private void loadItems() {
        coldAccounts = getManager().getColdAccounts(getActiveProfileFilter());
        innactiveAccounts = getManager().getInactiveAccounts(getActiveProfileFilter());
        innactiveLeads = getManager().getInactiveLeads(getActiveProfileFilter());
        newLeads = getManager().getNewLeads(getActiveProfileFilter());
        readyToQualifyLeads = getManager().getReadyToQualifyLeads(getActiveProfileFilter());
        readyToMoveOpportunities = getManager().getReadyToMoveOpportunities(getActiveProfileFilter());

        // Cleared on every load. Subclasses refill it before createFakeSections reads it.
        displayableItems = null;
    }

    protected void createFakeSections() {
        // When displayableItems is null, fakeSections keeps its previous value. Otherwise, for
        // example, 3 items give three empty strings.
        if (displayableItems != null) {
            fakeSections = new String[displayableItems.length];
            for (int i = 0; i < displayableItems.length; i++) {
                fakeSections[i] = "";
            }
        }
    }

    /**
     * Returns element 0 of the chosen category's array, so that array must already be loaded and
     * non-empty. A type with no case returns null.
     */
    public DisplayableItem getSuggestedEntity(SuggestionItem.SuggestionType suggestionType) {
        switch (suggestionType) {
            case COLD_ACCOUNTS:
                return getColdAccounts()[0];
            case INACTIVE_ACCOUNTS:
                return getInactiveAccounts()[0];
            case INACTIVE_LEADS:
                return getInactiveLeads()[0];
            case NEW_LEADS:
                return getNewLeads()[0];
            case READY_TO_MOVE_OPPORTUNITIES:
                return getReadyToMoveOpportunities()[0];
            case READY_TO_QUALIFY_LEADS:
                return getReadyToQualifyLeads()[0];
        }
        return null;
    }

    private Account[] getColdAccounts() {
        return coldAccounts;
    }

    private Account[] getInactiveAccounts() {
        return innactiveAccounts;
    }

    private Lead[] getInactiveLeads() {
        return innactiveLeads;
    }

    private Lead[] getNewLeads() {
        return newLeads;
    }

    private Opportunity[] getReadyToMoveOpportunities() {
        return readyToMoveOpportunities;
    }

    private Lead[] getReadyToQualifyLeads() {
        return readyToQualifyLeads;
    }

    public String[] getFakeSections() {
        return fakeSections;
    }
}
