/*
 * Tracks a phone call across separate phone-state broadcasts by keeping the start time and the
 * incoming number in global SharedPreferences. Each broadcast reloads that state, acts on it and
 * saves it back. When the phone rings, the incoming number is looked up in the background and an
 * overlay shows the matching address book entry. When the call is answered, the overlay is hidden
 * and a timer starts. When the call ends after being answered, the number is looked up again and
 * IncomingCallActivity opens with a CallLogger holding the call length.
 */
package com.talrivo.mobile.Core.Calling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.talrivo.libpipeliner.entity.bases.AddressbookBase;
import com.talrivo.mobile.Activities.IncomingCallActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.Login.SeamlessUpgradeFragment;
import com.talrivo.mobile.Utils.CallLogger;
import com.talrivo.mobile.Utils.CommonTaskLoader;
import com.talrivo.mobile.Utils.PreferencesUtils;
import com.talrivo.mobile.Utils.Utility;

public class CallReceiver extends BroadcastReceiver {

    private static final String ACTION_PHONE_STATE = "android.intent.action.phone_state";
    private static final String STARTED = "callReceiver.started";
    private static final String INCOMING_NUMBER = "callReceiver.incomingNumber";

    private Context context;
    private SharedPreferences globalPreferences;
    private long callStarted;
    private String incomingNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared without regard to case.
        if (intent.getAction().equalsIgnoreCase(ACTION_PHONE_STATE)) {
            // While SeamlessUpgradeFragment reports active, broadcasts are ignored and the stored
            // state is neither read nor written.
            if (!SeamlessUpgradeFragment.isActive()) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    globalPreferences = Utility.getGlobalPref();
                    this.context = context;
                    // The order matters. processExtras needs the callStarted and incomingNumber
                    // left by the previous broadcast, and saveState writes back what it changed.
                    loadState();
                    processExtras(extras);
                    saveState();
                }
            }
        }
    }

    private void processExtras(Bundle extras) {
        final String state = extras.getString(TelephonyManager.EXTRA_STATE);
        if (state != null) {
            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                // Zero marks the call as ringing but not yet answered; the lookup callback checks
                // for this before showing the overlay.
                callStarted = 0;
                incomingNumber = extras.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                if (incomingNumber != null && PreferencesUtils.isCallerOverviewEnabled()) {
                    final String number = incomingNumber;
                    findEntitiesForNumber(number, new Listener() {
                        @Override
                        public void onEntitiesFound(AddressbookBase[] entities, String foundNumber) {
                            // This callback runs after the background lookup, so state is reloaded
                            // first. If the call was answered meanwhile (callStarted > 0), or a
                            // different number is now ringing, no overlay is shown.
                            loadState();
                            if (callStarted == 0 && number.equals(incomingNumber)) {
                                // Picks the most recently modified match. With modifiedAt times
                                // 100, 300 and 200, the second entity wins. The array is never
                                // empty because onTaskPostExecute only calls back on a non-empty
                                // result.
                                AddressbookBase cachedEntity = entities[0];
                                for (int i = 1; i < entities.length; ++i) {
                                    if (cachedEntity.getModifiedAt().getTime() < entities[i].getModifiedAt().getTime()) {
                                        cachedEntity = entities[i];
                                    }
                                }
                                InboundCallOverlay.getInstance().showEntityDetail(context, cachedEntity);
                            }
                        }
                    });
                }
            } else {
                // Off-hook starts the timer only when a ringing number was recorded. Otherwise the
                // else branch hides the overlay and clears the state.
                if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) && (incomingNumber != null)) {
                    InboundCallOverlay.getInstance().hideDetail();
                    // elapsedRealtime counts from boot, so changing the wall clock does not affect
                    // the duration.
                    callStarted = SystemClock.elapsedRealtime();
                } else {
                    // Only calls that were answered (callStarted > 0) are logged. A negative
                    // difference is skipped, which can happen if the stored start time came from
                    // before a reboot. Example: a start of 50000 and a current time of 62000 give
                    // 12000 ms.
                    if (callStarted > 0) {
                        final long callDuration = SystemClock.elapsedRealtime() - callStarted;
                        if (callDuration >= 0) {
                            logCall(callDuration, incomingNumber);
                        }
                    }
                    InboundCallOverlay.getInstance().hideDetail();
                    callStarted = 0;
                    // Clearing both values means the next call starts with no leftover state.
                    incomingNumber = null;
                }
            }
        }
    }

    /**
     * The defaults of 0 and null mean no call is in progress.
     */
    private void loadState() {
        callStarted = globalPreferences.getLong(STARTED, 0);
        incomingNumber = globalPreferences.getString(INCOMING_NUMBER, null);
    }

    private void saveState() {
        SharedPreferences.Editor key = globalPreferences.edit();
        key.putLong(STARTED, callStarted);
        key.putString(INCOMING_NUMBER, incomingNumber); /* nullable */
        key.apply();
    }

    /**
     * Trims the number before use. It returns without calling the listener if the trimmed number
     * is empty or the database connection cannot be restored. It is static, so the background task
     * holds only the listener.
     */
    private static void findEntitiesForNumber(String phoneNumber, final Listener listener) {
        final String trimmed = phoneNumber.trim();
        if (trimmed.isEmpty() || !Initializer.getInstance().getGlobalModel().tryToRestoreDBConnection(false, 100L))
            return;
        new CommonTaskLoader<Object, Integer, AddressbookBase[]>() {
            @Override
            protected void onTaskPreExecute() {}

            @Override
            protected AddressbookBase[] doTaskInBackground(Object... params) {
                return Initializer.getInstance().getGlobalModel().getServiceContainer().getLookupListRepository()
                        .findAddressbookItemsByPhone(trimmed);
            }

            @Override
            protected void onTaskPostExecute(AddressbookBase[] result) {
                // The listener is not called for a null or empty result, so callers may safely
                // read entities[0].
                if (result != null && result.length > 0)
                    listener.onEntitiesFound(result, trimmed);
            }
        }.execute();
    }

    /**
     * The duration is in milliseconds. The log uses the first entity returned, unlike the overlay,
     * which uses the most recently modified one. The number passed to the listener is the trimmed
     * one.
     */
    private void logCall(final long duration, final String incomingNumber) {
        findEntitiesForNumber(incomingNumber, new Listener() {
            @Override
            public void onEntitiesFound(AddressbookBase[] entities, String number) {
                CallLogger logger = new CallLogger(context, number, entities[0]);
                logger.setCallDuration(duration);
                Intent intent = IncomingCallActivity.getIntent(context, logger);
                context.startActivity(intent);
            }
        });
    }

    private interface Listener {
        void onEntitiesFound(AddressbookBase[] entities, String number);
    }

}
