/*
 * Extends CommonTaskLoader so that post-execution work can finish later on the looper of the
 * thread that built the loader. onPostDelayedPrepare runs first; if it returns false, a Runnable
 * checks onPostDelayedExecute again every 20 ms until it returns true or throws. Once completion
 * is reported, onTaskPostExecute and then finish run. An exception is logged and also ends in
 * finish.
 */
package com.talrivo.mobile.Utils;

import android.os.Handler;
import android.util.Log;

public abstract class PostDelayedCommonTaskLoader<PA, PR, RE> extends CommonTaskLoader<PA, PR, RE> {

    /**
     * Created when the loader is constructed, so every poll runs on that thread's looper.
     */
    private final Handler handler = new Handler();
    /**
     * Completion flag written by both onPostExecute and the polling Runnable.
     */
    private Boolean finished;

    @Override
    protected void onPostExecute(final RE result) {
        finished = false;
        try {
            // True here means the work is already done, so onTaskPostExecute and finish run at
            // once without posting anything.
            finished = onPostDelayedPrepare(result);
            if (finished) {
                onTaskPostExecute(result);
            }
        } catch (Exception ex) {
            // A failure counts as finished, so finish still runs and the loader is not left
            // waiting.
            Log.e("LOADER", ex.getMessage(), ex);
            finished = true;
        }
        if (finished) {
            finish();
        } else {
            finished = false;
            // poll until the delayed part reports completion
            handler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        finished = onPostDelayedExecute(result);
                        if (finished) {
                            onTaskPostExecute(result);
                        } else {
                            // Reposting the same Runnable continues the loop with no cap on
                            // attempts, so onPostDelayedExecute must eventually return true or
                            // throw.
                            handler.postDelayed(this, 20);
                        }
                    } catch (Exception ex) {
                        Log.e("LOADER", ex.getMessage(), ex);
                        finished = true;
                    }
                    if (finished) {
                        finish();
                    }
                }

            });
        }
    }

    /**
     * Called once per result; returning true skips the delayed phase entirely.
     */
    protected abstract boolean onPostDelayedPrepare(RE result);

    /**
     * Called repeatedly on the handler's thread until it returns true; any exception it throws
     * ends the polling and the loader finishes.
     */
    protected abstract boolean onPostDelayedExecute(RE result) throws Exception;

}
