// Stand-in for com.microsoft.identity.client.PublicClientApplication (MSAL for Android). Microsoft
// sign-in cannot be had here: creating the application answers, on the main thread, with an error.
package com.microsoft.identity.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalException;

public class PublicClientApplication {

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(
                new MsalException("unknown_error", "Microsoft sign-in is not available")));
    }
}
