/*
 * Extends the multi-line binding with the permission flag, a third text value, a warning level, a
 * list of tags, and boxed Boolean visibility flags for recurrence and for an overdue closing date.
 */
package com.talrivo.mobile.Elements.Lists.ListItems.Bindings;

import com.talrivo.libpipeliner.constants.WarningLevelEnum;
import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface;

import java.util.List;

public interface MultilineListItemFullBinding extends MultiLineListItemBinding, ItemWithPermissions {
    String getThirdValue();

    WarningLevelEnum getFitness();

    Boolean getRecurrenceVisibility();

    List<LacoTagItemIterface> getTags();

    Boolean getOverdueClosingDateVisibility();
}
