/*
 * A LinearLayout holding two suggestion groups, one for suggested attendees and one for attendees
 * from accounts, that passes a row tap from either group on to a single listener. Each update
 * first clears and hides both groups, then fills and shows only the ones that received items.
 * Search results go only into the attendees group, and its title is hidden for them.
 */
package com.talrivo.mobile.Elements.Lists.Recipients;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.List;

public class RecipientSuggestions extends LinearLayout implements RecipientSuggestionGroup.OnClickListener {
    private RecipientSuggestionGroup suggestedAttendees;
    private RecipientSuggestionGroup suggestedFromAccounts;
    private RecipientSuggestionGroup.OnClickListener listener;

    public RecipientSuggestions(Context context) {
        super(context);

        initializeElements();
    }

    public RecipientSuggestions(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initializeElements();
    }

    public RecipientSuggestions(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        initializeElements();
    }

    private void initializeElements() {
        suggestedAttendees = new RecipientSuggestionGroup(getContext());
        suggestedFromAccounts = new RecipientSuggestionGroup(getContext());

        // Set before any rows are added, so account rows never get the add button.
        suggestedFromAccounts.setFromAccounts(true);

        // Starts with both groups empty and hidden; they appear only once a call gives them items.
        clearAll();

        // This view listens to both groups and passes taps on, so callers register only once.
        suggestedAttendees.setClickListener(this);
        suggestedFromAccounts.setClickListener(this);

        suggestedAttendees.setGroupTitle(GetLang.strById(R.string.lng_attendees_suggested));
        suggestedFromAccounts.setGroupTitle(GetLang.strById(R.string.lng_attendees_from_account));

        // Added in this order, so the attendees group comes before the accounts group.
        addView(suggestedAttendees);
        addView(suggestedFromAccounts);
    }

    public void addSearchResults(List<CheckedItem> items) {
        clearAll();

        // An empty list leaves both groups hidden; the list itself must not be null.
        if(!items.isEmpty()) {
            suggestedAttendees.addSearchResults(items);
            suggestedAttendees.setVisibility(VISIBLE);
        }
    }

    /**
     * Example: three attendees and no accounts make only the attendees group visible, with its
     * title shown.
     */
    public void addItems(List<CheckedItem> attendees, List<CheckedItem> fromAccounts) {
        clearAll();

        if(!attendees.isEmpty()) {
            suggestedAttendees.addItems(attendees);
            suggestedAttendees.setVisibility(VISIBLE);
        }

        if(!fromAccounts.isEmpty()) {
            suggestedFromAccounts.addItems(fromAccounts);
            suggestedFromAccounts.setVisibility(VISIBLE);
        }
    }

    /**
     * Clears rows and hides both groups; group titles are kept for the next addItems.
     */
    private void clearAll() {
        suggestedAttendees.clearAllItems();
        suggestedFromAccounts.clearAllItems();
        suggestedAttendees.setVisibility(GONE);
        suggestedFromAccounts.setVisibility(GONE);
    }

    @Override
    public void onClick(CheckedItem attendee) {
        // Does nothing when no listener is set.
        if(listener != null)
            listener.onClick(attendee);
    }

    public void setClickListener(RecipientSuggestionGroup.OnClickListener listener) {
        this.listener = listener;
    }
}
