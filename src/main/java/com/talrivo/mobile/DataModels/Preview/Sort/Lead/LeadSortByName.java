/*
 * Binds a Lead to a full multi-line list row: the lead name first, then fitness from FitnessHelper
 * and the sorted tags. The overdue-closing and recurrence indicators are always off. The second
 * and third lines stay null here, and the sort subclasses replace only getSecondaryValue.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Lead;

import com.talrivo.libpipeliner.constants.WarningLevelEnum;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.mobile.Adapters.Items.LacoTagItem;
import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface;
import com.talrivo.mobile.DataModels.Preview.Sort.ItemBindingWithPermissions;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultilineListItemFullBinding;
import com.talrivo.mobile.Utils.FitnessHelper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class LeadSortByName extends ItemBindingWithPermissions<Lead>
        implements MultilineListItemFullBinding {


    public LeadSortByName(Lead entity) {
        super(entity);
    }

    @Override
    public String getFirstValue() {
        if (getEntity() != null) {
            return getEntity().getName();
        }
        return null;
    }

    @Override
    public Boolean getOverdueClosingDateVisibility() {
        // Lead rows never show the overdue closing-date marker or the recurrence marker.
        return Boolean.FALSE;
    }

    @Override
    public Boolean getRecurrenceVisibility() {
        return Boolean.FALSE;
    }

    @Override
    public String getSecondaryValue() {
        return null;
    }

    @Override
    public WarningLevelEnum getFitness() {
        return FitnessHelper.INSTANCE.getFitness(getEntity());
    }

    @Override
    public List<LacoTagItemIterface> getTags() {
        // Each sorted tag becomes a LacoTagItem in the same order.
        return Arrays.stream(getEntity().getSortedTags())
                .map(LacoTagItem::new)
                .collect(Collectors.toList());
    }

    @Override
    public String getThirdValue() {
        return null;
    }
}
