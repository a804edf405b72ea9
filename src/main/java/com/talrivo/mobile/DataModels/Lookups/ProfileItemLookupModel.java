/*
 * Lets the user pick profile fields to filter by, grouped by field group and narrowed by the
 * search string. loadProfileResultData builds the visible list and marks chosen items. Checks
 * arrive through addChosenItem or addChangedItem, while toggleSelectAllItems sets every listed
 * field at once. save turns each changed, checked item into a rule on the profile content.
 */
package com.talrivo.mobile.DataModels.Lookups;

import android.content.Context;
import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.result.data.ProfileResultData;
import com.talrivo.libpipeliner.services.domain.profile.ProfileManager;
import com.talrivo.libpipeliner.services.domain.profile.data.ProfileFieldGroup;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.FieldMetaDataItem;
import com.talrivo.mobile.DataModels.Lookups.Profiles.ProfileMetaDataItem;

import java.util.ArrayList;
import java.util.List;

public class ProfileItemLookupModel extends LookupModelBase {
    /**
     * Recomputed on each load, select-all toggle and addChosenItem call; an empty list leaves it
     * false, so isSelectedAllItems reports true.
     */
    private boolean hasUncheckedItems = false;

    public ProfileItemLookupModel(Context context) {
        super(context);
    }

    @Override
    public void addChangedItem(CheckedItem changedItem) {
        addChosenItem(changedItem);
        // Only items recorded in changedItemsMap are considered by save; chosen-only items are not
        // written.
        changedItemsMap.put(changedItem.getId(), changedItem);
    }

    private void saveItem(FieldMetaDataItem item) {
        Profile profile = (Profile)getEntityData();
        // Unchecked items add nothing, so clearing a check does not remove a rule here.
        if (item.isChecked()) {
            profile.getContent().addRule(item.getFieldData(),
                    item.getLookupFieldMetadata());
        }
    }

    @Override
    public void addChosenItem(CheckedItem item) {
        super.addChosenItem(item);
        checkIfHasUncheckedItems();
    }

    @Override
    public void save() {
        for(CheckedItem item : changedItemsMap.values()) {
            saveItem((FieldMetaDataItem)item);
        }
    }

    @Override
    protected ProfileResultData loadProfileResultData() {
        List<DisplayableItem> fields = new ArrayList<>();
        List<String> groupNames = new ArrayList<>();
        hasUncheckedItems = false;
        ProfileFieldGroup[] groups = getPM().getFieldGroupsForFilter(getGm().getSpace().getTranslatedScreenEnum(getScreen()));
        for(ProfileFieldGroup group : groups) {
            if(group.group.isDeleted) continue;
            for(FieldMetadata field : group.fields) {
                ProfileMetaDataItem item = new ProfileMetaDataItem(field, group.group.lookupField);
                // Matching is a case-insensitive substring test on the display value; for example,
                // search "ph" keeps "Phone" because "phone" contains "ph". Fields with an empty
                // display value stay listed whatever the search.
                if(!TextUtils.isEmpty(actualSearchString)) {
                    FieldMetaDataItem searchTarget = new FieldMetaDataItem(item);
                    String searchStr = searchTarget.getValue();
                    if(!TextUtils.isEmpty(searchStr)) {
                        if(!searchStr.toLowerCase().contains(actualSearchString.toLowerCase())) {
                            continue;
                        }
                    }
                }
                item.setChecked(isInChosenItems(item.getId().uuid));
                fields.add(item);
                if(!item.isChecked())
                    hasUncheckedItems = true;
                // One label per added field keeps groupNames index-aligned with fields; the same
                // list fills both name arguments.
                groupNames.add(group.group.label);
            }
        }
        return new ProfileResultData(fields, groupNames, groupNames);
    }

    private ProfileManager getPM() {
        return getGm().getServiceContainer().getProfileManager();
    }

    @Override
    public void toggleSelectAllItems(boolean isChecked) {
        hasUncheckedItems = !isChecked;
        for(DisplayableItem item : profileResultData.items) {
            if(item instanceof ProfileMetaDataItem) {
                ProfileMetaDataItem pmdItem = (ProfileMetaDataItem) item;
                pmdItem.setChecked(isChecked);
                FieldMetaDataItem fieldToApply = new FieldMetaDataItem(pmdItem);

                // The superclass method is called directly to skip the override's rescan, since
                // the flag is already set from isChecked. Wrapping each item as a
                // FieldMetaDataItem keeps save's cast valid.
                super.addChosenItem(fieldToApply);
                changedItemsMap.put(fieldToApply.getId(), fieldToApply);
            }
        }
    }

    /**
     * Stops at the first unchecked ProfileMetaDataItem, and other item types are ignored.
     * profileResultData must be loaded before the first addChosenItem call.
     */
    private void checkIfHasUncheckedItems(){
        hasUncheckedItems = false;
        for(DisplayableItem item : profileResultData.items) {
            if(item instanceof ProfileMetaDataItem) {
                ProfileMetaDataItem pmdItem = (ProfileMetaDataItem) item;
                if(!pmdItem.isChecked()) {
                    hasUncheckedItems = true;
                    break;
                }
            }
        }
    }

    @Override
    public boolean isSelectedAllItems() {
        return !hasUncheckedItems;
    }
}
