/*
 * Binds an account list row exactly as AccountSortByName does, with no added behaviour.
 */
package com.talrivo.mobile.DataModels.Preview.Sort.Account;

import com.talrivo.libpipeliner.entity.Account;

public class AccountSortBySalesUnit extends AccountSortByName {
    public AccountSortBySalesUnit(Account entity) {
        super(entity);
    }
}
