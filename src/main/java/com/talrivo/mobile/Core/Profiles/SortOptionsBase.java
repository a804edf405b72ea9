/*
 * Common base for per-entity sort option lists: it keeps a Context and requires each subclass to
 * return its choices.
 */
package com.talrivo.mobile.Core.Profiles;

import android.content.Context;

import com.talrivo.mobile.Adapters.Items.CheckedItem;

import java.util.List;

public abstract class SortOptionsBase {
    protected Context context;

    public SortOptionsBase(Context context) {
        this.context = context;
    }

    public abstract List<CheckedItem> getSortOptions();
}
