/*
 * Recurrence settings for one opportunity: a Step, an int condition code, and whether recurrence
 * follows a win or a loss. All of these are read natively, and only the Step can be set here.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.Recurrence;

public class OpportunityRecurrence extends Recurrence {

    protected OpportunityRecurrence(long keyId) {
        super(keyId);
    }

    public native Opportunity getOpportunity();

    public native Step getStep();

    public native void setStep(Step step);

    public native int getCondition();

    public native boolean recurAfterWon();

    public native boolean recurAfterLost();
}
