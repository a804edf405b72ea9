/*
 * Binds an account list row exactly as AccountSortByName does, adding nothing of its own.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Account;

import com.talrivo.libpipeliner.entity.Account;

public class AccountSortByClass extends AccountSortByName {
    public AccountSortByClass(Account entity) {
        super(entity);
    }
}
