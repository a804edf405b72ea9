/*
 * Callback that takes no arguments and returns nothing to its caller.
 */
package com.talrivo.libpipeliner.callbacks;

public interface Callback_callback {
    void callback();
}
