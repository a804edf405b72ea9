// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.services.domain.client.ClientManager;
import com.talrivo.libpipeliner.services.domain.client.LoggedClientInfo;
import com.talrivo.libpipeliner.services.domain.client.remote.ClientFeedbackPriority;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Locale;

/**
 * ClientManager: the signed-in user's account on the server. A support request goes to the server
 * (Engine.inbox); a password change needs the current password; a profile update changes the
 * user's names (the email, the account's sign-in name, stays) on the account and on the space's
 * Client record. A changed account is kept in Engine.changedUsers, so a later sign-in sees it.
 */
@Implements(value = ClientManager.class, callNativeMethodsByDefault = true)
public class ShadowClientManager extends ShadowCppBackedClass {
    @Implementation
    protected void sendSupportRequest(String category, String description, ClientFeedbackPriority priority) {
        Engine.inbox.add("support request: " + category + " | " + priority + " | " + description);
    }

    @Implementation
    protected boolean changeLoggedClientPassword(String oldPassword, String newPassword) {
        if (!Engine.user.optString("password").equals(oldPassword)) {
            return false;
        }
        change("password", newPassword);
        return true;
    }

    @Implementation
    protected void updateLoggedClient(LoggedClientInfo info) {
        change("firstName", info.firstName);
        change("middleName", info.middleName);
        change("lastName", info.lastName);
        Client client = Engine.store() == null ? null : (Client) Engine.store().find("Client", Engine.clientId());
        if (client != null) {
            ShadowAbstractEntity.of(client).set("first_name", info.firstName);
            ShadowAbstractEntity.of(client).set("middle_name", info.middleName);
            ShadowAbstractEntity.of(client).set("last_name", info.lastName);
            ShadowAbstractEntity.of(client).flush();
        }
    }

    @Implementation
    protected void updateLoggedClient(LoggedClientInfo info, byte[] imageBytes) {
        updateLoggedClient(info);
        Client client = Engine.store() == null ? null : (Client) Engine.store().find("Client", Engine.clientId());
        if (client != null) {
            ShadowAbstractEntity.of(client).set("picture", imageBytes);
            ShadowAbstractEntity.of(client).flush();
        }
    }

    /** Sets a field of the signed-in user's account (a copy of the one in users.json). */
    private static void change(String field, String value) {
        try {
            JSONObject user = new JSONObject(Engine.user.toString()).put(field, value);
            Engine.changedUsers.put(user.optString("email").toLowerCase(Locale.ROOT), user);
            Engine.user = user;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
