// Stand-in for the sign-in services that aren't here (Google's account chooser, a space's identity
// provider and the accounts server behind it) and for the engine's check of the tokens they issue.
package com.talrivo.engine;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Id tokens are unsigned JWTs ("header.payload."): the payload names the issuer, the audience, the
 * user's email and the identity provider. The engine takes a token only from the issuer it expects
 * and, where it knows one, for its audience. The MSAL stand-in (stubs/libs) issues Microsoft's the same way.
 */
public final class IdentityProviders {
    static final String GOOGLE = "https://accounts.google.com";
    static final String MICROSOFT = "https://login.microsoftonline.com";
    /** The request extra of the Google sign-in intent that names the server client id (the audience). */
    static final String AUDIENCE = "serverClientId";

    private IdentityProviders() {
    }

    static String token(String issuer, String audience, String email, long idp) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("iss", issuer).put("aud", audience).put("email", email).put("idp", idp);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** The token's payload if issuer (and audience, when not null) match; null for any other token. */
    static JSONObject check(String token, String issuer, String audience) {
        try {
            String[] parts = token.split("\\.");
            JSONObject payload = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            boolean ok = issuer.equals(payload.optString("iss"))
                    && (audience == null || audience.equals(payload.optString("aud")));
            return ok && payload.has("email") ? payload : null;
        } catch (RuntimeException | JSONException e) {
            return null;
        }
    }

    /** Google's account chooser: the result it hands back to the app when the user picks this account. */
    public static Intent chooseGoogleAccount(Intent request, String email) throws JSONException {
        JSONObject account = new JSONObject().put("id", email).put("email", email)
                .put("tokenId", token(GOOGLE, request.getStringExtra(AUDIENCE), email, 11))
                .put("expirationTime", String.valueOf(Long.MAX_VALUE / 1000)).put("obfuscatedIdentifier", email)
                .put("grantedScopes", new JSONArray());
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(account.toString()));
    }

    /**
     * A space's identity provider page (its address from getSpaceSelectedInfo): the user signs in as
     * email, and the accounts server sends the browser back to the app's home with its JWT.
     */
    public static String signInOnPage(String pageUrl, String email) {
        long idp = Long.parseLong(pageUrl.substring(pageUrl.lastIndexOf('/') + 1));
        return "https://app.talrivo.com/home/" + token(Engine.ACCOUNTS_URL, null, email, idp);
    }
}
