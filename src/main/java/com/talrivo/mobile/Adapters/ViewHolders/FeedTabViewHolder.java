/*
 * Feed holder for a tab. Its getSourceEntity override returns whichever entity was last passed to
 * setSourceEntity, and null until that is called.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.ViewGroup;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class FeedTabViewHolder extends FeedPreviewViewHolder {

    private AbstractEntity sourceEntity;

    public FeedTabViewHolder(ViewGroup parent, int bindingType, FeedFragmentInterface feedFragmentInterface) {
        super(parent, bindingType, feedFragmentInterface);
    }

    @Override
    public AbstractEntity getSourceEntity() {
        return sourceEntity;
    }

    public void setSourceEntity(AbstractEntity sourceEntity) {
        this.sourceEntity = sourceEntity;
    }
}
