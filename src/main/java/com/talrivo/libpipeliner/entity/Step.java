/*
 * Native-backed stage in a lead process or pipeline, with order, percentage, velocity, first and
 * final flags and form rules.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class Step extends AbstractEntity {

    protected Step(long cppPointer) {
        super(cppPointer);
    }

    public native String getName();

    public native int getOrder();

    /**
     * Alias for getOrder that returns the same native value under a stage-oriented name.
     */
    public int getStageOrder() {
        return getOrder();
    }


    public native int getPercentage();
    public native int getVelocity();
    public native boolean isFinalStep();

    public native boolean isFirstStep();

    public native LeadProcess getLeadProcess();

    public native Pipeline getPipeline();

    public native boolean hasVersionIncrement();

    public native boolean hasReadonlyForm();
}
