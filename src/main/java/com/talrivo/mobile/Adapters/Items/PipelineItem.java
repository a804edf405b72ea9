/*
 * Wraps a pipeline as a checkable row with its name as text and its stored color converted for
 * display.
 */
package com.talrivo.mobile.Adapters.Items;

import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.mobile.Utils.Utility;

public class PipelineItem extends CheckedItem<Pipeline>{
    public PipelineItem(Pipeline obj) {
        super(obj);
    }

    @Override
    public String getValue() {
        if (getEntity() != null) {
            return getEntity().getName();
        }
        return super.getValue();
    }

    public int getColor() {
        // With no pipeline this returns 0. Otherwise the stored color goes through
        // Utility.uintToColor.
        if (getEntity() == null) return 0;
        return Utility.uintToColor(getEntity().getColor());
    }
}
