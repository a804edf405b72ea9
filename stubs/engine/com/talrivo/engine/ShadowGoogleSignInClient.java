// Stand-in for the Google sign-in client of play-services-auth, whose service (Google Play services) isn't here.
package com.talrivo.engine;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * GoogleSignInClient: no Google session is kept on this device, so revoking access has nothing to
 * do; the sign-in intent asks Google's account chooser (IdentityProviders.chooseGoogleAccount) for
 * an id token for the options' server client id.
 */
@Implements(GoogleSignInClient.class)
public class ShadowGoogleSignInClient {
    @RealObject
    private GoogleSignInClient real;

    @Implementation
    protected Task<Void> revokeAccess() {
        return Tasks.forResult(null);
    }

    @Implementation
    protected Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra(IdentityProviders.AUDIENCE, real.getApiOptions().getServerClientId());
    }
}
