/*
 * Abstract base for feed card holders: it inflates the feed card layout and supplies a feed
 * binding built with the holder's context.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.mobile.DataModels.EntityDetail.Tabs.FeedResultDisplayableItem;
import com.talrivo.mobile.DataModels.Preview.Sort.Feed.FeedStandardBind;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Feed.FeedCardView;

import java.util.HashMap;

public abstract class FeedPreviewViewHolderJava extends PreviewViewHolder<FeedResultDisplayableItem, FeedCardView> {

    /**
     * Holds at most one entry, because a miss clears the map before storing the new binding.
     */
    private HashMap<FeedResultDisplayableItem, FeedStandardBind> cachedBind = new HashMap<>();

    public FeedPreviewViewHolderJava(ViewGroup parent, int bindingType) {
        super(R.layout.feed_card_view, parent, bindingType);

    }

    @Override
    public ItemBinding getBinding() {
        FeedResultDisplayableItem item = getItem();
        // The lookup uses the item's equals and hashCode, so an item equal to the stored key
        // reuses the existing binding.
        FeedStandardBind bind = cachedBind.get(item);
        if (bind == null) {
            // Built once per item and reused on later rebinds while the holder shows that item.
            bind = new FeedStandardBind(getContext(), item);
            cachedBind.clear();
            cachedBind.put(item, bind);
        }
        return bind;
    }


}
