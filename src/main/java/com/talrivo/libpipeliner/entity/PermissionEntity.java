/*
 * Abstract base for owned records whose rights are answered for a given Client. It offers an owner
 * lookup and an owner check, an unassigned test, a check for one action or a list of all actions,
 * and the master-right access level and delete flag for that client. Note is one subclass.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.constants.AccessLevelEntityEnum;
import com.talrivo.libpipeliner.constants.EntityAction;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public abstract class PermissionEntity extends AbstractEntity {
    protected PermissionEntity(long keyId) {
        super(keyId);
    }

    public native Client getOwner();

    public native boolean isOwner(Client client);

    public native boolean isUnassigned();

    public native boolean hasAction(Client client, EntityAction action);

    public native EntityAction[] getActions(Client client);

    public native AccessLevelEntityEnum getAccessMasterRight(Client client);

    public native boolean getDeleteMasterRight(Client client);

}
