/*
 * Dropdown whose items are Utility's activity status list, with values handled by
 * ProfileActivityStatusFillStrategy.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.mobile.Utils.Utility;

public class ProfileActivityStatusDDStrategy extends ProfileDDStrategyBase {

    public ProfileActivityStatusDDStrategy(Context context) {
        super(context);
    }

    @Override
    public boolean refreshData() {
        final boolean b = super.refreshData();
        // Whatever the base refresh loaded into items is replaced, but its return value is kept.
        items = Utility.getActivityStatusItems();
        return b;
    }

    @Override
    protected void setFillStrategy(){
        setValueStrategy(new ProfileActivityStatusFillStrategy());
    }
}
