/*
 * Selectable item for a field definition, built either from bare field metadata or from a profile
 * metadata item. Its label is the field label, translated with the global translator at
 * construction. With a profile item, the id comes from that item and the checked state lives
 * there, so both stay in step with the profile.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.constants.AccessLevelFieldEnum;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.Lookups.Profiles.ProfileMetaDataItem;

public class FieldMetaDataItem extends CheckedItem
{
    private FieldMetadata fieldData;
    private Uuid uuid;
    private ProfileMetaDataItem metaDataItem;
    /**
     * Set only by the profile item constructor; null when the item is built from bare metadata.
     */
    private FieldMetadata lookupFieldMetadata;

    public FieldMetaDataItem(FieldMetadata fieldData)
    {
        super(fieldData.getGlobalId(), fieldData.getLabel(Initializer.getInstance().getGlobalModel().getServiceContainer().getTranslator()), false);
        this.fieldData = fieldData;
    }

    public FieldMetaDataItem(ProfileMetaDataItem metaDataItem)
    {
        super(metaDataItem.getFieldMetadata().getGlobalId(), metaDataItem.getFieldMetadata().getLabel(Initializer.getInstance().getGlobalModel().getServiceContainer().getTranslator()), false);
        this.metaDataItem = metaDataItem;
        this.fieldData = metaDataItem.getFieldMetadata();
        this.lookupFieldMetadata = this.metaDataItem.getLookupFieldMetadata();
        this.uuid = this.metaDataItem.getId();
    }

    @Override
    public String getId() {
        if(this.uuid == null)
            return super.getId();

        return getUuid().uuid;
    }

    @Override
    public void setIsChecked(boolean isChecked) {
        super.setIsChecked(isChecked);
        if(metaDataItem != null)
            metaDataItem.setChecked(isChecked);
    }

    @Override
    public boolean isChecked()
    {
        if(metaDataItem != null)
            return metaDataItem.isChecked();
        return super.isChecked();
    }

    @Override
    public AccessLevelFieldEnum getAccessLevel()
    {
        return fieldData.getAccessLevel();
    }

    public FieldMetadata getFieldData()
    {
        return fieldData;
    }

    public FieldMetadata getLookupFieldMetadata()
    {
        return lookupFieldMetadata;
    }

    public Uuid getUuid()
    {
        return uuid;
    }
}
