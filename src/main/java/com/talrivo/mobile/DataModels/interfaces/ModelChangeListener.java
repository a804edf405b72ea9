/*
 * Callback with request id, result code and Intent, matching an activity result.
 */
package com.talrivo.mobile.DataModels.interfaces;

import android.content.Intent;

public interface ModelChangeListener {
    void refresh(int requestId, int resultCode, Intent data);
}
