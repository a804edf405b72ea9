/*
 * Dropdown strategy offering five target calculation types with localized labels, and handing
 * value storage to ProfileTargetTypeFillStrategy. refreshData rebuilds the whole list on each
 * call. The key of each item is an enum name, which is the same string the fill strategy's
 * getStringValue returns and saveTextValue parses.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.TargetCalculationType;
import com.talrivo.mobile.Adapters.Items.EnumItem;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;
import com.talrivo.mobile.Utils.GetLang;

import java.util.ArrayList;

public class ProfileTargetTypeDDStrategy extends DropDownStrategyBase  {

    public ProfileTargetTypeDDStrategy(Context context) {
        super(context);
    }

    @Override
    public boolean refreshData() {
        items.clear();
        items = new ArrayList<>();
        // The key is the enum constant name, for example Weighted, and the label comes from
        // getName. The ordinal is passed as the last argument. The fill strategy later turns the
        // key back into the enum with valueOf.
        items.add(new EnumItem("" + TargetCalculationType.Weighted.name(), getName(TargetCalculationType.Weighted.name()), false, TargetCalculationType.Weighted.ordinal()));
        items.add(new EnumItem("" + TargetCalculationType.Ranked.name(), getName(TargetCalculationType.Ranked.name()), false, TargetCalculationType.Ranked.ordinal()));
        items.add(new EnumItem("" + TargetCalculationType.Balanced.name(), getName(TargetCalculationType.Balanced.name()), false, TargetCalculationType.Balanced.ordinal()));
        items.add(new EnumItem("" + TargetCalculationType.Unweighted.name(), getName(TargetCalculationType.Unweighted.name()), false, TargetCalculationType.Unweighted.ordinal()));
        items.add(new EnumItem("" + TargetCalculationType.Won.name(), getName(TargetCalculationType.Won.name()), false, TargetCalculationType.Won.ordinal()));
        return true;
    }

    private String getName(String fieldName) {
        // For Ranked this passes the prefix lng_ep_target_type_ together with ranked to
        // GetLang.strByName.
        return GetLang.strByName("lng_ep_target_type_", fieldName.toLowerCase());
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ProfileTargetTypeFillStrategy());
    }

    @Override
    public String getItemName(String key) {
        // Returns an empty string for any key.
        return "";
    }
}
