/*
 * Sharing relation whose member is a single Client, read and set through native methods on top of
 * SharingRelationBase.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.entity.Client;

public abstract class ClientSharingRelationBase extends SharingRelationBase {
	protected ClientSharingRelationBase(long nativePtr) {
		super(nativePtr);
	}

	public native Client getClient();
	public native void setClient(Client value);
}
