/*
 * Condition that pairs an association source with a root parent Uuid, the two arguments
 * Cond.isChildOf takes.
 */
package com.talrivo.libpipeliner.orm.criteria;

import com.talrivo.libpipeliner.metadata.Uuid;

public class IsChildOfCondition extends Condition {
	protected IsChildOfCondition(long p) {
		super(p);
	}
	public native FieldSource getAssociationSource();
	public native Uuid getRootParentId();
	public native void set_associationSource(FieldSource associationSource);
	public native void set_rootParentId(Uuid rootParentId);
}
