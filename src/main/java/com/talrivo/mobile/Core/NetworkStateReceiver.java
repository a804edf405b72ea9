package com.talrivo.mobile.Core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrivo.mobile.Utils.Utility;

import java.util.HashSet;
import java.util.Set;

/**
 * Receives the connectivity broadcast and tells its listeners whether the network is available.
 * Listeners hear only changes, and a new listener hears the last known state at once.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    private final Set<NetworkStateReceiverListener> listeners = new HashSet<>();
    /**
     * Null until the first broadcast.
     */
    private Boolean connected = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean nowConnected = Utility.isNetworkConnected(context);
        if (connected != null && connected == nowConnected) return;
        connected = nowConnected;
        for (NetworkStateReceiverListener listener : new HashSet<>(listeners)) {
            notifyState(listener);
        }
    }

    private void notifyState(NetworkStateReceiverListener listener) {
        if (connected == null) return;
        if (connected) {
            listener.networkAvailable();
        } else {
            listener.networkUnavailable();
        }
    }

    public void addListener(NetworkStateReceiverListener listener) {
        listeners.add(listener);
        notifyState(listener);
    }

    public void removeListener(NetworkStateReceiverListener listener) {
        listeners.remove(listener);
    }

    public interface NetworkStateReceiverListener {
        void networkAvailable();

        void networkUnavailable();
    }
}
