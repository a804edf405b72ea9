// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactSalesRoleRelation;
import com.talrivo.libpipeliner.metadata.Collection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** LeadOpptyContactRelation: links the lead or opportunity of lead_oppty_id to contact_id; is_primary marks its main contact. */
@Implements(value = LeadOpptyContactRelation.class, callNativeMethodsByDefault = true)
public class ShadowLeadOpptyContactRelation extends ShadowAbstractEntity {
    @Implementation
    protected Contact getContact() {
        return ref("contact_id");
    }

    /** Its sales roles: the LeadOpptyContactSalesRoleRelation records of relation_id. */
    @Implementation
    protected Collection<LeadOpptyContactSalesRoleRelation> getSalesRoles() {
        return collection("LeadOpptyContactSalesRoleRelation", "relation_id");
    }

    @Implementation
    protected boolean isPrimaryContact() {
        return bool("is_primary");
    }

    @Implementation
    protected void setAsPrimaryContact() {
        setPrimary("lead_oppty_id");
    }
}
