/*
 * Carries a profile view's settings in public fields: a filter switch, a FilterGroupOperator, four
 * visibility flags, the list of FilterViewRuleBox entries and a target made of a date range, a
 * goal and a calculation field.
 */
package com.talrivo.libpipeliner.services.domain.profile.view;

import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.filter.FilterGroupOperator;

import java.util.Date;
import java.util.List;

public class ProfileViewData {

    public boolean isFilterEnabled;
    public FilterGroupOperator filterGroupOperator;
    public boolean showMyItems;
    public boolean showMySharedItems;
    public boolean showManagingUnitItems;
    public boolean showUnassignedItems;
    public List<FilterViewRuleBox> boxes;
    /**
     * java.util.Date is mutable and stored by reference, so changing a passed Date later also
     * changes this object.
     */
    public Date targetPeriodFrom;
    public Date targetPeriodTo;
    /**
     * Primitive double, so unlike the other target fields it can never be null.
     */
    public double targetGoal;
    public FieldMetadata targetCalculationField;

    /**
     * Arguments land in the same-named fields in declaration order, without checks or copies.
     */
    public ProfileViewData(boolean isFilterEnabled,
                           FilterGroupOperator filterGroupOperator,
                           boolean showMyItems,
                           boolean showMySharedItems,
                           boolean showManagingUnitItems,
                           boolean showUnassignedItems,
                           List<FilterViewRuleBox> boxes,
                           Date targetPeriodFrom,
                           Date targetPeriodTo,
                           double targetGoal,
                           FieldMetadata targetCalculationField)
    {
        this.isFilterEnabled = isFilterEnabled;
        this.filterGroupOperator = filterGroupOperator;
        this.showMyItems = showMyItems;
        this.showMySharedItems = showMySharedItems;
        this.showManagingUnitItems = showManagingUnitItems;
        this.showUnassignedItems = showUnassignedItems;
        this.boxes = boxes;
        this.targetPeriodFrom = targetPeriodFrom;
        this.targetPeriodTo = targetPeriodTo;
        this.targetGoal = targetGoal;
        this.targetCalculationField = targetCalculationField;
    }
}
