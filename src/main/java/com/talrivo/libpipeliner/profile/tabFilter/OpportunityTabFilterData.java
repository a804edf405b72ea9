/*
 * Keeps the Opportunity tab filter as public fields: an owner id list with its ignore flag and
 * separate lost and won toggles. Instances come from the constructor or from native JSON parsing.
 */
package com.talrivo.libpipeliner.profile.tabFilter;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;
import java.util.List;

// Class for Opportunity Tab filter criteria, which should be stored in Profile

public class OpportunityTabFilterData implements Serializable {

    public static native OpportunityTabFilterData fromJson(String json);

    /**
     * showLost precedes showWon; both are plain booleans, so swapping them still compiles.
     */
    public OpportunityTabFilterData(boolean ignoreOwners, List<Uuid> ownerIds, boolean showLost, boolean showWon) {
        this.ignoreOwners = ignoreOwners;
        this.ownerIds = ownerIds;

        this.showLost = showLost;
        this.showWon = showWon;
    }

    public boolean ignoreOwners;
    public List<Uuid> ownerIds;

    public boolean showLost;
    public boolean showWon;
}
