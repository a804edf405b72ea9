/*
 * Shows a sales role as a colored, unchecked list row keyed by the role's UUID and labelled with
 * its name.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.SalesRole;
import com.talrivo.mobile.Utils.Utility;

public class SalesRoleItem extends CheckedItemColored<SalesRole> {

    public SalesRoleItem(SalesRole entity) {
        // The role's stored color is converted by Utility.uintToColor before the base class gets
        // it.
        super(entity.getId().uuid, entity.getName(), false, Utility.uintToColor(entity.getColor()));
        super.setEntity(entity);
    }
}
