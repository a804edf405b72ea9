/*
 * Plain holder pairing an Account with two int counts; unlike BaseAccountVoyagerInfo, it does not
 * implement Serializable.
 */
package com.talrivo.libpipeliner.services.domain.voyager.account;

import com.talrivo.libpipeliner.entity.Account;

public class AccountActivityVoyagerInfo {
    public Account account;
    public int taskCount;
    public int appointmentCount;

    public AccountActivityVoyagerInfo(Account account, int taskCount, int appointmentCount) {
        this.account = account;
        this.taskCount = taskCount;
        this.appointmentCount = appointmentCount;
    }
}
