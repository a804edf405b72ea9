/*
 * Aggregate for one SalesUnit entity, with its opportunity count and the summed value of those
 * opportunities. The constructor does nothing but assign the three public fields.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import com.talrivo.libpipeliner.entity.SalesUnit;

public class ComparisonBySalesUnitResultItem {

    public ComparisonBySalesUnitResultItem(SalesUnit salesUnit,
                                           int numberOfOpportunities,
                                           double sumOfOpportunities) {
        this.salesUnit = salesUnit;
        this.numberOfOpportunities = numberOfOpportunities;
        this.sumOfOpportunities = sumOfOpportunities;
    }

    public SalesUnit salesUnit;
    public int numberOfOpportunities;
    public double sumOfOpportunities;
}
