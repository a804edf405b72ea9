/*
 * Base for AsyncTasks that keeps a process-wide count of running loaders and can block input
 * events on a BaseActivity while one runs. onPreExecute raises the count and disables events.
 * onPostExecute and onCancelled call finish in a finally block, which lowers the count and
 * re-enables events. Subclasses supply the background work and the pre and post hooks; an
 * exception in the background work is logged and becomes a null result. guiWait uses the shared
 * count to hold back a Runnable until no loader is running.
 */
package com.talrivo.mobile.Utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.talrivo.mobile.Activities.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CommonTaskLoader<PA, PR, RE> extends AsyncTask<PA, PR, RE> implements CommonTask {

    private static final String TAG = "LOADER";
    /**
     * Number of loaders started but not yet finished, across all instances; isLoading is true
     * while it is above zero.
     */
    private static final AtomicInteger loadingState = new AtomicInteger(0);
    /**
     * Held weakly so the loader does not keep the activity alive; null means no activity is
     * locked.
     */
    private WeakReference<BaseActivity> lockingActivity;

    public void setLockingActivity(BaseActivity lockingActivity) {
        if (lockingActivity == null) {
            this.lockingActivity = null;
        } else {
            this.lockingActivity = new WeakReference<>(lockingActivity);
        }
    }

    /**
     * Does nothing when no activity was set or it has been garbage-collected.
     */
    private void setDisableEvents(boolean disableEvents) {
        if (this.lockingActivity != null) {
            BaseActivity lockingActivity = this.lockingActivity.get();
            if (lockingActivity != null) {
                lockingActivity.setDisableEvents(disableEvents);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Every increment is paired with the decrement in finish, which onPostExecute and
        // onCancelled run in finally blocks.
        loadingState.getAndIncrement();
        onTaskPreExecute();
        setDisableEvents(true);
    }

    /**
     * Any exception is logged and null is returned, so onTaskPostExecute must accept a null
     * result.
     */
    @Override
    protected RE doInBackground(PA... voids) {
        try {
            return doTaskInBackground(voids);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * The finally block lowers the count even when the subclass hook throws, so guiWait callers
     * are not blocked forever.
     */
    @Override
    protected void onCancelled(RE re) {
        try {
            super.onCancelled(re);
            onTaskCancelled(re);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            finish();
        }
    }

    @Override
    protected void onPostExecute(RE re) {
        try {
            super.onPostExecute(re);
            onTaskPostExecute(re);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            finish();
        }
    }

    /**
     * Subclasses overriding this must call it, or the loading count stays raised and events stay
     * disabled.
     */
    protected void finish() {
        loadingState.decrementAndGet();
        setDisableEvents(false);
    }

    /**
     * Posts to a Handler on the calling thread's Looper and re-checks isLoading every 200 ms. r
     * runs on that thread once no loader is active, and even when nothing is loading it runs
     * later, never inside this call.
     */
    static public void guiWait(final Runnable r) {

        if (r == null) {
            return;
        }

        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (isLoading()) {
                    handler.postDelayed(this, 200);
                } else {
                    r.run();
                }
            }


        });

    }

    public static boolean isLoading() {
        return loadingState.intValue() > 0;
    }

    protected abstract RE doTaskInBackground(PA... voids) throws Exception;

    protected abstract void onTaskPostExecute(RE re);

    /**
     * Optional hook, empty by default; onCancelled calls it before finish.
     */
    protected void onTaskCancelled(RE re) {
    }

    protected abstract void onTaskPreExecute();
}
