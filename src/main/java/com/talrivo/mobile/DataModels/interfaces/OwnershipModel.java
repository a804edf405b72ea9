/*
 * Changes an entity's owner and sales unit. It lists units as checked items and the clients of a
 * given unit. A flag keeps the original owner as an editor, and save or cancel ends the change.
 */
package com.talrivo.mobile.DataModels.interfaces;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.ClientItem;
import com.talrivo.mobile.Adapters.Items.SalesUnitItem;

import java.util.List;

public interface OwnershipModel {
    DisplayableItem getEntity();

    void setOwner(Client client);

    void setSalesUnit(SalesUnit salesUnit);

    List<CheckedItem> getSalesUnits();

    void setKeepOrigOwnerAsEditor(boolean flag);

    List<ClientItem> getClients(SalesUnit salesUnit);

    SalesUnitItem getEntitySalesUnit();

    void save();

    void cancel();
}
