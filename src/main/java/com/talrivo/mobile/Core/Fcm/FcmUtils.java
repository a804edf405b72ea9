/*
 * Builds the extras that drive RegistrationIntentService and names the FCM topics it subscribes
 * to. setTopicsFromTokenManager reads the last opened space, the user and two notification
 * switches, packs them into an intent and starts the service. The service stores these values and
 * subscribes to a sync topic named after the space and, optionally, to a call topic built by
 * getCallIdentificator. Without Play services nothing is started.
 */
package com.talrivo.mobile.Core.Fcm;

import android.content.Context;
import android.content.Intent;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.services.setup.Configuration;
import com.talrivo.libpipeliner.token.TokenManagerInterface;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;
import com.talrivo.mobile.App;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.ServerConfiguration;
import com.talrivo.mobile.Utils.Logger;

/**
 * An utility class for FCM.
 * <p/>
 * Provides method for settings topics from all settings.
 */
public final class FcmUtils {

    private FcmUtils() {
    }

    public static void setTopicsFromTokenManager(TokenManagerInterface tokenManager) {
        Context ctx = App.getAppContext();
        // Passing isActivity as false means no error notification is shown when Play services are
        // missing; the method just returns.
        if (RegistrationIntentService.checkPlayServices(ctx, false)) {
            final Intent intent = new Intent(ctx, RegistrationIntentService.class);
            //fill subscription settings from token manager
            if (tokenManager != null) {
                // With no token manager or no last opened space the intent carries no extras, and
                // the service treats an extras-free intent as a request to unsubscribe and clear
                // its stored settings.
                try {
                    TokenSpaceDbInfo spaceInfo = tokenManager.getLastOpenedSpace();
                    if (spaceInfo != null) {
                        intent.putExtra(RegistrationIntentService.ARG_SPACE_NAME, spaceInfo.getName());
                        intent.putExtra(RegistrationIntentService.ARG_SPACE_CLIENT_ID, spaceInfo.getClientId());
                        if (tokenManager.getUserProfile() != null) {
                            intent.putExtra(RegistrationIntentService.ARG_TOKEN_USER_ID, tokenManager.getUserProfile().getUserId());
                        }
                        // Both switches fall back to true when the settings repository can't be
                        // read, so a read failure leaves notifications on.
                        intent.putExtra(RegistrationIntentService.ARG_ENABLE_CALL, callNotificationEnabled());
                        intent.putExtra(RegistrationIntentService.ARG_ENABLE_INAPP_NOTIF, getInAppNotificationEnabled());
                    }
                } catch (SqliteSyncException e) {
                    Logger.log(null, e);
                }
            }
            //Start service
            try {
                // A failure to start the service is printed and otherwise ignored.
                ctx.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean callNotificationEnabled() {
        try {
            return Initializer.getInstance().getGlobalModel().getUptimeSettingsRepo().getShowCallNotificationSettings();
        } catch (Exception e) {
            Logger.log(null, e);
        }
        return true;
    }

    private static boolean getInAppNotificationEnabled() {
        try {
            return Initializer.getInstance().getGlobalModel().getUptimeSettingsRepo().getStoredAppNotificationsSettings();
        } catch (Exception e) {
            Logger.log(null, e);
        }
        return true;
    }

    public static String getInAppIdentificator(String tokenUserId, String spaceName) {
        return String.format("%s.%s", tokenUserId, spaceName);
    }

    /**
     * Call identificator.
     * Returns identificator of CALL.
     * <p/>
     *
     * @param tokenUserId identificator of TokenUser
     * @return CALL identificator
     */
    public static String getCallIdentificator(int tokenUserId) {
        // Example: product family 3, server type prod and user 42 give call_andr_3_prod_42; the
        // service subscribes to this topic only when calls are enabled.
        return String.format("call_andr_%d_%s_%d", Configuration.getProductFamily(), ServerConfiguration.INSTANCE.getSERVER().getType(), tokenUserId);
    }

    /**
     * The sync topic is the space name unchanged, and incoming sync pushes are matched against the
     * stored topic set by that same name.
     */
    public static String getSyncIdentificator(String spaceName) {
        return spaceName;
    }
}
