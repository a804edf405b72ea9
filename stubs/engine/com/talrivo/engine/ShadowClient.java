// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.MasterRight;
import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.metadata.Uuid;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Client (a user of the space): names, email, rights (master_right_id), its sales unit (unit_id)
 * and the units it manages (those whose manager_id names it).
 */
@Implements(value = Client.class, callNativeMethodsByDefault = true)
public class ShadowClient extends ShadowAbstractEntity {
    @Implementation
    protected String getFirstName() {
        return str("first_name");
    }

    @Implementation
    protected String getLastName() {
        return str("last_name");
    }

    @Implementation
    protected String getEmail() {
        return str("email");
    }

    @Implementation
    protected byte[] getPicture() {
        return (byte[]) value("picture");
    }

    @Implementation
    protected MasterRight getMasterRights() {
        return ref("master_right_id");
    }

    @Implementation
    protected SalesUnit[] getManagedSalesUnits() {
        return array(children("SalesUnit", "manager_id"), SalesUnit.class);
    }

    @Implementation
    protected Uuid[] getManagedSalesUnitIds() {
        return children("SalesUnit", "manager_id").stream().map(u -> ((SalesUnit) u).getId()).toArray(Uuid[]::new);
    }

    /** Its own unit and the units it manages. */
    @Implementation
    protected SalesUnit[] getAccessibleSalesUnits() {
        List<SalesUnit> units = children("SalesUnit", "manager_id");
        SalesUnit own = ref("unit_id");
        if (own != null && !units.contains(own)) {
            units.add(0, own);
        }
        return array(units, SalesUnit.class);
    }
}
