/*
 * Exception declared by metadata lookups; its protected constructor takes a native pointer and a
 * message and hands both to SqliteSyncException.
 */
package com.talrivo.libpipeliner.metadata;

import com.talrivo.libpipeliner.SqliteSyncException;

public class EntityMetadataException extends SqliteSyncException {
    protected EntityMetadataException(long pointerToCpp, String message) {
        super(pointerToCpp, message);
    }
}
