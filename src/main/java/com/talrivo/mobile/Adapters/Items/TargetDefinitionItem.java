/*
 * Turns target definitions into checkable rows that sort by label, and provides two shared rows,
 * "custom" and "unavailable", that have no entity.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.profile.editing.content.TargetDefinitionEntity;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

@SuppressWarnings("unused")
public class TargetDefinitionItem extends CheckedItem implements Comparable<TargetDefinitionItem> {

    /**
     * Both shared items are created when the class loads, so their labels are resolved once, in
     * the language active at that moment.
     */
    public static final TargetDefinitionItem
            custom = new TargetDefinitionItem("custom", GetLang.strById(R.string.lng_forecast_custom)),
            unavailable = new TargetDefinitionItem("unavailable", GetLang.strById(R.string.lng_entity_unavailable));

    public TargetDefinitionItem(TargetDefinitionEntity entity) {
        // The definition's UUID becomes the key and its name the label; the entity is attached
        // afterwards.
        this(entity.getId().uuid, entity.getName());
        setEntity(entity);
    }

    public TargetDefinitionItem(String key, String value) {
        super(key, value);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public int compareTo(TargetDefinitionItem o) {
        // Sorts by display label, ignoring case, so "alpha" comes before "Beta".
        return getValue().compareToIgnoreCase(o.getValue());
    }
}
