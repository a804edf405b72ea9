/*
 * Native resolver for file locations inside the local store. It maps relative paths, per-space
 * directories, sync database and blob store paths, and the sync store path. It also checks whether
 * a space exists and imports a database from an asset into a space.
 */
package com.talrivo.libpipeliner.services.setup;

import com.talrivo.libpipeliner.CppBackedClass;

public class LocalStoreManager extends CppBackedClass {
    protected LocalStoreManager(long handle_) { super(handle_); }

    public native String resolvePath(String subspace, String path);

    public native String resolvePathInLocalStore(String path);

    public native String getSpacePath(String spaceName);

    public native String getSyncDbSpacePath(String spaceName);

    public native String getBlobStorePath(String spaceName);

    public native String getSyncStorePath();

    public native boolean doesSpaceExist(String spaceName);

    /**
     * Takes a space name and an asset name and returns nothing.
     */
    public native void importDatabaseFromAsset(String spaceName, String assetName);
}
