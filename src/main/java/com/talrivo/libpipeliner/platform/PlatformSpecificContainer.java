/*
 * Abstract native-backed source of platform strings: the document repository path, the root
 * database path, a user-agent platform name and a platform version.
 */
package com.talrivo.libpipeliner.platform;

import com.talrivo.libpipeliner.CppBackedClass;

public abstract class PlatformSpecificContainer extends CppBackedClass {
	protected PlatformSpecificContainer(long p) {
		super(p);
	}
	public native String getDocumentRepositoryPath();
	public native String getPlatformForUserAgent();
	public native String getPlatformVersion();
	public native String getRootDatabasePath();
}
