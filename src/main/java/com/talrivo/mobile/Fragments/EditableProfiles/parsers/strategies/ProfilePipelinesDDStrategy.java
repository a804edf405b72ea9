/*
 * Fills a profile dropdown with one PipelineItem per pipeline in the global space and attaches
 * ProfilePipelineFillStrategy to keep the selection in the content.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.mobile.Adapters.Items.PipelineItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.Collections;
import java.util.Comparator;

public class ProfilePipelinesDDStrategy extends ProfileDDStrategyBase {

    public ProfilePipelinesDDStrategy(Context context) {
        super(context);
    }

    /**
     * Rebuilds the list from scratch on each call and sorts it with the checked-item comparator.
     * It always reports success.
     */
    @Override
    public boolean refreshData() {
        items.clear();
        for (Pipeline p: Initializer.getInstance().getGlobalModel().getSpace().getPipelineList())  { items.add(new PipelineItem(p)); }
        if (getComparator() != null)
            Collections.sort(items, getComparator());
        return true;
    }

    @Override
    protected Comparator getComparator() {
        return ComparatorUtility.getCheckedItemComparator();
    }

    @Override
    protected void setFillStrategy() { setValueStrategy(new ProfilePipelineFillStrategy()); }

}
