/*
 * Section header for an activity list split by form type: the adapter stores a form type with
 * setViewType, then bindView shows a localized plural heading.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talrivo.libpipeliner.constants.ActivityFormType;
import com.talrivo.mobile.Elements.Lists.ListItems.Section;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class SectionHolderActivityTypeTab extends SectionHolder<Section> {
    private int viewType;

    private SectionHolderActivityTypeTab(Section view) {
        super(view);
    }

    public SectionHolderActivityTypeTab(ViewGroup parent) {
        this((Section) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.preview_list_section, parent, false));
    }

    @Override
    public void bindView() {
        // Only the Appointment form value picks the appointments plural; any other viewType value
        // gets the tasks plural.
        String entityName = GetLang.strById(viewType == ActivityFormType.Appointment.getValue() ? R.string.lng_entity_plural_Appointment_other : R.string.lng_entity_plural_Task_other);
        // The displayed text and the string value are given the same label.
        view.setSectionText(entityName);
        view.setSectionStringValue(entityName);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
