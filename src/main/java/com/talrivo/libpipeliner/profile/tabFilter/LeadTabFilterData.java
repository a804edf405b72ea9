/*
 * Keeps the Lead tab filter as public fields: a flag for lost items and an owner id list paired
 * with an ignore flag. Native code can also build it from JSON.
 */
package com.talrivo.libpipeliner.profile.tabFilter;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;
import java.util.List;

// Class for Lead Tab filter criteria, which should be stored in Profile

public class LeadTabFilterData implements Serializable {
    
    public static native LeadTabFilterData fromJson(String json);
        
    /**
     * ownerIds is stored by reference, not copied.
     */
    public LeadTabFilterData(boolean showLost, boolean ignoreOwners, List<Uuid> ownerIds) {
        this.showLost = showLost;
        this.ignoreOwners = ignoreOwners;
        this.ownerIds = ownerIds;
    }
    
    public boolean showLost;
    public boolean ignoreOwners;
    public List<Uuid> ownerIds;
}
