/*
 * Abstract lookup holder for leads and opportunities shown as checkable rows. Subclasses supply
 * the binding; bindView fills the name, clears colored items, marks the entity phantom and wires
 * the checkbox. A row click reports the item and then toggles the checkbox, whose change listener
 * reports the new state, so one tap produces both callbacks.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultilineListItemFullBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.OpptyLeadItemChecked;

public abstract class OpptyLeadViewHolder extends LacoLookupViewHolder<LeadOpportunityBase, OpptyLeadItemChecked> {

    public OpptyLeadViewHolder(int layoutResourceId, ViewGroup parent, int bindingType) {
        super(layoutResourceId, parent, bindingType);
    }

    @Override
    public abstract ItemBinding getBinding();

    @Override
    public void bindView() {
        MultilineListItemFullBinding binding = (MultilineListItemFullBinding) getBinding();
        if (binding == null) return;
        view.setName(binding.getFirstValue());
        view.setColoredItems(null);
        view.setEntityPhantom();
        CheckBox checkBox = view.getCheckBox();
        // Detaching the old listener before setChecked keeps the restored state from firing a
        // check-change callback.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isChecked);
        checkBox.setVisibility(removeCheckBox ? View.GONE : View.VISIBLE);
        // The click listener is replaced on every bind and reads the item at click time through
        // getItem.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(getItem());
                }
                // The toggle goes through the checkbox, so the change listener installed below
                // reports it as onCheckChange.
                if (checkCheckboxOnItemClick()) {
                    CheckBox cb = view.getCheckBox();
                    boolean newCbState = !cb.isChecked();
                    cb.setChecked(newCbState);
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckChange(getItem(), isChecked);
                }
            }
        });

    }

    /** Whether should check checkbox when you press on view or not. By default - true */
    private boolean checkCheckboxOnItemClick() {
        return true;
    }

}
