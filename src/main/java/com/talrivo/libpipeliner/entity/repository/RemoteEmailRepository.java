/*
 * Native operations on remote emails: fetching one by UUID, removing one, and clearing a cache.
 * The fetch and remove calls both need a TokenManagerInterface.
 */
package com.talrivo.libpipeliner.entity.repository;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.remote.RemoteEmail;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.token.TokenManagerInterface;

public class RemoteEmailRepository extends CppBackedClass {
	protected RemoteEmailRepository(long handle) {
		super(handle);
	}

	public native void clearRemoteEmailCache();

	public native RemoteEmail getRemoteEmail(Uuid remoteUuid, TokenManagerInterface tokenManager);

	public native void removeRemoteEmail(RemoteEmail remoteEmail, TokenManagerInterface tokenManager);
}
