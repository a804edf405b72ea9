/*
 * One pipeline with its open unweighted sum and open count. The count is a long, unlike the int
 * counts in the comparison items.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import com.talrivo.libpipeliner.entity.Pipeline;

public class PipelineListItem {
    public Pipeline pipeline;
    public double openUnweightedSum;
    public long openCount;

    public PipelineListItem(Pipeline pipeline, double openUnweightedSum, long openCount) {
        this.pipeline = pipeline;
        this.openUnweightedSum = openUnweightedSum;
        this.openCount = openCount;
    }
}
