/*
 * Callback given a change type, table and database names, and one id.
 */
package com.talrivo.libpipeliner.callbacks;

public interface Callback_updateHook {
    void callback(int type, String table, String database, long id);
}
