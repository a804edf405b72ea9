/*
 * Wraps Android framework calls that need a newer API level behind static methods. Most are
 * annotated with @RequiresApi, so callers must check SDK_INT first, as App does before
 * registerReceiver. The three registerReceiver overloads differ only in the declared type of their
 * context, and each one delegates to Context.registerReceiver with flags.
 */
package com.talrivo.mobile;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.talrivo.mobile.Activities.EntityDetailActivityJava;
import com.talrivo.mobile.Activities.SearchLocationMapActivity;

public final class AndroidApiHelper {
    /**
     * Requires API 26. Only builds the channel; App sets its description and registers it with
     * NotificationManager.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel newNotificationChannel(
            @NonNull String id, @NonNull CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static Intent registerReceiver(EntityDetailActivityJava context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static Intent registerReceiver(SearchLocationMapActivity context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static Intent registerReceiver(App context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static ShortcutInfo.Builder newShortcutInfoBuilder(@NonNull Context context, @NonNull String id) {
        return new ShortcutInfo.Builder(context, id);
    }

    /**
     * Uses the class-based lookup of a system service. App casts the result and checks it for null
     * before use.
     */
    public static Object getSystemService(App context, Class cls) {
        return context.getSystemService(cls);

    }
}
