/*
 * Abstract link between a shared entity and a sales team member, carrying a role. Every accessor
 * is a native get and set pair.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.entity.SalesTeamMember;
import com.talrivo.libpipeliner.entity.features.IHasSharing;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public abstract class SharingRelationBase extends AbstractEntity {
	protected SharingRelationBase(long nativePtr) {
		super(nativePtr);
	}

	/**
	 * The role is a SalesTeamRole, so only Watcher or Editor can be passed from Java.
	 */
	public native SalesTeamRole getRole();
	public native void setRole(SalesTeamRole role);
	public native SalesTeamMember getSalesTeamMember();
	public native void setSalesTeamMember(SalesTeamMember member);
	public native IHasSharing getSharedEntity();
	public native void setSharedEntity(IHasSharing entity);
}
