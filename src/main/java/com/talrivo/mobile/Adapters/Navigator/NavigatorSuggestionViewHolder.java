/*
 * Draws a suggestion row as a fixed photo with one line of text. The photo resource and the name
 * come from the suggestionItem field, not from the generic item.
 */
package com.talrivo.mobile.Adapters.Navigator;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.mobile.Adapters.Items.SuggestionItem;
import com.talrivo.mobile.Adapters.ViewHolders.PreviewViewHolder;
import com.talrivo.mobile.DataModels.Preview.Navigator.SuggestionDisplayableItem;
import com.talrivo.mobile.Elements.Lists.ListItems.FixedPhotoWithTextListItem;
import com.talrivo.mobile.R;

public class NavigatorSuggestionViewHolder extends PreviewViewHolder<SuggestionDisplayableItem, FixedPhotoWithTextListItem> {

    /**
     * Source of the photo resource id and the name that bindView shows.
     */
    private SuggestionItem suggestionItem;

    public NavigatorSuggestionViewHolder(ViewGroup parent, int viewBindingType) {
        super(R.layout.element_fixed_photo_with_text_item_view, parent, viewBindingType);
    }

    @Override
    public void bindView() throws SqliteSyncException {
        // The photo is a drawable resource id, passed with the same false and 0 arguments the
        // coffee placeholder row uses.
        view.fillPhoto(false, suggestionItem.getPhotoResourceId(), 0);
        view.setPrimaryText(suggestionItem.getName());
    }
}
