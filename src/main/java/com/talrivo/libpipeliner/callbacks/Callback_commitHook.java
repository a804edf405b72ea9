/*
 * Callback with no arguments whose int result goes back to the caller.
 */
package com.talrivo.libpipeliner.callbacks;

public interface Callback_commitHook {
    int callback();
}
