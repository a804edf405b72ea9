/*
 * Concrete entity type with no members of its own beyond BaseEntityType's native accessors.
 */
package com.talrivo.libpipeliner.entity.bases;

public class LeadOpptyType extends BaseEntityType {
	protected LeadOpptyType(long nativePtr) {
		super(nativePtr);
	}
}
