/*
 * Abstract lookup holder that adds a list of colored checked items to the preview holder and
 * passes both constructor forms straight through.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.View;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItemColored;

import java.util.ArrayList;
import java.util.List;

public abstract class LacoLookupViewHolder<A extends AbstractEntity, V extends View> extends PreviewViewHolder<A, V> {

    protected List<CheckedItemColored> coloredItems = new ArrayList<>();

    public LacoLookupViewHolder(int layoutResourceId, ViewGroup parent, int bindingType) {
        super(layoutResourceId, parent, bindingType);
    }

    public LacoLookupViewHolder(V v, int bindingType) {
        super(v, bindingType);
    }

    /**
     * Starts as an empty list; this replaces the reference with the caller's list, and a null
     * argument is stored as null.
     */
    public void setColoredItems(List<CheckedItemColored> coloredItems) {
        this.coloredItems = coloredItems;
    }

}
