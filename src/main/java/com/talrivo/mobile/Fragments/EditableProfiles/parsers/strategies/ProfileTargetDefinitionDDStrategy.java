/*
 * Dropdown strategy whose item list is always empty after a refresh, while value handling reuses
 * ProfileTargetCalculationFillStrategy, so it reads and writes the same target calculation field
 * of the profile content.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;

import java.util.ArrayList;

/**
 * Strategy for Selecting Target Calculation  field.
 */
public class ProfileTargetDefinitionDDStrategy extends DropDownStrategyBase {


    public ProfileTargetDefinitionDDStrategy(Context context) {
        super(context);
    }

    @Override
    public boolean refreshData() {
        // The list is cleared and replaced, and nothing is added.
        items.clear();
        items = new ArrayList<>();
        return true;
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ProfileTargetCalculationFillStrategy());
    }

    @Override
    public String getItemName(String key) {
        return "";
    }
}
