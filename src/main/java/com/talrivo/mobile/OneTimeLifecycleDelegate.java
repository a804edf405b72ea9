/*
 * Callback that AppLifecycleHandler runs once, when the next activity starts.
 */
package com.talrivo.mobile;

import android.app.Activity;

public interface OneTimeLifecycleDelegate {
        void onActivityStarted(Activity activity);
}
