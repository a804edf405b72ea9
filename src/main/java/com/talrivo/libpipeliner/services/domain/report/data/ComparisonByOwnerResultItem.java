/*
 * Aggregate for one owner, held as a Client entity, with the number of opportunities and their
 * summed value. The constructor only assigns the three public fields.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import com.talrivo.libpipeliner.entity.Client;

public class ComparisonByOwnerResultItem {

    public ComparisonByOwnerResultItem(Client owner,
                                       int numberOfOpportunities,
                                       double sumOfOpportunities) {
        this.owner = owner;
        this.numberOfOpportunities = numberOfOpportunities;
        this.sumOfOpportunities = sumOfOpportunities;
    }

    public Client owner;
    public int numberOfOpportunities;
    public double sumOfOpportunities;
}
