/*
 * SqliteSyncException subtype for initialization-state errors, built from a native handle and a
 * message that it forwards unchanged.
 */
package com.talrivo.libpipeliner.services.setup;

import com.talrivo.libpipeliner.SqliteSyncException;

public class InitializationStateException extends SqliteSyncException {
    protected InitializationStateException(long handle_, java.lang.String message_) {
        super(handle_, message_);
    }
}
