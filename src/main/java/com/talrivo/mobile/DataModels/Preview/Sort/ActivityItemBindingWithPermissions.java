/*
 * Gives activity bindings an edit-permission flag and a secondary text colour. GlobalKt.isEditable
 * decides editability against the logged-in client from the global model. The flag is its
 * negation, so true means the row shows as not editable.
 */
package com.talrivo.mobile.DataModels.Preview.Sort;

import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemWithPermissions;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.localization.GlobalKt;

public class ActivityItemBindingWithPermissions<T extends Activity> extends EntityItemBinding<T> implements ItemWithPermissions {

    public ActivityItemBindingWithPermissions(T item) {
        super(item);
    }

    @Override
    public Boolean getNotEditableVisibility() {
        return !GlobalKt.isEditable((PermissionEntity) getEntity(), getGm().getLoggedClient());
    }

    public int getSecondaryTextColorRes() {
        return getDefaultSecondaryTextColorRes();
    }

    /**
     * Subclasses can override this default to change what getSecondaryTextColorRes returns.
     */
    protected int getDefaultSecondaryTextColorRes() {
        return R.color.colorBlack700;
    }
}
