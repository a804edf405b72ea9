// Stand-in for Firebase Cloud Messaging's server side, which isn't here: the token and topic calls
// succeed at once; the messages themselves come from the test, to the app's FirebaseMessagingService.
package com.talrivo.engine;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult("fcm-token-1");
    }

    @Implementation
    protected Task<Void> deleteToken() {
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
