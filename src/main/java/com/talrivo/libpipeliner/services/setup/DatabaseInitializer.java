/*
 * Native-backed control over the local database. It checks whether a local or temporary database
 * exists, downloads one with progress reporting and allows cancelling, connects with or without
 * creation, reports the connection state, and registers an update callback. Subclasses add no Java
 * behaviour.
 */
package com.talrivo.libpipeliner.services.setup;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.callbacks.Callback_callback;
import com.talrivo.libpipeliner.callbacks.Callback_progressCallback;
import com.talrivo.libpipeliner.sync.SyncException;
import com.talrivo.libpipeliner.sync.runner.SyncResult;

public class DatabaseInitializer extends CppBackedClass {

    /**
     * The temporary flag selects which database is checked, and failures surface as
     * SqliteSyncException.
     */
    public native boolean localDatabaseExists(boolean temporary) throws SqliteSyncException;

    /**
     * Progress reaches the supplied listener, and the outcome comes back as a SyncResult or a
     * thrown SyncException. cancelDownload is the separate call for stopping a download.
     */
    public native SyncResult downloadDatabase(Callback_progressCallback progressListener) throws SyncException;

    public native void cancelDownload();

    protected DatabaseInitializer(long handle_) { super(handle_); }

    /**
     * The overload with the flag chooses whether to create the database, and the one without
     * passes no such choice. Both may throw SqliteSyncException.
     */
    public native void connectToDatabase(boolean create) throws SqliteSyncException;
    public native void connectToDatabase() throws SqliteSyncException;

    public native boolean getIsConnected();

    public native void registerUpdateCallback(Callback_callback callback);
}
