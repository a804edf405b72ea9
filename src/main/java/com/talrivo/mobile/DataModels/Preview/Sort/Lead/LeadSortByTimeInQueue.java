/*
 * Shows a lead row with its time in queue and the localized days label as the second line.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Lead;

import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;

public class LeadSortByTimeInQueue extends LeadSortByName {

    public LeadSortByTimeInQueue(Lead entity) {
        super(entity);
    }

    @Override
    public String getSecondaryValue() {
        // Never null: a time in queue of 5 gives "5 " plus the label, and a missing lead gives "0
        // " plus the label.
        return (getEntity() != null ? ("" + getEntity().getTimeInQueue()) : "0")
                + " " + GetLang.strById(R.string.lng_lead_age_days);
    }
}
