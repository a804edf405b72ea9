/*
 * Three boolean switches for the opportunities comparison chart: open, won and lost.
 */
package com.talrivo.libpipeliner.services.domain.report.settings;

import java.io.Serializable;

public class OpportunitiesComparisonSettings implements Serializable {

    public OpportunitiesComparisonSettings(boolean openOpportunities,
                                           boolean wonOpportunities,
                                           boolean lostOpportunities) {
        this.openOpportunities = openOpportunities;
        this.wonOpportunities = wonOpportunities;
        // LostOpportunities is capitalized, so unlike the other two fields it needs no this. to
        // tell it apart from the parameter.
        LostOpportunities = lostOpportunities;
    }

    public boolean openOpportunities;
    public boolean wonOpportunities;
    public boolean LostOpportunities;
}
