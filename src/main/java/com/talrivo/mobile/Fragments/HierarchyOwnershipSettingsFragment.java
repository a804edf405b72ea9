/*
 * Indents each sales-unit row by its level in the ownership settings list, on top of the base
 * class's row binding.
 */
package com.talrivo.mobile.Fragments;

import android.view.View;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.SalesUnitItemWithLevel;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

public abstract class HierarchyOwnershipSettingsFragment<D extends EntityModelBase> extends AbstractOwnershipSettingsFragment<D> {


    @Override
    protected void onItemBind(View item, CheckedItem checkedItem, int position, int group) {
        super.onItemBind(item, checkedItem, position, group);
        if (checkedItem instanceof SalesUnitItemWithLevel )
        {
            SalesUnitItemWithLevel itemWithLevel = (SalesUnitItemWithLevel) checkedItem ;
            View componentView = item.findViewById(R.id.main_layout);
            // The left margin is 10 times the level, so level 3 gives 30, and the other margins
            // are 0. Rows of other item types keep only the base binding.
            Utility.setViewMargins(componentView, 10 * itemWithLevel.getLevel(), 0,0,0);
        }
    }
}
