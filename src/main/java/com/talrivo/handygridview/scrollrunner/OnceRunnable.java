/*
 * Runnable that posts itself to a View at most once until it runs or is removed, using a flag to
 * drop repeated requests.
 */
package com.talrivo.handygridview.scrollrunner;

import android.view.View;

public abstract class OnceRunnable implements Runnable {

    private boolean mScheduled;

    @Override
    public final void run() {
        onRun();
        // The flag is cleared only after onRun returns, so a repost made inside onRun is ignored.
        mScheduled = false;
    }

    public abstract void onRun();

    public void postSelf(View v) {
        postDelaySelf(v, 0);
    }

    public void postDelaySelf(View v, int delay) {
        if (!mScheduled) {
            v.postDelayed(this, delay);
            mScheduled = true;
        }
    }

    public void removeSelf(View v) {
        mScheduled = false;
        v.removeCallbacks(this);
    }

}
