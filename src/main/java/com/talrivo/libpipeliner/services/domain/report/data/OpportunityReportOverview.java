/*
 * Summary totals for an opportunity report. It holds unweighted sums for open, won and lost
 * opportunities, one weighted sum named for open and won together, and int counts of open, lost
 * and won opportunities.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import java.io.Serializable;

public class OpportunityReportOverview implements Serializable {

    /**
     * Sums and counts take different orders: the unweighted sums go open, won, lost, but the
     * counts go open, lost, won. Callers must keep that order, because same-typed arguments in the
     * wrong place still compile.
     */
    public OpportunityReportOverview(double openUnweightedSum,
                                     double wonUnweightedSum,
                                     double lostUnweightedSum,
                                     double openWonWeightedSum,
                                     int openOpportunities,
                                     int lostOpportunities,
                                     int wonOpportunities) {
        this.openUnweightedSum = openUnweightedSum;
        this.wonUnweightedSum = wonUnweightedSum;
        this.lostUnweightedSum = lostUnweightedSum;
        this.openWonWeightedSum = openWonWeightedSum;
        this.openOpportunities = openOpportunities;
        this.lostOpportunities = lostOpportunities;
        this.wonOpportunities = wonOpportunities;
    }

    public double openUnweightedSum;
    public double wonUnweightedSum;
    public double lostUnweightedSum;
    public double openWonWeightedSum;
    public int openOpportunities;
    public int lostOpportunities;
    public int wonOpportunities;
}
