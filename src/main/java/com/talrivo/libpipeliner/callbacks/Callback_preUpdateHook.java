/*
 * Callback given a change type, table and database names, and old and new ids.
 */
package com.talrivo.libpipeliner.callbacks;

public interface Callback_preUpdateHook {
    void callback(int type, String table, String database, long oldId, long newId);
}
