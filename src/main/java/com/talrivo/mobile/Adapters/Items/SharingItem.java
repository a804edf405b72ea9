/*
 * Represents one sharing target in a checkable list with a photo. A client or sales unit is held
 * as the entity, a sales team member as both the entity and the sharing object, and a sales team
 * only as the sharing object, with a null entity. The photo, label and icon are not computed here
 * but taken from a temporary ClientItem or SalesUnitItem built around the entity, so those classes
 * decide how such targets look.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesTeam;
import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

@SuppressWarnings({"UnusedReturnValue", "WeakerAccess"})
public class SharingItem extends CheckedItemWithPhoto<AbstractEntity> {
    // Holds the team or team member this item stands for; isSalesTeamItem only checks it for
    // SalesTeam.
    private Object sharingEntity;

    @SuppressWarnings("unused")
    public SharingItem(AbstractEntity entity) {
        super(entity);
    }

    public SharingItem(SalesTeamMember teamMember) {
        super(teamMember);
        sharingEntity = teamMember;
    }

    // Creates an item with neither an entity nor a sharing object, so its label and photo are null
    // and its icon id is 0.
    public SharingItem() {
        super(null);
        sharingEntity = null;
    }

    public SharingItem(SalesTeam salesTeam) {
        super(null);
        sharingEntity = salesTeam;
    }

    private boolean isClientItem() {
        return (getEntity() instanceof Client);
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isSalesUnitItem() {
        return (getEntity() instanceof SalesUnit);
    }

    private boolean isSalesTeamItem() {
        return sharingEntity instanceof SalesTeam;
    }

    @Override
    public byte[] getPhoto() {
        if (isClientItem()) {
            Client e = (Client) getEntity();
            ClientItem clientItem = new ClientItem(e);
            return clientItem.getPhoto();
        } else if (isSalesUnitItem()) {
            SalesUnit entity = (SalesUnit) getEntity();
            return new SalesUnitItem(entity).getPhoto();
        } else {
            return null;
        }
    }

    @Override
    public int getPhotoResourceId() {
        // A sales team item has a null entity, so it gets the fixed sales unit icon. Any other
        // entity type gives 0 (no resource).
        if (isSalesUnitItem() || isSalesTeamItem()) {
            return new SalesUnitItem((SalesUnit) super.entity).getPhotoResourceId();
        } else if (isClientItem()) {
            return new ClientItem((Client) super.entity).getPhotoResourceId();
        } else {
            return 0;
        }
    }

    // Checked in order: sales team first, since its entity is null, then client, then sales unit;
    // anything else gets no label.
    @Override
    public String getValue() {
        if (isSalesTeamItem()) {
            return GetLang.strById(R.string.lng_message_sales_team);
        } else if (isClientItem()) {
            Client entity = (Client) getEntity();
            ClientItem clientItem = new ClientItem(entity);
            return clientItem.getValue();
        } else if (isSalesUnitItem()) {
            SalesUnit entity = (SalesUnit) getEntity();
            SalesUnitItem salesItem = new SalesUnitItem(entity);
            return salesItem.getValue();
        } else {
            return null;
        }
    }

    // Inactive shared entities show the localized "entity inactive" text.
    @Override
    public int getDeletedText() {
        return R.string.lng_entity_inactive;
    }
}
