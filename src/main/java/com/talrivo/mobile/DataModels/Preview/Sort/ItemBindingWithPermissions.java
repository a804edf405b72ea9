/*
 * Adds an edit-permission flag and a secondary text colour to bindings of form-editable entities.
 * The flag negates GlobalKt.isEditable for the logged-in client, so true means not editable. The
 * colour defaults to colorBlack700, and subclasses may override the protected default.
 */
package com.talrivo.mobile.DataModels.Preview.Sort;

import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.PermissionEntity;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.ItemWithPermissions;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.localization.GlobalKt;

public class ItemBindingWithPermissions<T extends FormEditableEntity> extends EntityItemBinding<T>
        implements ItemWithPermissions {

    public ItemBindingWithPermissions(T entity) {
        super(entity);
    }

    @Override
    public Boolean getNotEditableVisibility() {
        return !GlobalKt.isEditable((PermissionEntity) getEntity(), getGm().getLoggedClient());
    }

    public int getSecondaryTextColorRes() {
        return getDefaultSecondaryTextColorRes();
    }

    protected int getDefaultSecondaryTextColorRes() {
        return R.color.colorBlack700;
    }
}
