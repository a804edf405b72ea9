/*
 * Binds an Account into a checkbox lookup row. bindView builds a name-sorted binding, fills the
 * photo and name, restores the checkbox from the inherited isChecked and removeCheckBox state, and
 * routes row and checkbox events to the inherited listener. Subclasses change two hooks:
 * fillColoredItems for the tag area, and checkCheckboxOnItemClick for whether a row tap toggles
 * the checkbox. jobPosition is set from outside and only subclass hooks read it, so it must be set
 * before bindView runs.
 */
package com.talrivo.mobile.Adapters.ViewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.mobile.DataModels.Preview.Sort.Account.AccountSortByName;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultiLinePhotoListItemBinding;
import com.talrivo.mobile.Elements.Lists.ListItems.EntityItemBase;

public class AccountLookupViewHolder<V extends EntityItemBase> extends LacoLookupViewHolder<Account, V> {

    protected String jobPosition;

    /**
     * ViewHolder for ListItemWithCheckBox items
     *
     * @param layoutId
     * @param parent
     */
    public AccountLookupViewHolder(int layoutId, ViewGroup parent, int bindingType) {
        super(layoutId, parent, bindingType);
    }

    public AccountLookupViewHolder(V view, int bindingType) {
        super(view, bindingType);
    }

    @Override
    public void bindView() {
        MultiLinePhotoListItemBinding binding = (MultiLinePhotoListItemBinding) getBinding();
        if (binding == null) return;

        view.setPhoto(Account.class, binding);
        view.setName(binding.getFirstValue());

        final CheckBox checkBox = view.getCheckBox();
        // Detaching the listener first keeps setChecked from firing a listener left from an
        // earlier bind of this reused holder, which would report a spurious onCheckChange.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isChecked);
        checkBox.setVisibility(removeCheckBox ? View.GONE : View.VISIBLE);

        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(getItem());
                }

                // Toggling here fires the checked-change listener set below, so one tap reports
                // onItemClick and then onCheckChange. Subclasses that return false report only
                // onItemClick.
                if (checkCheckboxOnItemClick()) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckChange(getItem(), isChecked);
                }
            }
        });

        fillColoredItems();
    }

    /**
     * Default tag area uses the inherited coloredItems. Subclasses replace it to build tags from
     * jobPosition.
     */
    protected void fillColoredItems() {
        view.setColoredItems(coloredItems);
    }

    @Override
    public ItemBinding getBinding() {
        return new AccountSortByName(getItem());
    }

    protected boolean checkCheckboxOnItemClick() {
        return true;
    }

    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }
}
