/*
 * Marker interface with no methods, so implementers need provide nothing.
 */
package com.talrivo.libpipeliner.sync;

public interface SyncNotificationListener {
}
