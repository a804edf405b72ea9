/*
 * Carries three boolean flags for the Contact tab filter as public fields, built either by the
 * constructor or by native JSON parsing.
 */
package com.talrivo.libpipeliner.profile.tabFilter;

import java.io.Serializable;

// Class for Contact Tab filter criteria, which should be stored in Profile

public class ContactTabFilterData implements Serializable {

    public static native ContactTabFilterData fromJson(String json);

    /**
     * All three parameters are same-typed and positional, so callers must keep this exact order.
     */
    public ContactTabFilterData(boolean showMyItems, boolean showMySharedItems, boolean showManagingUnitItems) {
        this.showMyItems = showMyItems;
        this.showMySharedItems = showMySharedItems;
        this.showManagingUnitItems = showManagingUnitItems;
    }

    public boolean showMyItems;
    public boolean showMySharedItems;
    public boolean showManagingUnitItems;
}
