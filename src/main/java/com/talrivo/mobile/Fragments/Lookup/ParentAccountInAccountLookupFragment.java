/*
 * An account lookup for choosing a parent account, where each pick also needs a relationship type.
 * Tapping an account opens a single-choice dialog of the space's parent relation types,
 * preselected with the item's current type. Confirming with a type stores it on the item, records
 * the item as changed in the data model and then checks it through onCheckChange. Only one parent
 * can be chosen, and the list uses the account-in-account adapter.
 */
package com.talrivo.mobile.Fragments.Lookup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.AccountInAccountLookupAdapter;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ParentAccountItem;
import com.talrivo.mobile.Adapters.Items.ParentAccountRelationTypeItem;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.Lookups.LookupModelParentAccountInAccount;
import com.talrivo.mobile.Elements.ButtonBehavior;
import com.talrivo.mobile.Elements.Dialogs.CheckOnlyOneItemDialog;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;
import java.util.List;

public class ParentAccountInAccountLookupFragment extends AccountLookupFragment<LookupModelParentAccountInAccount> {
    /**
     * Kept so a second tap while the dialog is open is ignored instead of stacking another dialog.
     */
    private CheckOnlyOneItemDialog<ParentAccountRelationTypeItem> dialog;

    @Override
    public void onItemClick(final DisplayableItem itemData) {
        if(dialog != null && dialog.isShowing()) {
            return;
        }

        List<ParentAccountRelationTypeItem> eTypes = Initializer.getInstance().getGlobalModel().getSpace().getParentAccountRelationTypes(getContext());
        // With no relation types to offer, the tap does nothing and the account is not selected.
        if(eTypes == null || eTypes.isEmpty()) {
            return;
        }

        // Created before the dialog so the button callback works on this same item; the cast
        // relies on this model producing ParentAccountItem objects.
        final ParentAccountItem entityItem = (ParentAccountItem) getDataModel().createItem(itemData);

        dialog =  new CheckOnlyOneItemDialog<>(getContext(), eTypes);
        dialog.setTitleText(GetLang.strById(R.string.lng_parent_account_relationship_title));
        dialog.setButtonBehavior(new ButtonBehavior() {
            @Override
            public void onButtonClick() {
                // Pressing the button with nothing chosen leaves the item unchanged and unchecked.
                if(dialog.getCheckedItem() == null) {
                    return;
                }
                entityItem.setParentRelationType(
                        dialog.getCheckedItem().getEntity());
                // The item is added to the changed items before onCheckChange so the relation type
                // is already recorded when the check is handled.
                getDataModel().addChangedItem(entityItem);
                onCheckChange(itemData, true);
            }
        });
        List<ParentAccountRelationTypeItem> items = new ArrayList<>();
        // Preselects the item's existing relation type, wrapped in a new list item for the
        // dialog's checked state.
        items.add(new ParentAccountRelationTypeItem(entityItem.getRelationType()));
        dialog.updateCheckedState(items);
        dialog.show();
    }

    @Override
    protected int getTitleResource() {
        return R.string.lng_account_add_button;
    }

    @Override
    protected boolean onlyOneCanBeSelected() {
        return true;
    }

    @Override
    protected Class<LookupModelParentAccountInAccount> getModelClass() {
        return LookupModelParentAccountInAccount.class;
    }

    @Override
    protected AccountInAccountLookupAdapter<? extends DisplayableItem> getAdapterInternal() {
        CommonRecyclerViewAdapter.AdapterCreator<CheckedItem> creator = getCreator();
        return new AccountInAccountLookupAdapter<>(getContext(),
                 creator, aeItems);
    }
}
