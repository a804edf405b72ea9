/*
 * Decides whether a call described by a Bundle may proceed. The bundle must contain all six detail
 * keys. The sync manager must exist, be idle and have a database connection, checked while holding
 * the database download lock. The bundle's USER_ID must also match the signed-in user's id. The
 * public key constants are the names callers use when filling the bundle.
 */
package com.talrivo.mobile.Core.Calling;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.Sync.Sync;
import com.talrivo.mobile.Utils.Logger;

public final class CallRequirements {

    public static final String PHONE_NUMBER = "phone_number";

    private static final String TEAM_SPACE_ID = "team_space_id";
    private static final String USER_ID = "user_id";
    public static final String ENTITY_TYPE = "entity_type";
    public static final String ENTITY_NAME = "entity_name";
    public static final String ENTITY_ID = "entity_id";

    /**
     * Compares the USER_ID string with the current user's id written as a decimal string, so "42"
     * matches id 42. If reading the profile throws, the exception is logged and the comparison
     * goes ahead with -1.
     */
    private static boolean currentUserEquals(Context context, Bundle details) {
        if (!bundleIsOk(details))
            return false;
        int currentUserId = -1;
        try {
            currentUserId = Initializer.getInstance().getGlobalModel().getTokenManager().getUserProfile().getUserId();
        } catch (Exception e) {
            Logger.log(context, e);
        }
        boolean userIdOk = true;
        if (!bundleIsOk(details) ||
            TextUtils.isEmpty(details.getString(USER_ID)) ||
            !details.getString(USER_ID).equals(currentUserId + ""))
                userIdOk = false;
        return userIdOk;
    }

    /**
     * Only checks that each key is present; a key whose value is null or empty still passes.
     */
    public static boolean bundleIsOk(Bundle details) {
        boolean phoneNumberOk = true;
        boolean teamSpaceIdOk = true;
        boolean userIdOk = true;
        boolean entityTypeOk = true;
        boolean entityNameOk = true;
        boolean entityIdOk = true;
        if (details == null)
            return false;
        if (!details.containsKey(PHONE_NUMBER))
            phoneNumberOk = false;
        if (!details.containsKey(TEAM_SPACE_ID))
            teamSpaceIdOk = false;
        if (!details.containsKey(USER_ID))
            userIdOk = false;
        if (!details.containsKey(ENTITY_TYPE))
            entityTypeOk = false;
        if (!details.containsKey(ENTITY_NAME))
            entityNameOk = false;
        if (!details.containsKey(ENTITY_ID))
            entityIdOk = false;
        return phoneNumberOk && teamSpaceIdOk && userIdOk && entityTypeOk && entityNameOk && entityIdOk;
    }

    /**
     * tryLock does not wait. If the download lock is already held, the sync check stays false and
     * the call is refused. The lock is released in finally before the remaining checks run.
     * Because of short-circuit evaluation, currentUserEquals runs only when the other checks pass.
     */
    public static boolean callAllowed(Context context, Bundle details) {
        boolean syncListsOk = false;
        boolean lockAcquired = LoginActivity.dbDownloadLock.tryLock();
        if (lockAcquired) {
            try {
                GlobalModel model = Initializer.getInstance().getGlobalModel();
                Sync manager = model.getSyncManager();
                syncListsOk = manager != null && !manager.isSyncRunning() && model.isDbConnected();
            } finally {
                LoginActivity.dbDownloadLock.unlock();
            }
        }
        return bundleIsOk(details) && syncListsOk && currentUserEquals(context, details);
    }

}
