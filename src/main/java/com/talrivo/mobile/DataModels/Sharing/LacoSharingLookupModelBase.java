/*
 * Base for the editor and watcher sharing lookups. It lists sales units, each followed by its
 * clients with access, and moves chosen members from one sharing list into the other before a
 * subclass saves.
 */
package com.talrivo.mobile.DataModels.Sharing;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.SharingItem;
import com.talrivo.mobile.DataModels.Lookups.LookupModelBase;

import java.util.ArrayList;
import java.util.List;

public abstract class LacoSharingLookupModelBase extends LookupModelBase {

    public LacoSharingLookupModelBase(Context context) {
        super(context);
    }

    @Override
    public SharingItem createItem(DisplayableItem item) {
        return new SharingItem((AbstractEntity)item);
    }

    protected SalesUnit[] getSalesUnits() {
        return getGm().getSpace().getSalesUnits();
    }

    @Override
    protected List<? extends DisplayableItem> getItemsFromLib() {
        List<DisplayableItem> units = new ArrayList<>();
        SalesUnit[] entities = getSalesUnits();
        if (entities == null) {
            return units;
        }

        String ownerId = getOwner() != null ? getOwner().getId().uuid : "0";
        List<String> userClientIds = new ArrayList<>();

        for (SalesUnit unit : entities) {
            Client[] clients = unit.getClientsWithAccess();
            Client locClient;
            units.add(unit);
            for (Client curClient : clients) {
                String id = curClient.getId().uuid;
                if (!userClientIds.contains(id) && !id.equals(ownerId)) {
                    locClient = curClient;
                    units.add(locClient);
                    userClientIds.add(id);
                }
            }
        }
        return units;
    }

    /**
     * Every chosen entity must be a SalesTeamMember, or the cast fails; null entities are skipped.
     * add does not check for an existing entry, and remove drops only the first equal element.
     */
    protected void addChosenItems(List<SalesTeamMember> items, List<SalesTeamMember> items2) {
        for (CheckedItem ci : this.chosenItemsMap.values()) {
            SalesTeamMember ent = (SalesTeamMember) ci.getEntity();
            if (ent != null) {
                items.add(ent);
                items2.remove(ent);
            }
        }
    }
}
