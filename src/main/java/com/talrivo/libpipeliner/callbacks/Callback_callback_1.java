/*
 * Callback that receives a single double value and returns nothing.
 */
package com.talrivo.libpipeliner.callbacks;

public interface Callback_callback_1 {
    void callback(double value);
}
