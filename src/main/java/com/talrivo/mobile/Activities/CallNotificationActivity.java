/*
 * Entry activity for a call requested from a notification. It unpacks the call data, forwards it
 * to login when it is the task root, and otherwise places the call once the app is in the
 * foreground and waits for the result. When the intent carries a pending call logger, that call is
 * finished right away with the pend flag. waitingForResult and isPendingCall are saved so that a
 * recreated activity keeps waiting instead of starting a second call.
 */
package com.talrivo.mobile.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talrivo.mobile.AppLifecycleInterface;
import com.talrivo.mobile.Core.Calling.CallRequirements;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.RunnableT;
import com.talrivo.mobile.Fragments.Login.SeamlessUpgradeFragment;
import com.talrivo.mobile.Utils.CallLogger;
import com.talrivo.mobile.Utils.Logger;

public class CallNotificationActivity extends BaseLaunchActivity implements AppLifecycleInterface {
    private static final String WAITING_RESULT = "waitingForResult";
    /**
     * Saved key for isPendingCall, which is read back as the pend flag on restore.
     */
    private static final String UNLOCK_SCREEN_ACTIVE = "unlockScreenActive";

    public static final String CALL_DATA = "callData";
    public static final String PENDING_CALL_DATA = "pendingCallData";

    /**
     * True from the moment a call is started until callFinished; it is saved so a restored
     * activity keeps waiting for the result.
     */
    private boolean waitingForResult;
    /**
     * Value of shouldPendEvents when the activity started, handed to the call logger when the call
     * ends.
     */
    private boolean isPendingCall;

    @Override
    protected void unlockScreen() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // During an upgrade the activity exits at once without touching the call data.
        if (SeamlessUpgradeFragment.isActive()) {
            finish();
            return;
        }

        if (getIntent().getExtras() == null) {
            Log.d( "*", "CallNotificationActivity > getExtras() is null" );
            finish();
            return;
        }

        if (savedInstanceState != null) {
            // Either the base class restored a call logger or a call was already under way, so the
            // activity keeps waiting for the result instead of processing the call data again.
            if (callLogger != null || savedInstanceState.getBoolean(WAITING_RESULT, false) == true) {
                isPendingCall = savedInstanceState.getBoolean(UNLOCK_SCREEN_ACTIVE, false);
                // super is called because this class's own override is empty.
                super.tryToRestoreDBConnection();
                Log.d("CallNotifActivity", "waiting for result");
                Logger.clsLog("CallNotifActivity: waiting result - restored db");
                return;
            }
        } else {
            callLogger = (CallLogger) getIntent().getExtras().getParcelable(PENDING_CALL_DATA);
            if (callLogger != null) {
                Logger.clsLog("CallNotifActivity: restored from pending call data");
            }
            // Removing the extra keeps the same logger from being picked up again from this
            // intent.
            getIntent().removeExtra(PENDING_CALL_DATA);
        }

        isPendingCall = shouldPendEvents();
        Logger.clsLog("CallNotifActivity: should pend events: " + isPendingCall);

        if (callLogger != null) {
            Logger.clsLog("CallNotifActivity: call logger exists");
            callFinished();
            return;
        }

        // A CALL action carries the call fields directly in the extras. They are wrapped under
        // CALL_DATA so that both launch forms are read the same way below.
        if (getIntent().getAction() != null && getIntent().getAction().equals("CALL")) {
            Bundle callData = getIntent().getExtras();
            getIntent().putExtra(CALL_DATA, callData);
        }

        Bundle data = getIntent().getExtras().getBundle(CALL_DATA);

        if (data == null) {
            Logger.clsLog("CallNotifActivity: bundle is null");
            Log.d("*", "CallNotifActivity: bundle is null");
            finish();
            return;
        }

        // As the first activity of its task it does not place the call itself; the data goes to
        // login in a new task.
        if (isTaskRoot()) {
            Logger.clsLog("CallNotifActivity: root task forwarding...");
            forwardToLoginActivity(CALL_DATA, data);

            return;
        }

        if (savedInstanceState == null) {
            Logger.clsLog("CallNotifActivity: preparing for calling...");
            Log.d("*", "CallNotificationActivity " + data.getString("entity_name") + ", " + getIntent().getAction() );

            waitingForResult = true;

            // runs once the app is in the foreground
            Boolean result = Initializer.getInstance().invokeAfterForegroundSync(new RunnableT<Boolean>() {
                @Override
                public Boolean run() {
                    return initCall();
                }
            }, null);

            // Both null and false count as failure.
            if (result == null || !result.booleanValue()) {
                Logger.clsLog("CallNotifActivity: cannot initialize call");
                finish();
            }
        }
    }

    @Override
    public boolean handleBackgroundState() {
        return true;
    }

    private boolean initCall() {
        //launch call
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        boolean succeed = false;

        if (extras != null) {
            Bundle data = extras.getBundle(CALL_DATA);
            // The extra is removed before the call is placed, so this intent cannot place the call
            // again.
            intent.removeExtra(CALL_DATA);

            if (CallRequirements.callAllowed(this, data)) {
                try {
                    String phoneNumber = data.getString("phone_number");
                    String entityID = data.getString("entity_id");
                    String entityType = data.getString("entity_type");
                    String entityName = data.getString("entity_name");

                    Logger.clsLog("CallNotifActivity: calling started");
                    callAndLog(phoneNumber, entityID, entityName, entityType);

                    succeed = true;
                } catch (NullPointerException npe) {
                    Logger.log(null, npe);
                }
            }
        }

        return succeed;
    }

    @Override
    protected void tryToRestoreDBConnection() {
        //should restore only for call, not for screen
    }

    @Override
    protected void callFinished() {
        waitingForResult = false;
        Logger.clsLog("CallNotifActivity: call finished");
        // isPendingCall tells the logger whether events were being held when this activity
        // started.
        callLogger.callNotificationFinished(this, isPendingCall);
    }

    @Override
    public void onCallPermissionDenied() {
        Logger.clsLog("CallNotifActivity: call permission denied");
        super.onCallPermissionDenied();

        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(WAITING_RESULT, waitingForResult);
        outState.putBoolean(UNLOCK_SCREEN_ACTIVE, isPendingCall);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored entirely, so back cannot close this screen while it waits for
        // the call.
        return;
    }
}
