/*
 * Contact lookup opened from an account, where clicking a contact opens a job-position dialog.
 * Confirming stores the position on the model's edited copy of the contact. It then refreshes the
 * adapter and the done button directly, without calling onCheckChange, so the row's checked state
 * is left as it was.
 */
package com.talrivo.mobile.Fragments.Lookup;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Common.CommonRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Common.LacoLookupRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.ContactInAccountAdapter;
import com.talrivo.mobile.Adapters.Items.AddressBookItem;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.DataModels.Lookups.ContactInAccountLookupModel;
import com.talrivo.mobile.Elements.Dialogs.AddJobPositionDialog;

public class ContactInAccountFastLookupFragment extends ContactLookupFragment<ContactInAccountLookupModel> {
    /**
     * Held so that clicks made while this dialog is showing are ignored.
     */
    private AddJobPositionDialog dialog;

    @Override
    protected ContactInAccountAdapter<? extends DisplayableItem> getAdapterInternal() {
        CommonRecyclerViewAdapter.AdapterCreator<CheckedItem> creator = getCreator();
        return new ContactInAccountAdapter<>(getContext(), creator, aeItems);
    }

    @Override
    protected Class<ContactInAccountLookupModel> getModelClass() {
        return ContactInAccountLookupModel.class;
    }

    @Override
    public void onItemClick(final DisplayableItem itemData) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Starts from any earlier edited copy, so its job position prefills the dialog.
        final AddressBookItem entityItem = (AddressBookItem) getDataModel().getChangedItemOrCreateOne((AbstractEntity) itemData);
        dialog = new AddJobPositionDialog(getContext());
        dialog.setJobText(entityItem.getJobPosition());
        dialog.setOnOkButtonListener(new AddJobPositionDialog.OnOkButtonListener() {
            @Override
            public void onOkListener(String jobPosition) {
                entityItem.setJobPosition(jobPosition);
                getDataModel().addChangedItem(entityItem);
                // Copies the model's changed and chosen maps into the live adapter and redraws it,
                // so the new job position shows at once.
                updateAdapter((LacoLookupRecyclerViewAdapter) recyclerView.getAdapter());
                // Updates the done button after the model gained a change.
                setupDoneButton();
            }
        });
        dialog.show();
    }
}
