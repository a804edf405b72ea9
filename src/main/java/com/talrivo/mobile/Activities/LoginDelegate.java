/*
 * Declares the callbacks that a login and space-opening flow calls on its host. The check methods
 * return a shared three-valued state. connectToDatabase reports completion through a Runnable, and
 * syncSpace reports progress through a callback and can throw SqliteSyncException. The remaining
 * methods switch between screens, most with an animated flag.
 */
package com.talrivo.mobile.Activities;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.callbacks.Callback_progressCallback;
import com.talrivo.libpipeliner.services.setup.DatabaseInitializer;
import com.talrivo.libpipeliner.sync.runner.SyncResult;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;

public interface LoginDelegate {
    /**
     * Result shared by checkSpaces, checkLogin and unlockApplicationWithoutPwd: Ok, Failure or
     * Progress.
     */
    enum eCheckStates {Ok, Failure, Progress}

    eCheckStates checkSpaces();

    eCheckStates checkLogin(boolean needAuth);

    eCheckStates unlockApplicationWithoutPwd(boolean needAuth);

    void connectToDatabase(DatabaseInitializer spaceDB, Runnable onReady);

    boolean isInErrorState();

    SyncResult syncSpace(String oid, Callback_progressCallback onProgress) throws SqliteSyncException;

    void showSyncScreen(String oid);

    boolean showSeamlessUpgradeScreen(boolean forcibly, TokenSpaceDbInfo space);

    void showSpacesScreen(boolean animated);

    void showWelcomeScreen(boolean animated);

    void showLoginScreen(boolean animated);

    void resetLastOpenedSpaceAndFinish();

    void welcomeScreenWasShown(boolean animated);

    void showPasswordSuccessResetScreen(boolean animated);

    void ready();
}
