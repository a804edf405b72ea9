/*
 * Host contract that takes movement steps and a done signal, supplies a Context, and posts or
 * cancels Runnables.
 */
package com.talrivo.handygridview.scrollrunner;

import android.content.Context;

public interface ICarrier {

    void onMove(int vx, int vy, int left, int top);

    void onDone();

    Context getContext();

    boolean post(Runnable run);

    boolean removeCallbacks(Runnable run);

}
