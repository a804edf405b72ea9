// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** LeadOpptyAccountRelation: links the lead or opportunity of lead_oppty_id to account_id; is_primary marks its main account. */
@Implements(value = LeadOpptyAccountRelation.class, callNativeMethodsByDefault = true)
public class ShadowLeadOpptyAccountRelation extends ShadowAbstractEntity {
    @Implementation
    protected Account getAccount() {
        return ref("account_id");
    }

    @Implementation
    protected boolean isPrimaryAccount() {
        return bool("is_primary");
    }

    @Implementation
    protected void setAsPrimaryAccount() {
        setPrimary("lead_oppty_id");
    }
}
