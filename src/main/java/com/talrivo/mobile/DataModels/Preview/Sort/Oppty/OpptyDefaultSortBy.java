/*
 * Builds the list-row binding for one opportunity, answering every text, flag and tag query of the
 * multiline row from the entity passed to the constructor. Sort-specific subclasses change only
 * the second line by overriding getSecondaryValue and getSecondaryTextColorRes. The name, value,
 * overdue and recurrence flags, tags and fitness all come from this class.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Oppty;

import com.talrivo.libpipeliner.constants.WarningLevelEnum;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Adapters.Items.AccountItem;
import com.talrivo.mobile.Adapters.Items.LacoTagItem;
import com.talrivo.mobile.Adapters.Items.LacoTagItemIterface;
import com.talrivo.mobile.DataModels.Preview.Sort.ItemBindingWithPermissions;
import com.talrivo.mobile.Elements.Lists.ListItems.Bindings.MultilineListItemFullBinding;
import com.talrivo.mobile.Utils.FitnessHelper;
import com.talrivo.mobile.Utils.StringUtilsKt;
import com.talrivo.mobile.Utils.Utility;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public abstract class OpptyDefaultSortBy extends ItemBindingWithPermissions<Opportunity> implements MultilineListItemFullBinding {
    public OpptyDefaultSortBy(Opportunity item) {
        super(item);
    }

    @Override
    public String getFirstValue() {
        // The name is cut to preview length by trimToPreviewItemLength. With no entity, the first
        // line is null.
        return getEntity() != null ? StringUtilsKt.trimToPreviewItemLength(getEntity().getName()) : null;
    }

    @Override
    public String getSecondaryValue() {
        // Both the entity and its primary account link must be present; if either is missing, the
        // second line is null.
        return getEntity() != null && getEntity().getPrimaryAccount() != null ?
                AccountItem.getValueByEntityState(getEntity().getPrimaryAccount().getAccount()) :
                null;
    }

    @Override
    public String getThirdValue() {
        return Utility.getOpptyValue(getEntity());
    }

    @Override
    public Boolean getOverdueClosingDateVisibility() {
        return Utility.isOpptyOverdue(getEntity());
    }

    @Override
    public Boolean getRecurrenceVisibility() {
        Opportunity opportunity = getEntity();
        // A null entity counts as having no recurrence, so this returns false.
        return opportunity != null && opportunity.hasRecurrence();
    }

    @Override
    public List<LacoTagItemIterface> getTags() {
        // Each sorted tag is wrapped in a LacoTagItem, keeping the order that getSortedTags
        // returns.
        return Arrays.stream(getEntity()
                .getSortedTags())
                .map(LacoTagItem::new)
                .collect(Collectors.toList());
    }

    @Override
    public WarningLevelEnum getFitness() {
        return FitnessHelper.INSTANCE.getFitness(getEntity());
    }

    @Override
    public int getSecondaryTextColorRes() {
        return getDefaultSecondaryTextColorRes();
    }
}
