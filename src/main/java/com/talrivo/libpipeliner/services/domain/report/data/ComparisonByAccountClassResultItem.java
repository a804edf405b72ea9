/*
 * Aggregate for one account class, held as an int, with how many opportunities it has and their
 * summed value. The fields are declared after the constructor, which only assigns its arguments.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import java.io.Serializable;

public class ComparisonByAccountClassResultItem implements Serializable {

    public ComparisonByAccountClassResultItem(int accountClass,
                                              int numberOfOpportunities,
                                              double sumOfOpportunities) {
        this.accountClass = accountClass;
        this.numberOfOpportunities = numberOfOpportunities;
        this.sumOfOpportunities = sumOfOpportunities;
    }

    public int accountClass;
    public int numberOfOpportunities;
    public double sumOfOpportunities;
}
