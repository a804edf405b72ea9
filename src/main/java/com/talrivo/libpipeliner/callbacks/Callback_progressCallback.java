/*
 * Receives a ProgressStatus together with a change percentage given as a double.
 */
package com.talrivo.libpipeliner.callbacks;

import com.talrivo.libpipeliner.sync.ProgressStatus;

public interface Callback_progressCallback {
    void callback(ProgressStatus status, double changePercent);
}
