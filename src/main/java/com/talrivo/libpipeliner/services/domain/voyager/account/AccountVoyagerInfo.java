/*
 * Adds an Account to the opportunity value and count of BaseAccountVoyagerInfo;
 * AccountVoyagerResult uses this type for two of its lists.
 */
package com.talrivo.libpipeliner.services.domain.voyager.account;

import com.talrivo.libpipeliner.entity.Account;

public class AccountVoyagerInfo extends BaseAccountVoyagerInfo {
    public Account account;

    public AccountVoyagerInfo(double opportunityValue, int opportunityCount, Account account) {
        super(opportunityValue, opportunityCount);
        this.account = account;
    }
}
