package com.talrivo.mobile.Core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes each broadcast it is registered for to its listener; without a listener it is dropped.
 */
public class ActivityRefreshReceiver extends BroadcastReceiver {

    private OnReceiveListener listener;

    public void setListener(OnReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) listener.onReceive(intent);
    }

    public interface OnReceiveListener {
        void onReceive(Intent data);
    }
}
