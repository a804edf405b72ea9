/*
 * Binds an account list row exactly as AccountSortByName does, adding no behaviour.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Account;

import com.talrivo.libpipeliner.entity.Account;

public class AccountSortByOwner extends AccountSortByName {
    public AccountSortByOwner(Account entity) {
        super(entity);
    }
}
