/*
 * Collects a pending owner, a sales unit and a keep-as-editor flag for the current entity, and
 * applies them when saved. getClients and getSalesUnits wrap the candidates as list items, marking
 * the current choice as selected. save changes ownership only when a new owner has been chosen,
 * and it sets the pending sales unit before changing the owner.
 */
package com.talrivo.mobile.DataModels.EntityDetail;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.OwnershipChangeAction;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Adapters.Items.SalesUnitItem;
import com.talrivo.mobile.DataModels.interfaces.OwnershipModel;
import com.talrivo.mobile.Utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class LACOOwnershipEditModel extends DetailModelBase implements OwnershipModel {
    private Client owner;
    private SalesUnit salesUnit;
    /**
     * Defaults to true, so a save keeps the previous owner as an editor unless told otherwise.
     */
    private boolean keepOrigOwnerAsEditor = true;

    public LACOOwnershipEditModel(Context context) {
        super(context);
    }

    @Override
    public List<ClientItem> getClients(SalesUnit salesUnit) {

        if (salesUnit == null) {
            Logger.logDebug(getContext(), getClass().getSimpleName() + " SalesUnit is null.");
            return new ArrayList<ClientItem>();
        }

        // A pending owner takes precedence over the entity's stored owner when marking the
        // selected client.
        Client actualOwner = (owner == null) ? getOwner() : owner;

        List<ClientItem> clients = new ArrayList<>();
        for (Client client : salesUnit.getClientsWithAccess()) {
            // A client is marked selected when its uuid matches the owner's uuid.
            clients.add(new ClientItem(client, ((actualOwner != null) && client.getId().uuid.equals(actualOwner.getId().uuid))));
        }
        return clients;
    }

    @Override
    public SalesUnitItem getEntitySalesUnit() {
        return new SalesUnitItem(getSalesUnit());
    }

    @Override
    public List<CheckedItem> getSalesUnits() {
        List<CheckedItem> items = new ArrayList<>();
        SalesUnit[] salesUnits = getGm().getSpace().getSalesUnits();
        SalesUnit salesEntityUnit = getSalesUnit();
        // Selection follows the entity's stored sales unit, not the pending one set through
        // setSalesUnit.
        String selectedSalesUnitId = (salesEntityUnit != null) ? salesEntityUnit.getId().uuid : null;
        for (SalesUnit salesUnit : salesUnits) {
            items.add(new SalesUnitItem(salesUnit, ((selectedSalesUnitId != null) && selectedSalesUnitId.equals(salesUnit.getId().uuid))));
        }
        return items;
    }

    @Override
    public void save() {
        // A sales unit chosen without an owner is not applied; the superclass save runs in either
        // case.
        if (owner != null && getEntity() instanceof FormEditableEntity) {
            final OwnershipChangeAction action =
                    keepOrigOwnerAsEditor ? OwnershipChangeAction.KeepPreviousOwnerAsEditor : OwnershipChangeAction.NoAction;
            final FormEditableEntity entity = (FormEditableEntity) getEntity();
            if (salesUnit != null) {
                entity.setSalesUnit(salesUnit);
            }
            entity.changeOwner(owner, action);
        }
        super.save();
    }

    @Override
    public DisplayableItem getEntity() {
        return getEntityData();
    }

    @Override
    public void setKeepOrigOwnerAsEditor(boolean keep) {
        keepOrigOwnerAsEditor = keep;
    }

    @Override
    public void setOwner(Client newOwner) {
        owner = newOwner;
    }

    @Override
    public void setSalesUnit(SalesUnit selectedSalesUnit) {
        salesUnit = selectedSalesUnit;
    }

}
