/*
 * Entity pairing a LeadType with a MasterRight, both exposed read-only through native getters.
 */
package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class AllowedLeadType extends AbstractEntity {

    protected AllowedLeadType(long cppPointerToCreate) {
		super(cppPointerToCreate);
	}

    public native MasterRight getMasterRights();
    public native LeadType getLeadType();
}
