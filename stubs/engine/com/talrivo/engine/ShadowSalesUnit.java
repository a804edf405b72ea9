// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.metadata.Collection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * SalesUnit: name, its parent unit (parent_id) and children, its members (the Clients whose
 * unit_id names it) and its manager (manager_id), who has access to it too.
 */
@Implements(value = SalesUnit.class, callNativeMethodsByDefault = true)
public class ShadowSalesUnit extends ShadowAbstractEntity {
    @Implementation
    protected String getName() {
        return str("name");
    }

    @Implementation
    protected byte[] getPicture() {
        return (byte[]) value("picture");
    }

    @Implementation
    protected SalesUnit getParent() {
        return ref("parent_id");
    }

    @Implementation
    protected Collection<SalesUnit> getChildren() {
        return collection("SalesUnit", "parent_id");
    }

    @Implementation
    protected Client[] getClients() {
        return array(children("Client", "unit_id"), Client.class);
    }

    @Implementation
    protected Client[] getManagers() {
        Client manager = ref("manager_id");
        return manager == null ? new Client[0] : new Client[]{manager};
    }

    @Implementation
    protected Client[] getClientsWithAccess() {
        List<Client> clients = children("Client", "unit_id");
        Client manager = ref("manager_id");
        if (manager != null && !clients.contains(manager)) {
            clients.add(manager);
        }
        return array(clients, Client.class);
    }
}
