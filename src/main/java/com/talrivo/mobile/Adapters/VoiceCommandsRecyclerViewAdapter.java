/*
 * A grouped preview adapter for voice-command results. Every item row uses
 * VoiceCommandsResultItemViewHolder. Items are not combined with groups, and reaching the bottom
 * does not load more data.
 */
package com.talrivo.mobile.Adapters;

import android.view.ViewGroup;

import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.VoiceCommandsResultItemViewHolder;

public class VoiceCommandsRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter {
    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        return new VoiceCommandsResultItemViewHolder(parent);
    }

    @Override
    public boolean combineItemsWithGroups() {
        return false;
    }

    @Override
    public boolean loadMoreDataOnBottomScroll() {
        return false;
    }
}
