package com.talrivo.mobile;

import android.content.Context;
import android.content.Intent;

import com.talrivo.mobile.Core.Notifications.NotificationReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Android makes a new instance of a manifest receiver for each broadcast; Robolectric registers one
 * instance at the start and hands it every broadcast. With this shadow (a test's
 * {@code @Config(shadows = ReceiverPerBroadcast.class)}) each broadcast goes to a new
 * NotificationReceiver with the broadcast's pending result, as on a device.
 */
@Implements(NotificationReceiver.class)
public class ReceiverPerBroadcast extends ShadowBroadcastReceiver {
    @RealObject
    private NotificationReceiver real;
    private boolean fresh;

    @Implementation
    protected void onReceive(Context context, Intent intent) {
        if (fresh) {
            Shadow.directlyOn(real, NotificationReceiver.class, "onReceive",
                    ClassParameter.from(Context.class, context), ClassParameter.from(Intent.class, intent));
            return;
        }
        NotificationReceiver receiver = new NotificationReceiver();
        Shadow.<ReceiverPerBroadcast>extract(receiver).fresh = true;
        // The broadcast's pending result goes to the new instance; what it leaves (none if it went async) Robolectric finishes.
        receiver.setPendingResult(real.getPendingResult());
        receiver.onReceive(context, intent);
        real.setPendingResult(receiver.getPendingResult());
    }
}
