// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.LeadOpptyContactSalesRoleRelation;
import com.talrivo.libpipeliner.entity.SalesRole;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** LeadOpptyContactSalesRoleRelation: the sales role (sales_role_id) of a lead's or opportunity's contact (relation_id, a LeadOpptyContactRelation). */
@Implements(value = LeadOpptyContactSalesRoleRelation.class, callNativeMethodsByDefault = true)
public class ShadowLeadOpptyContactSalesRoleRelation extends ShadowAbstractEntity {
    @Implementation
    protected SalesRole getSalesRole() {
        return ref("sales_role_id");
    }
}
