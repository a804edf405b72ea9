/*
 * Base for launch-style activities that hand incoming data to the login screen and decide whether
 * events must be held back. forwardToLoginActivity builds a launcher intent for LoginActivity in a
 * new task and attaches the data along with the name of the original extra. It then removes that
 * extra from its own intent, starts login once the app is in the foreground, and finishes itself.
 */
package com.talrivo.mobile.Activities;

import android.content.Intent;
import android.os.Bundle;

import com.talrivo.mobile.AppLifecycleHandler;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.Login.AppLockFragment;

public abstract class BaseLaunchActivity extends BaseActivity {
    public static final String FORWARDED_DATA = "launchActivity.data";
    public static final String FORWARDED_KEY = "launchActivity.dataKey";

    public void forwardToLoginActivity(final String dataKey, Bundle data) {
        final Intent intent = new Intent(getBaseContext(), LoginActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // data is not forwarded when launched again from recent tasks
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            intent.putExtra(FORWARDED_DATA, data);
            intent.putExtra(FORWARDED_KEY, dataKey);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        getIntent().removeExtra(dataKey);

        Initializer.getInstance().invokeAfterForegroundSync (new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
            }
        });

        finish();
    }

    public boolean shouldPendEvents() {
        // Events are held while the app lock screen shows, or after a return from the background
        // when high security is on.
        return AppLockFragment.Companion.isActive()
               || (AppLifecycleHandler.wasInBackground
                && Initializer.getInstance().getGlobalModel().hasHighSecurity()
               );
    }
}
