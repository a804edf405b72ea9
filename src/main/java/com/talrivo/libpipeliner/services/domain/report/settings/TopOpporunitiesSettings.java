/*
 * The same open, won and lost switches as the comparison settings, plus numberOfOpportunities as
 * an int.
 */
package com.talrivo.libpipeliner.services.domain.report.settings;

import java.io.Serializable;

public class TopOpporunitiesSettings implements Serializable {

    public TopOpporunitiesSettings(boolean openOpportunities,
                                   boolean wonOpportunities,
                                   boolean lostOpportunities,
                                   int numberOfOpportunities) {
        this.openOpportunities = openOpportunities;
        this.wonOpportunities = wonOpportunities;
        // The capitalized field differs from the parameter, so it needs no this. prefix.
        LostOpportunities = lostOpportunities;
        // Stored as given, with no lower or upper bound checked.
        this.numberOfOpportunities = numberOfOpportunities;
    }

    public boolean openOpportunities;
    public boolean wonOpportunities;
    public boolean LostOpportunities;
    public int numberOfOpportunities;
}
