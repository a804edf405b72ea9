/*
 * Wraps one field's metadata, optionally paired with a sub-field of a lookup field, plus a mutable
 * checked flag for list selection.
 */
package com.talrivo.mobile.DataModels.Lookups.Profiles;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;

public class ProfileMetaDataItem implements DisplayableItem {
    private FieldMetadata data;
    /**
     * Null when the item stands for the field itself; getId and callers branch on this to tell
     * sub-field items apart.
     */
    private FieldMetadata lookupFieldMetadata;
    private boolean isChecked;

    public ProfileMetaDataItem(FieldMetadata data, FieldMetadata lookupFieldMetadata) {
        this.data = data;
        this.lookupFieldMetadata = lookupFieldMetadata;
    }

    @Override
    public Uuid getId() {
        // A lookup sub-field gets an id combined from the parent field id and its own api name
        if (lookupFieldMetadata != null) {
            return new Uuid(data.getGlobalId() + "-" + lookupFieldMetadata.getApiName());
        } else {
            return new Uuid(data.getGlobalId());
        }
    }

    /**
     * Returns only the parent's global id, so all sub-field items of one lookup field share this
     * value, unlike getId, which appends the sub-field api name.
     */
    public String getStringId() {
        return data.getGlobalId();
    }

    public FieldMetadata getFieldMetadata() {
        return data;
    }

    public FieldMetadata getLookupFieldMetadata() {
        return lookupFieldMetadata;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
