/*
 * Filter condition that extends FilterCondition with an association source, a specific entity's
 * metadata, a many-to-many side and an inner-join flag. Each value is read and written through
 * native getters and setters on the object behind the pointer given to the constructor.
 */
package com.talrivo.libpipeliner.orm.criteria;

import com.talrivo.libpipeliner.metadata.EntityMetadata;

public class AssociationCondition extends FilterCondition {
	protected AssociationCondition(long p) {
		super(p);
	}
	public native EntityMetadata getSpecificEntity();
	public native FieldSource getAssociationSource();
	public native ManyToManyEntity getManyToManyEntity();
	public native boolean isUseInnerJoin();
	public native void set_specificEntity(EntityMetadata specificEntity);
	public native void set_associationSource(FieldSource associationSource);
	public native void set_manyToManyEntity(ManyToManyEntity manyToManyEntity);
	public native void set_useInnerJoin(boolean useInnerJoin);
}
