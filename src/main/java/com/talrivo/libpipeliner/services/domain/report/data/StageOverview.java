/*
 * Totals for one stage, held as a Step entity, with its unweighted sum and a long opportunity
 * count.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import com.talrivo.libpipeliner.entity.Step;

public class StageOverview {
    public Step stage;
    public double unweightedSum;
    public long opportunityCount;

    public StageOverview(Step stage, double unweightedSum, long opportunityCount) {
        this.stage = stage;
        this.unweightedSum = unweightedSum;
        this.opportunityCount = opportunityCount;
    }
}
