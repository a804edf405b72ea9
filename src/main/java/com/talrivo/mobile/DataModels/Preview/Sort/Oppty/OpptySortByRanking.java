/*
 * Opportunity row whose second line is the ranking as decimal text, so a ranking of 3 gives "3". A
 * null entity gives null.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Oppty;

import com.talrivo.libpipeliner.entity.Opportunity;

public class OpptySortByRanking extends OpptyDefaultSortBy {
    public OpptySortByRanking(Opportunity item) {
        super(item);
    }

    @Override
    public String getSecondaryValue() {
        return getEntity() != null ? Integer.toString(getEntity().getRanking()) : null;
    }
}
