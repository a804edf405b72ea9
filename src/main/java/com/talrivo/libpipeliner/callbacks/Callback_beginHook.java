/*
 * Callback given a database Connection; nothing is returned to the caller.
 */
package com.talrivo.libpipeliner.callbacks;

import com.talrivo.libpipeliner.db.Connection;

public interface Callback_beginHook {
    void callback(Connection db);
}
