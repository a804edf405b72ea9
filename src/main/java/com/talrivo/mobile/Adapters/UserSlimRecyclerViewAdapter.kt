package com.talrivo.mobile.Adapters

import android.view.ViewGroup
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder
import com.talrivo.mobile.Adapters.ViewHolders.UserSlimViewHolder

class UserSlimRecyclerViewAdapter : GroupedPreviewRecyclerViewAdapter() {
    /**
     * Supplies only the item holder; every item row becomes a UserSlimViewHolder.
     */
    override fun getItemViewHolder(parent: ViewGroup): BaseViewHolder<*> {
        return UserSlimViewHolder(parent)
    }
}
