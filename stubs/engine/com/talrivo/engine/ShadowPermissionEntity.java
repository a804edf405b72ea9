// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.entity.features.IHasFeed;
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
 * opportunity (status 1 or none), archive a won opportunity and reactivate a lost one (or a lost lead), take an
 * unassigned lead or task or release an assigned one, start a task not started (status 1), complete
 * one not completed (4) and reopen or follow up a completed one. Whoever an activity or message
 * lists in watchers may stop watching it, and undo that while it lists them in stopped_watching.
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

    /** Whether the list field (of user ids) holds the client. */
    boolean lists(String field, Client client) {
        return client != null && value(field) != null && value(field).toString().contains(client.getId().uuid);
    }

    @Implementation
    protected EntityAction[] getActions(Client client) {
        List<EntityAction> actions = new ArrayList<>(List.of(EntityAction.Read));
        if (real instanceof IHasFeed && lists("watchers", client)) {
            actions.add(EntityAction.RemoveWatching);
        } else if (real instanceof IHasFeed && lists("stopped_watching", client)) {
            actions.add(EntityAction.UndoRemoveWatching);
        }
        if (!editable(real, client)) {
            return actions.toArray(new EntityAction[0]);
        }
        actions.addAll(List.of(EntityAction.Edit, EntityAction.Delete,
                EntityAction.ChangeOwnership, EntityAction.ChangeSalesTeam, EntityAction.Share));
        if ("Lead".equals(type) || "Task".equals(type)) {
            actions.add(isUnassigned() ? EntityAction.Take : EntityAction.Release);
        }
        int status = value("status") == null ? 1 : integer("status");
        if ("Task".equals(type)) {
            actions.addAll(status == 4 ? List.of(EntityAction.Reopen, EntityAction.FollowUp)
                    : status == 1 ? List.of(EntityAction.StartProgress, EntityAction.MarkCompleted) : List.of(EntityAction.MarkCompleted));
        }
        if ("Account".equals(type) || "Contact".equals(type)) {
            actions.add(EntityAction.ExportToVcf);
        } else if (("Lead".equals(type) || "Opportunity".equals(type)) && status == 1) {
            actions.addAll(List.of(EntityAction.Move, EntityAction.Archive, "Lead".equals(type) ? EntityAction.Qualify : EntityAction.MoveToWon));
        } else if ("Opportunity".equals(type)) {
            actions.add(status == 3 ? EntityAction.ArchiveWon : EntityAction.Reactivate);
        } else if ("Lead".equals(type)) {
            actions.add(EntityAction.Reactivate);
        }
        return actions.toArray(new EntityAction[0]);
    }
}
