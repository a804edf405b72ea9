/*
 * Supplies a dropdown with no items, used only to attach ProfileShowOpptiesOutTargetFillStrategy,
 * which drives a switch.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;

public class ProfileShowOpptiesOutTargetDDStrategy extends DropDownStrategyBase {

    public ProfileShowOpptiesOutTargetDDStrategy(Context context) {
        super(context);
    }

    /**
     * Leaves the list empty on every refresh and reports success.
     */
    @Override
    public boolean refreshData() {
        items.clear();
        return true;
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ProfileShowOpptiesOutTargetFillStrategy());
    }

}
