// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * PermissionEntity: an owned record (owner_id). Everyone may read it; its owner, the manager of
 * its sales unit (unit_id, the unit's manager_id) and anyone while it is unassigned may also edit,
 * delete, share it, change its owner and its editors and watchers; they may export an account or
 * contact as a vCard, move, lose, qualify (a lead) or win (an opportunity) an open lead or
 * opportunity (status 1 or none), archive a won opportunity and reactivate a lost one.
 */
@Implements(value = PermissionEntity.class, callNativeMethodsByDefault = true)
public class ShadowPermissionEntity extends ShadowAbstractEntity {
    static boolean editable(AbstractEntity entity, Client client) {
        ShadowAbstractEntity s = of(entity);
        SalesUnit unit = s.ref("unit_id");
        String clientId = client == null ? null : client.getId().uuid;
        return s.value("owner_id") == null || s.str("owner_id").equals(clientId)
                || unit != null && of(unit).str("manager_id").equals(clientId);
    }

    @Implementation
    protected Client getOwner() {
        return ref("owner_id");
    }

    @Implementation
    protected boolean isUnassigned() {
        return value("owner_id") == null;
    }

    @Implementation
    protected EntityAction[] getActions(Client client) {
        if (!editable(real, client)) {
            return new EntityAction[]{EntityAction.Read};
        }
        List<EntityAction> actions = new ArrayList<>(List.of(EntityAction.Read, EntityAction.Edit, EntityAction.Delete,
                EntityAction.ChangeOwnership, EntityAction.ChangeSalesTeam, EntityAction.Share));
        int status = value("status") == null ? 1 : integer("status");
        if ("Account".equals(type) || "Contact".equals(type)) {
            actions.add(EntityAction.ExportToVcf);
        } else if (("Lead".equals(type) || "Opportunity".equals(type)) && status == 1) {
            actions.addAll(List.of(EntityAction.Move, EntityAction.Archive, "Lead".equals(type) ? EntityAction.Qualify : EntityAction.MoveToWon));
        } else if ("Opportunity".equals(type)) {
            actions.add(status == 3 ? EntityAction.ArchiveWon : EntityAction.Reactivate);
        }
        return actions.toArray(new EntityAction[0]);
    }
}
