/*
 * Opportunity row whose second line shows the closing date from Utility.getOpptyClosingDate in
 * place of the account. Everything else comes from OpptyDefaultSortBy.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Oppty;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Utils.Utility;

public class OpptySortByClosingDate extends OpptyDefaultSortBy {
    public OpptySortByClosingDate(Opportunity item) {
        super(item);
    }

    @Override
    public String getSecondaryValue() {
        return Utility.getOpptyClosingDate(getEntity());
    }
}
