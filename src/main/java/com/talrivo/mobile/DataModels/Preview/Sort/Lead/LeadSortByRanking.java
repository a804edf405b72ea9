/*
 * Shows a lead row with its ranking as decimal text on the second line, e.g. ranking 3 gives "3".
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Lead;

import com.talrivo.libpipeliner.entity.Lead;

public class LeadSortByRanking extends LeadSortByName {

    public LeadSortByRanking(Lead entity) {
        super(entity);
    }

    @Override
    public String getSecondaryValue() {
        if (getEntity() != null) {
            return Integer.toString(getEntity().getRanking());
        }
        return null;
    }
}
