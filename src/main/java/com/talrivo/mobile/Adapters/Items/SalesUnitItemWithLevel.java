/*
 * Adds an integer level to a sales unit row; the level is set once in the constructor and only
 * read back afterwards.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.SalesUnit;

public class SalesUnitItemWithLevel extends SalesUnitItem {
    private int level;

    public SalesUnitItemWithLevel(SalesUnit entity, int level, boolean isChecked) {
        super(entity);
        super.setIsChecked(isChecked);
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
