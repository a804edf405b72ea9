/*
 * Account-sorted opportunity row that behaves exactly like OpptySortByName: account on the second
 * line, with the deleted-account colour.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Oppty;

import com.talrivo.libpipeliner.entity.Opportunity;

public class OpptySortByAccount extends OpptySortByName {
    public OpptySortByAccount(Opportunity item) {
        super(item);
    }
}
