/*
 * Grouped lookup list of favorite entities, with one header per entity type. Rows are bound by
 * giving the holder its FeedLinkedEntity. Headers show the section text and a gray icon chosen
 * from the ProfileEntityType named by the section. A row tap sends the item to lookupListener. Any
 * favorite toggle sets isChanged, which callers can read afterwards to see whether anything
 * changed.
 */
package com.talrivo.mobile.Adapters;

import android.view.View;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;
import com.talrivo.mobile.Adapters.Favorites.FavoritesViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolderFavorites;
import com.talrivo.mobile.R;

public class FavoritesRecyclerViewAdapter extends GroupedLookupRecyclerAdapter {

    /**
     * Set once any row reports a favorite change, and never cleared in this class.
     */
    private boolean isChanged;

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        return new FavoritesViewHolder(parent);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, DisplayableItem data) {
        // Does not call the parent bindItem, so only FavoritesViewHolder rows receive data and
        // other holders are left untouched.
        if (holder instanceof FavoritesViewHolder) {
            ((FavoritesViewHolder) holder).setItem((FeedLinkedEntity) data);
        }
    }

    @Override
    protected SectionHolder getSectionHolder(ViewGroup parent) {
        return new SectionHolderFavorites(parent);
    }

    @Override
    protected void bindSection(BaseViewHolder holder, int position, String data) {
        // The section string is both the header text and the enum name used below.
        String section = dataProvider.sections.get(position);

        SectionHolderFavorites sectionHolder = (SectionHolderFavorites) holder;
        sectionHolder.textView.setText(section);

        int imageResource;
        // valueOf needs the section to be an exact constant name such as "Contact", and any other
        // text throws IllegalArgumentException. Types without an icon get 0, meaning no image
        // resource.
        switch (ProfileEntityType.valueOf(section)) {
            case Account:
                imageResource = R.drawable.icon_account_listitem_gray;
                break;
            case Contact:
                imageResource = R.drawable.icon_contact_listitem_gray;
                break;
            case Opportunity:
                imageResource = R.drawable.icon_opportunity_listitem_gray;
                break;
            case Lead:
                imageResource = R.drawable.icon_lead_listitem_gray;
                break;
            default:
                imageResource = 0;
        }
        sectionHolder.imageView.setImageResource(imageResource);
    }

    @Override
    protected void setItemHolderListeners(final BaseViewHolder holder) {
        super.setItemHolderListeners(holder);
        final FavoritesViewHolder previewHolder = (FavoritesViewHolder) holder;
        previewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lookupListener != null) {
                    // The long-press flag is cleared before the item is delivered.
                    isLongPressing = false;
                    lookupListener.onItemClick(previewHolder.getItem());
                }
            }
        });

        previewHolder.setOnFavoriteChanged(new FavoritesViewHolder.OnFavoriteChangedListener() {
            @Override
            public void onFavoriteChanged() {
                isChanged = true;
            }
        });
    }

    public boolean isChanged() {
        return isChanged;
    }
}
