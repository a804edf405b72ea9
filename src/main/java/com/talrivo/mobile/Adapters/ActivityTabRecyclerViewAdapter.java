/*
 * Grouped activity tab list whose section keys are activity form type names. getSectionName turns
 * Task and Appointment into their numeric values, and bindSection parses that number back to set
 * the header's view type.
 */
package com.talrivo.mobile.Adapters;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.constants.ActivityFormType;
import com.talrivo.mobile.Adapters.ViewHolders.ActivityTabViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.Adapters.ViewHolders.SectionHolderActivityTypeTab;

public class ActivityTabRecyclerViewAdapter extends GroupedPreviewRecyclerViewAdapter {

    @Override
    protected BaseViewHolder getItemViewHolder(ViewGroup parent) {
        return new ActivityTabViewHolder(parent);
    }

    @Override
    protected SectionHolderActivityTypeTab getSectionHolder(ViewGroup parent) {
        return new SectionHolderActivityTypeTab(parent);
    }

    public ActivityTabRecyclerViewAdapter() {
        super();
    }

    public ActivityTabRecyclerViewAdapter(Boolean grouped) {
        super(grouped);
    }

    @Override
    protected void bindSection(BaseViewHolder viewHolder, int type, String data) {
        // Expects the numeric string produced by getSectionName, for example Task's value in text
        // form.
        int viewType = Integer.parseInt(data);
        SectionHolderActivityTypeTab sectionHolder = (SectionHolderActivityTypeTab) viewHolder;
        sectionHolder.setViewType(viewType);
    }

    @Override
    protected String getSectionName(int position) {
        // Only the Task and Appointment names are converted. Any other name, and an empty one,
        // yields null.
        String section = super.getSectionName(position);
        if (!TextUtils.isEmpty(section)) {
            if (section.equals(ActivityFormType.Task.name())) {
                return "" + ActivityFormType.Task.getValue();
            } else if(section.equals(ActivityFormType.Appointment.name())) {
                return "" + ActivityFormType.Appointment.getValue();
            }
        }
        return null;
    }
}
