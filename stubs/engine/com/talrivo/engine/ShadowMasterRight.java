// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.LeadProcess;
import com.talrivo.libpipeliner.entity.LeadType;
import com.talrivo.libpipeliner.entity.MasterRight;
import com.talrivo.libpipeliner.entity.Pipeline;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * MasterRight (a user's rights): create_<entity> fields say which entity types may be created;
 * every pipeline and lead process of the space is allowed.
 */
@Implements(value = MasterRight.class, callNativeMethodsByDefault = true)
public class ShadowMasterRight extends ShadowAbstractEntity {
    @Implementation
    protected boolean canCreateEntity(String entityType) {
        return bool("create_" + entityType.toLowerCase());
    }

    /** create_private_<entity>: may make records of the type that only their owner sees. */
    @Implementation
    protected boolean canCreatePrivateEntity(String entityType) {
        return bool("create_private_" + entityType.toLowerCase());
    }

    @Implementation
    protected boolean canCreateLead() {
        return canCreateEntity("Lead");
    }

    @Implementation
    protected boolean canCreateOpportunity() {
        return canCreateEntity("Opportunity");
    }

    @Implementation
    protected boolean canCreateTask() {
        return canCreateEntity("Task");
    }

    @Implementation
    protected boolean canCreateAppointment() {
        return canCreateEntity("Appointment");
    }

    /** edit_profile: may change the saved views (profiles). */
    @Implementation
    protected boolean canEditProfile() {
        return bool("edit_profile");
    }

    /** Every lead type of the space (none are kept from a user). */
    @Implementation
    protected LeadType[] getAllowedLeadTypesByRightsForProcess(LeadProcess process) {
        return Engine.store().all("LeadType").toArray(new LeadType[0]);
    }

    @Implementation
    protected Pipeline[] getAllowedPipelinesByRights() {
        List<AbstractEntity> pipelines = Engine.store().all("Pipeline");
        return pipelines.toArray(new Pipeline[0]);
    }

    @Implementation
    protected LeadProcess[] getAllowedLeadProcessesByRights() {
        return Engine.store().all("LeadProcess").toArray(new LeadProcess[0]);
    }
}
