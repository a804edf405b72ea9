/*
 * Changes the owner of an activity. The UI picks a new owner with setOwner and chooses whether the
 * previous owner stays a recipient. getClients lists every client of the space, checking the one
 * that matches the chosen owner or, before any choice, the current owner. save hands the
 * reassignment to the activity actions and then runs the inherited save. The sales-unit queries
 * return null here.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Adapters.Items.SalesUnitItem;
import com.talrivo.mobile.DataModels.EntityDetail.Tabs.ActivityDetailModel;
import com.talrivo.mobile.DataModels.interfaces.OwnershipModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityOwnershipEditModel extends ActivityDetailModel implements OwnershipModel {
    /**
     * Set through setKeepOrigOwnerAsEditor, defaults to true, and is passed as the last argument
     * of reassignActivity.
     */
    private boolean keepOrigOwnerAsRecipient = true;
    /**
     * Null until setOwner is called; save does nothing while it stays null.
     */
    private Client owner;

    public ActivityOwnershipEditModel(Context c) {
        super(c);
    }

    @Override
    public void setKeepOrigOwnerAsEditor(boolean enable) {
        keepOrigOwnerAsRecipient = enable;
    }

    @Override
    public void setOwner(Client owner) {
        this.owner = owner;
    }

    @Override
    public List<ClientItem> getClients(SalesUnit unit) {
        // The unit argument is not used. A client is checked when its uuid equals that of check,
        // so with no chosen and no current owner no client is checked.
        Client check = owner == null ? getOwner() : owner;

        List<ClientItem> ret = new ArrayList<>();

        for (Client c : getGm().getSpace().getClients()) {
            ret.add(new ClientItem(c, !(check == null ||
                !c.getId().uuid.equals(check.getId().uuid))));
        }

        return ret;
    }

    @Override
    public SalesUnitItem getEntitySalesUnit() {
        return null;
    }

    @Override
    public List<CheckedItem> getSalesUnits() {
        return null;
    }

    @Override
    public AbstractEntity getEntity() {
        return (AbstractEntity) getEntityData();
    }

    public void save() {
        // Nothing is reassigned or saved without a chosen owner, or when the entity is not an
        // Activity.
        if (owner != null) {
            if (getEntity() instanceof Activity) {
                getGm().getServiceContainer().getActivityActions().reassignActivity((Activity) getEntity(), getGm().getLoggedClient(), owner, keepOrigOwnerAsRecipient);

                super.save();
            }
        }
    }
}
