/*
 * Aggregate for a group of Account entities: the list of accounts, with an opportunity count and
 * the summed opportunity value.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import com.talrivo.libpipeliner.entity.Account;

import java.util.List;

public class ComparisonByAccountResultItem {

    public ComparisonByAccountResultItem(List<Account> accounts,
                                         int numberOfOpportunities,
                                         double sumOfOpportunities) {
        // Stores the caller's list reference, not a copy.
        this.accounts = accounts;
        this.numberOfOpportunities = numberOfOpportunities;
        this.sumOfOpportunities = sumOfOpportunities;
    }

    public List<Account> accounts;
    public int numberOfOpportunities;
    public double sumOfOpportunities;
}
