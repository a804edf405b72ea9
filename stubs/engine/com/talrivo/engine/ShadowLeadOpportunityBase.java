// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.constants.WarningLevelEnum;
import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation;
import com.talrivo.libpipeliner.entity.bases.LeadOpportunityBase;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.services.domain.fitness.FitnessIndicatorDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * LeadOpportunityBase: status (1 open, 2 lost, 3 won, 4 qualified; open when empty), is_archived;
 * accounts and contacts through LeadOpptyAccountRelation and LeadOpptyContactRelation records
 * (lead_oppty_id), one of each primary.
 */
@Implements(value = LeadOpportunityBase.class, callNativeMethodsByDefault = true)
public class ShadowLeadOpportunityBase extends ShadowFeedLinkedEntity {
    int status() {
        return value("status") == null ? 1 : integer("status");
    }

    @Implementation
    protected boolean isLead() {
        return "Lead".equals(type);
    }

    @Implementation
    protected String getName() {
        return str("name");
    }

    @Implementation
    protected void setName(String name) {
        set("name", name);
    }

    @Implementation
    protected int getRanking() {
        return integer("ranking");
    }

    /** The whole days since the record was created. */
    @Implementation
    protected int getTimeInQueue() {
        return (int) ((System.currentTimeMillis() - real.getCreatedAt().getTime()) / 86400000L);
    }

    /** The fitness level the record holds (fitness: 1 ok .. 4 error); ok when it holds none. */
    @Implementation
    protected WarningLevelEnum getFitnessValue() {
        return value("fitness") == null ? WarningLevelEnum.Ok : WarningLevelEnum.getItem(integer("fitness"));
    }

    /** The space sets up no fitness indicators. */
    @Implementation
    protected FitnessIndicatorDescriptor[] getFitnessIndicators() {
        return new FitnessIndicatorDescriptor[0];
    }

    @Implementation
    protected boolean isWon() {
        return status() == 3;
    }

    @Implementation
    protected boolean isLost() {
        return status() == 2;
    }

    @Implementation
    protected boolean isArchived() {
        return bool("is_archived");
    }

    @Implementation
    protected Collection<LeadOpptyAccountRelation> getAccountRelations() {
        return collection("LeadOpptyAccountRelation", "lead_oppty_id");
    }

    @Implementation
    protected Collection<LeadOpptyContactRelation> getContactRelations() {
        return collection("LeadOpptyContactRelation", "lead_oppty_id");
    }

    @Implementation
    protected LeadOpptyAccountRelation getPrimaryAccount() {
        return primary(children("LeadOpptyAccountRelation", "lead_oppty_id"));
    }

    @Implementation
    protected LeadOpptyContactRelation getPrimaryContact() {
        return primary(children("LeadOpptyContactRelation", "lead_oppty_id"));
    }
}
