// Stand-in for com.microsoft.identity.client.PublicClientApplication (MSAL for Android). Microsoft's
// sign-in service isn't here: the application answers, on the main thread, as that service would, with
// an id token (an unsigned JWT naming the issuer and the account's email) for the account set in `account`.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PublicClientApplication {
    /** The account the user signs in with on Microsoft's page; null: the user closes the page. */
    public static volatile String account;

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        post(() -> listener.onCreated(new ISingleAccountPublicClientApplication() {
            @Override
            public void getCurrentAccountAsync(CurrentAccountCallback callback) {
                post(() -> callback.onAccountLoaded(null));
            }

            @Override
            public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
                String email = account;
                post(() -> {
                    if (email == null) {
                        callback.onCancel();
                    } else {
                        String token = jwt("{\"iss\":\"https://login.microsoftonline.com\",\"email\":\"" + email + "\"}");
                        callback.onSuccess(() -> () -> token);
                    }
                });
            }

            @Override
            public void signOut(SignOutCallback callback) {
                post(callback::onSignOut);
            }
        }));
    }

    private static String jwt(String payload) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
