/*
 * Condition that matches a field reached through an association against a set of Uuid ids. It also
 * carries a many-to-many side, a specific entity and an inner-join flag, all held on the native
 * object.
 */
package com.talrivo.libpipeliner.orm.criteria;

import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.Uuid;

import java.util.List;

public class AssociationInCondition extends Condition {
	protected AssociationInCondition(long p) {
		super(p);
	}
	public native FieldSource getAssociationSource();
	public native FieldSource getFieldSource();
	/**
	 * The ids go in as a List through set_ids but come back as an array here, so callers switch
	 * between the two shapes.
	 */
	public native Uuid[] getIds();
	public native ManyToManyEntity getManyToManyEntity();
	public native EntityMetadata getSpecificEntity();
	public native boolean isUseInnerJoin();
	public native void set_associationSource(FieldSource associationSource);
	public native void set_fieldSource(FieldSource fieldSource);
	public native void set_ids(List<Uuid> ids);
	public native void set_manyToManyEntity(ManyToManyEntity manyToManyEntity);
	public native void set_specificEntity(EntityMetadata specificEntity);
	public native void set_useInnerJoin(boolean useInnerJoin);
}
