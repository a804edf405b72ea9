/*
 * Binds a profile rule into a checkable row for profile filter lookups. Each bind builds a fresh
 * binding, sets the name and checkbox state from it, and makes a row click toggle the checkbox.
 * Changes are reported through this class's own listener interface. Row clicks are not reported on
 * their own; only the resulting check change is.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.Profile.ProfileItemLookupBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.ProfileEntityItem;
import com.talrivo.mobile.Fragments.EditableProfiles.ProfileFilterCustomFragment;

public class ProfileItemLookupViewHolder extends PreviewViewHolder<ProfileFilterCustomFragment.DisplayableProfileRule, ProfileEntityItem> {

    /**
     * Declares the same callbacks as the parent's interface but as a separate type.
     * setOnItemClickListener here overloads rather than overrides, so onCheckedChanged uses the
     * listener passed as this type.
     */
    public interface OnLookupItemInteractionListener {
        void onCheckChange(DisplayableItem item, boolean isChecked);
        void onItemClick(DisplayableItem item);
        boolean onLongItemClick(DisplayableItem item);
        void onLongItemClickCanceled(DisplayableItem item);
    }

    private boolean isChecked;
    private OnLookupItemInteractionListener listener;

    public ProfileItemLookupViewHolder(int layoutResourceId, ViewGroup parent, int bindingType) {
        super(layoutResourceId, parent, bindingType);
    }

    @Override
    public void bindView() {
        ProfileItemLookupBinding binding = (ProfileItemLookupBinding) getBinding();
        if (binding == null) return;
        view.setName(binding.getFirstValue());
        // Removing the listener first keeps setChecked from reporting the binding's state as a
        // user change.
        view.getCheckBox().setOnCheckedChangeListener(null);
        // The checked state comes from the binding, not from the flag set through setIsChecked.
        view.getCheckBox().setChecked(binding.getIsChecked());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = view.getCheckBox();
                boolean newCbState = !cb.isChecked();
                cb.setChecked(newCbState);

            }
        });
        view.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckChange(getItem(), isChecked);
                }
            }
        });

    }

    @Override
    public ItemBinding getBinding() {
        return new ProfileItemLookupBinding(getItem());
    }

    @Override
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setOnItemClickListener(OnLookupItemInteractionListener listener) {
        this.listener = listener;
    }
}
