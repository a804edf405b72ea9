/*
 * Sharing relation whose member is a SalesUnit, the counterpart of the Client-based relation, with
 * a native get and set.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.entity.SalesUnit;

public abstract class SalesUnitSharingRelationBase extends SharingRelationBase {
	protected SalesUnitSharingRelationBase(long nativePtr) {
		super(nativePtr);
	}

	public native SalesUnit getSalesUnit();
	public native void setSalesUnit(SalesUnit value);
}
