/*
 * Link between a lead or opportunity and an Activity, with both ends exposed through native
 * getters and no setters.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class OpptyStageChecklist extends AbstractEntity {

    protected OpptyStageChecklist(long keyId) {
        super(keyId);
    }

    public native LeadOpportunityBase getLeadOppty();

    public native Activity getActivity();
}
