/*
 * A multi-select lookup of profile fields shown in a grouped list, with a select-all checkbox and
 * a done button, but no add-new button and no voice commands. The fragment is its adapter's
 * interaction listener, so a tap toggles the field's chosen state in the data model. onCheckChange
 * reuses the field's existing changed entry or wraps the profile item in a new FieldMetaDataItem.
 * It sets the checked flag, saves the entry to the model and then refreshes the list, the done
 * button and the select-all checkbox so they match.
 */
package com.talrivo.mobile.Fragments.Lookup;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Adapters.GroupedPreviewRecyclerViewAdapter;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.FieldMetaDataItem;
import com.talrivo.mobile.Adapters.ProfileFieldRecyclerAdapter;
import com.talrivo.mobile.Adapters.ViewHolders.ProfileItemLookupViewHolder;
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase;
import com.talrivo.mobile.DataModels.Lookups.ProfileItemLookupModel;
import com.talrivo.mobile.DataModels.Lookups.Profiles.ProfileMetaDataItem;
import com.talrivo.mobile.Fragments.BaseFragments.LookupListFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class ProfileFieldLookupFragment extends LookupListFragment<ProfileItemLookupModel> implements ProfileItemLookupViewHolder.OnLookupItemInteractionListener {


    @Override
    protected GroupedPreviewRecyclerViewAdapter createAdapter() {
        return new ProfileFieldRecyclerAdapter();
    }

    @Override
    protected void bindDataProvider() {
        // Grouping is turned on for both the adapter and the fragment before super binds the data,
        // so the first load is already grouped.
        adapter.setCombineItemsWithGroups(true);
        setCombineItemsWithGroups();
        super.bindDataProvider();
    }

    @Override
    protected Drawable getEmptyListDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_error_emptyscreen_placeholder);
    }

    @Override
    protected String getEmptyListText() {
        // The field-name string is placed into the general empty-list pattern.
        return String.format(GetLang.strById(R.string.lng_empty_list),
                GetLang.strById(R.string.lng_empty_list_Field));
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_ep_custom_filter_add_fields);
    }

    @Override
    protected boolean isDoneButtonVisible() {
        return true;
    }

    @Override
    public void onItemClick(DisplayableItem item) {
        // A toggle: a field whose uuid is already among the chosen items gets false and is
        // unchecked; any other field gets true.
        boolean isChecked = !(getDataModel().isInChosenItems(item.getId().uuid));
        onCheckChange(item, isChecked);
    }

    @Override
    public boolean onLongItemClick(DisplayableItem item) {
        // Returning false leaves the long press unhandled.
        return false;
    }

    @Override
    protected Class<ProfileItemLookupModel> getModelClass() {
        return ProfileItemLookupModel.class;
    }

    @Override
    protected boolean showSelectAllCheckbox() {
        return true;
    }

    @Override
    protected boolean isAddNewButtonVisible() {
        return false;
    }

    @Override
    protected void onAddNewEntityButton() {
    }

    @Override
    public void onLongItemClickCanceled(DisplayableItem item) {
    }

    @Override
    public void onCheckChange(DisplayableItem item, boolean checked) {
        // Looked up by uuid, so toggling the same field again updates one entry instead of adding
        // a duplicate; a new entry needs item to be a ProfileMetaDataItem.
        CheckedItem fmetaData = getDataModel().getChangedItemsMap().get(item.getId().uuid);
        if(fmetaData == null)
            fmetaData = new FieldMetaDataItem((ProfileMetaDataItem)item);
        fmetaData.setIsChecked(checked);
        // The model is updated first because the adapter, done button and select-all checkbox
        // refreshed below read their state from it.
        saveChangeToModel(fmetaData);
        updateAdapter();
        setupDoneButton();
        setupSelectAllCheckBox();
    }

    @Override
    protected void saveChangeToModel(CheckedItem fieldItem){
        LookupModelBase model = getDataModel();
        // With no data model yet, the change is dropped without an error.
        if(model != null){
            model.addChangedItem(fieldItem);
        }
    }

    @Override
    protected void showHideVoiceCommandsButton(boolean show) {
        // Always passes false, so the voice button stays hidden whatever the caller asks.
        super.showHideVoiceCommandsButton(false);
    }

    @Override
    protected void setupAdapter() {
        super.setupAdapter();
        ((ProfileFieldRecyclerAdapter)adapter).setOnInteractionListener(this);
    }
}
