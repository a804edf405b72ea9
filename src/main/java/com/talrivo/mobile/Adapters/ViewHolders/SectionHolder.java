/*
 * Holds one list section header: setText stores the label and bindView pushes it into the Section
 * view. Subclasses replace bindView to compute their own label.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talrivo.mobile.Elements.Lists.ListItems.Section;
import com.talrivo.mobile.R;

public class SectionHolder<S extends Section> extends BaseViewHolder<S> {

    public String text;

    public SectionHolder(S view) {
        super(view);
    }

    public SectionHolder(ViewGroup parent) {
        // Inflates without attaching to the parent and casts unchecked to S, so the layout's root
        // view must be an S.
        this((S) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.preview_list_section, parent, false));
    }

    public void setSectionTextColor(int id) {
        view.setSectionTextColor(id);
    }

    public void setDefaultSectionTextColor() {
        view.setSectionTextAppearance(view.getDefaultSectionTextAppearance());
    }

    public void bindView() {
        view.setSectionText(text);
        view.setSectionStringValue(text);
    }

    public void setText(String text) {
        this.text = text;
    }
}
