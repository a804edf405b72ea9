/*
 * Callback that takes no arguments and returns no result to its caller.
 */
package com.talrivo.libpipeliner.callbacks;

public interface Callback_rollbackHook {
    void callback();
}
