/*
 * Totals for a pipeline, an unweighted sum and an opportunity count. It also lists one
 * StageOverview for each stage, holding the same two figures.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import java.io.Serializable;
import java.util.List;

public class PipelineOverview implements Serializable {

    public double unweightedSum;
    public long opportunityCount;
    public List<StageOverview> stages;

    public PipelineOverview(double unweightedSum, long opportunityCount, List<StageOverview> stages) {
        this.unweightedSum = unweightedSum;
        this.opportunityCount = opportunityCount;
        this.stages = stages;
    }
}
