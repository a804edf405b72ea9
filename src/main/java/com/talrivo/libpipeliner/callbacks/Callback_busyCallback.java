/*
 * Callback given an int count that returns an int to its caller.
 */
package com.talrivo.libpipeliner.callbacks;

public interface Callback_busyCallback {
    int callback(int count);
}
