/*
 * Finishes call logging for a CallLogger passed in the launch intent, or queues it for later.
 * getIntent builds the launch intent with the logger inside a nested bundle. onCreate finishes at
 * once during a seamless upgrade or without a logger, and forwards to login when it is the task
 * root, marking the call as from background. Otherwise it either queues the bundle in a static
 * list (when shouldPendEvents is true) and finishes, or calls callFinished. processPendingCalls
 * later restarts this activity once per queued bundle and then empties the list.
 */
package com.talrivo.mobile.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrivo.mobile.AppLifecycleHandler;
import com.talrivo.mobile.Fragments.Login.SeamlessUpgradeFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.CallLogger;

import java.util.ArrayList;
import java.util.List;

public class IncomingCallActivity extends BaseLaunchActivity {
    public static final String INCOMING_CALL_DATA = "incomingCall";
    private static final String CALL_LOGGER = INCOMING_CALL_DATA + ".callLogger";
    private static final String FROM_BACKGROUND = INCOMING_CALL_DATA + ".fromBackground";

    /**
     * Shared by all instances; processPendingCalls and clearPendingIntents lock on the list
     * itself.
     */
    private static final List<Bundle> pendingCalls = new ArrayList<>();

    private CallLogger mCallLogger;
    private boolean mFromBackground;

    public static void processPendingCalls(BaseActivity activity) {
        synchronized (pendingCalls) {
            // Each queued bundle starts its own IncomingCallActivity, carrying its saved
            // FROM_BACKGROUND flag.
            for (Bundle data : pendingCalls) {
                Intent intent = new Intent(activity, IncomingCallActivity.class);
                intent.putExtra(INCOMING_CALL_DATA, data);
                activity.startActivity(intent);
            }
        }
        // The list is emptied after the replay, so each queued call is restarted once.
        clearPendingIntents();
    }

    public static void clearPendingIntents() {
        synchronized (pendingCalls) {
            pendingCalls.clear();
        }
    }

    public static Intent getIntent(Context context, CallLogger callLogger) {
        Intent intent = new Intent(context, IncomingCallActivity.class);
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP brings an existing
        // instance forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle data = new Bundle();
        data.putParcelable(CALL_LOGGER, callLogger);
        intent.putExtra(INCOMING_CALL_DATA, data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SeamlessUpgradeFragment.isActive()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_incoming_call);

        Bundle pBundle = null;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Logger and background flag live in a nested bundle under INCOMING_CALL_DATA.
            pBundle = bundle.getBundle(INCOMING_CALL_DATA);
            if (pBundle != null) {
                mCallLogger = pBundle.getParcelable(CALL_LOGGER);
                mFromBackground = pBundle.getBoolean(FROM_BACKGROUND);
            }
        }

        if (mCallLogger != null) {
            // As task root no app screen is beneath, so the call goes through login with
            // FROM_BACKGROUND set to true.
            if (isTaskRoot()) {
                pBundle.putBoolean(FROM_BACKGROUND, true);
                forwardToLoginActivity(INCOMING_CALL_DATA, pBundle);
                return;
            }
            if (savedInstanceState == null) {
                // A fresh start can only raise the bundle's flag to true from the lifecycle
                // handler; a recreation restores the saved value.
                if (AppLifecycleHandler.wasInBackground) {
                    mFromBackground = true;
                }
            } else {
                mFromBackground = savedInstanceState.getBoolean(FROM_BACKGROUND);
            }

            if (shouldPendEvents()) {
                pBundle.putBoolean(FROM_BACKGROUND, mFromBackground);
                pendingCalls.add(pBundle);
                finish();
            } else {
                mCallLogger.callFinished(this, true, mFromBackground);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated instance keeps the same from-background decision.
        outState.putBoolean(FROM_BACKGROUND, mFromBackground);
    }
}
