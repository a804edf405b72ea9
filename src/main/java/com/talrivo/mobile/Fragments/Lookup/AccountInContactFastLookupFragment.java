/*
 * Account lookup opened from a contact, where choosing an account first asks for a job position.
 * Clicking a row opens a dialog prefilled from the model's edited copy of that account. Confirming
 * the dialog writes the text back, stores the copy as a changed item, and passes through
 * onCheckChange to mark the row checked and refresh the list.
 */
package com.talrivo.mobile.Fragments.Lookup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.AccountInContactLookupAdapter;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.AddressBookItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Lookups.LookupModelAccountInContact;
import com.talrivo.mobile.Elements.Dialogs.AddJobPositionDialog;

public class AccountInContactFastLookupFragment extends AccountLookupFragment<LookupModelAccountInContact> {
    /**
     * Kept so that a click made while the dialog is still visible is ignored instead of opening a
     * second dialog.
     */
    private AddJobPositionDialog dialog;
    @Override
    protected AccountInContactLookupAdapter<? extends DisplayableItem> getAdapterInternal() {
        CommonRecyclerViewAdapter.AdapterCreator<CheckedItem> creator = getCreator();
        return new AccountInContactLookupAdapter<>(getContext(), creator, aeItems);
    }

    @Override
    protected Class<LookupModelAccountInContact> getModelClass() {
        return LookupModelAccountInContact.class;
    }

    @Override
    public void onItemClick(final DisplayableItem itemData) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Starts from an edited copy if the model already has one, so a job position entered
        // earlier prefills the dialog again.
        final AddressBookItem entityItem = (AddressBookItem) getDataModel().getChangedItemOrCreateOne((AbstractEntity) itemData);
        dialog = new AddJobPositionDialog(getContext());
        dialog.setJobText(entityItem.getJobPosition());
        dialog.setOnOkButtonListener(new AddJobPositionDialog.OnOkButtonListener() {
            @Override
            public void onOkListener(String jobPosition) {
                entityItem.setJobPosition(jobPosition);
                getDataModel().addChangedItem(entityItem);
                // Reached only from OK. The changed item is stored before onCheckChange marks the
                // row checked.
                onCheckChange(itemData, true);
            }
        });
        dialog.show();
    }
}
