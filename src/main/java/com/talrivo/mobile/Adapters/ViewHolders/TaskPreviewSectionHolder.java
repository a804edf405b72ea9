/*
 * Section header for a task list grouped by status: the adapter stores a status code with
 * setViewType, and bindView displays the localized status name.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.mobile.Elements.Lists.ListItems.Section;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class TaskPreviewSectionHolder extends SectionHolder<Section> {
    private int viewType;

    public TaskPreviewSectionHolder(Section view) {
        super(view);
    }

    public TaskPreviewSectionHolder(ViewGroup parent) {
        this((Section) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.preview_list_section, parent, false));
    }

    @Override
    public void bindView() {
        // The code goes through TaskStatusEnum.getItem, so viewType must be one of that enum's
        // codes; the same string then fills both the display text and the string value.
        String task_status = GetLang.getTaskStatus(TaskStatusEnum.getItem(viewType));
        view.setSectionText(task_status);
        view.setSectionStringValue(task_status);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
