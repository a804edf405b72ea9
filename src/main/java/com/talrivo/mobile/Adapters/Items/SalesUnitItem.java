/*
 * Shows a sales unit as a checkable row with the unit's name, its picture and a fixed square sales
 * unit icon.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.mobile.R;

public class SalesUnitItem extends CheckedItemWithPhoto<SalesUnit> {

    public SalesUnitItem(SalesUnit entity) {
        super(entity);
    }

    public SalesUnitItem(SalesUnit entity, boolean isChecked) {
        super(entity);
        super.setIsChecked(isChecked);
    }

    @Override
    public String getValue() {
        // Without an entity, the value stored in the base item is shown instead.
        return super.entity != null ? super.getEntity().getName() : value;
    }

    @Override
    public byte[] getPhoto() {
        // An empty array, not null, stands for "no picture" when there is no entity.
        return super.entity != null ? super.getEntity().getPicture() : new byte[] {};
    }

    @Override
    public int getPhotoResourceId() {
        return R.drawable.icon_sales_unit_item;
    }

    @Override
    public boolean showCircledPhoto() {
        return false;
    }

    @Override
    public boolean showAvatarChar() {
        return false;
    }
}
