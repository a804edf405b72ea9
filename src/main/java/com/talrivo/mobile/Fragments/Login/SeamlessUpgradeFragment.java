/*
 * Shows why a selected space cannot be opened with this app version and lets the user upgrade the
 * app, sync pending changes, open an upgrade page or switch spaces. The base class's loading first
 * calls beforeAsyncLoading on the main thread, then doAsyncLoading in the background to compare
 * versions and store links and mode in fields, then setupView, which calls resolveMode to show the
 * screen or open the space. A separate CommonTaskLoader pushes local changes before an upgrade.
 * The sync work and exitToSelectSpaces share syncObject, so the sync's setting and unsetting of
 * the last opened space never overlaps the exit that unsets it and rechecks login.
 */
package com.talrivo.mobile.Fragments.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.callbacks.Callback_progressCallback;
import com.talrivo.libpipeliner.services.setup.DatabaseInitializer;
import com.talrivo.libpipeliner.services.setup.ServiceContainer;
import com.talrivo.libpipeliner.sync.ProgressStatus;
import com.talrivo.libpipeliner.sync.runner.SyncResult;
import com.talrivo.libpipeliner.token.MobilePlatform;
import com.talrivo.libpipeliner.token.TeamSpaceStatus;
import com.talrivo.libpipeliner.token.TokenManagerInterface;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;
import com.talrivo.mobile.Activities.LoginDelegate;
import com.talrivo.mobile.App;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragmentNoModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.CommonTaskLoader;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.IntentActionHelper;
import com.talrivo.mobile.Utils.Logger;

/**
 * Shows whether the app and the selected space are compatible and offers
 * upgrade, sync or store options when they are not.
 */
public class SeamlessUpgradeFragment extends BaseFragmentNoModel {

    /**
     * Preference file and key for the flag that onCreateView writes and the static isActive reads.
     */
    public static final String SEAMLESS_PREFERENCES = "SEAMLESS_PREFERENCES";
    public static final String SEAMLESS_PREFERENCES_ACTIVE = "SEAMLESS_ACTIVE";
    /**
     * Argument keys read in onCreate; the space key holds the name passed to getDbInfo and
     * getSpaceByName.
     */
    public static final String SPACE_GUID_ATTR = "SPACE_GUID";
    public static final String RUN_FROM_SELECT_SPACES_ATTR = "RUN_FROM_SELECT_SPACES";
    /**
     * Each mode maps to a screen; value is the ViewFlipper child index: 0 for the option screens,
     * 1 for sync progress, 2 for the error screen.
     */
    public enum eModes {
        OK,
        UPGRADE_AND_SYNC(0, R.string.lng_compatibility_title_upgraded, upgradeSyncDescr),
        UPGRADE(0, R.string.lng_compatibility_title_upgraded, upgradeDescr),
        DOWNGRADE_AGENT(0, R.string.lng_compatibility_title_not_supported, GetLang.strById(R.string.lng_compatibility_upgrade)),
        DOWNGRADE(0, R.string.lng_compatibility_title_not_supported, GetLang.strById(R.string.lng_compatibility_upgrade)),
        SYNC(1, R.string.lng_compatibility_title_upgraded, upgradeSyncDescr),
        ERROR(2, R.string.lng_compatibility_title_upgraded, upgradeDescr)
        ;

        /**
         * Stays null for OK, which uses the no-argument constructor; resolveMode never passes OK
         * to setMode, so getValue is never unboxed for it.
         */
        private Integer value;
        protected int getValue() {
            return value;
        }
        private Integer titleId;
        String getTitle() {
            return GetLang.strById(titleId);
        }
        /**
         * Resolved once when the enum is initialized, whereas getTitle looks its text up on every
         * call.
         */
        private String description;
        String getDescription() {
            return description;
        }
        protected boolean isAgent() {
            return this == DOWNGRADE_AGENT;
        }
        public boolean isDowngrade() {
            return (this == DOWNGRADE || this == DOWNGRADE_AGENT);
        }
        eModes(int value, int titleId, String description) {
            this.value = value;
            this.titleId = titleId;
            this.description = description;
        }
        eModes() {
        }
    }
    /**
     * Message block shared by UPGRADE and ERROR; the sync variant appends a paragraph saying the
     * data will be synced.
     */
    private static String upgradeDescr = GetLang.strById(R.string.lng_compatibility_app_not_compatible)
            + "\n\n" + GetLang.strById(R.string.lng_compatibility_need_new_pipeliner);
    private static String upgradeSyncDescr = upgradeDescr + "\n\n"
            + GetLang.strById(R.string.lng_compatibility_data_will_be_synced);

    /**
     * 30000 ms delay before the timer reloads the downgrade screen to check whether the space has
     * been upgraded.
     */
    private static final int REFRESH_TIMEOUT = 30 * 1000; // 30 sec
    /**
     * Instance flag cleared in onDestroy so late background results and view callbacks are
     * dropped; unrelated to the static isActive, which reads preferences.
     */
    private volatile boolean isActive = false;

    private AppCompatTextView title = null, syncText = null;
    private View orOptionSeparator = null;
    private AppCompatTextView orOptionText = null, description = null;
    private AppCompatButton googlePlayButton = null, switchSpaceButton = null,
            upgradeSpaceButton = null, tryAgainButton = null;
    private ViewFlipper viewFlipper = null;
    private LinearLayout refreshInfo = null;

    /**
     * Written by doAsyncLoading in the background and read by resolveMode; null means nothing to
     * show.
     */
    private eModes mode = null;
    private String spaceName = null;
    private String storeLink = null;
    private String toolbarTitle = null;
    private String customerPortalLink = null;
    private boolean runFromSelectSpaces = false;
    private LoginDelegate loginDelegate = null;
    /**
     * Lock held by the background sync and by exitToSelectSpaces around the token manager's last
     * opened space.
     */
    private final Object syncObject = new Object();

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbarHelper) {
        toolbarHelper.removeNavigationButton();
    }

    /**
     * Shows the buttons for a mode and flips to its screen; SYNC and ERROR match none of the
     * branches, so they keep the button state left by the previous mode.
     */
    private void setMode(final eModes mode) {

        title.setText(mode.getTitle());
        description.setText(mode.getDescription());
        if (mode == eModes.UPGRADE) {
            // The app upgrade button is only offered when a store link was found, since its click
            // opens that link.
            upgradeSpaceButton.setVisibility(!TextUtils.isEmpty(storeLink) ? View.VISIBLE : View.GONE);
            upgradeSpaceButton.setText(R.string.lng_compatibility_button_upgrade_pipeliner);
            googlePlayButton.setVisibility(View.GONE);
        } else
        if (mode == eModes.UPGRADE_AND_SYNC) {
            // Always shown, because its click starts a sync rather than opening a link.
            upgradeSpaceButton.setVisibility(View.VISIBLE);
            upgradeSpaceButton.setText(R.string.lng_compatibility_button_sync_upgrade);
            googlePlayButton.setVisibility(View.GONE);
        } else
        if (mode == eModes.DOWNGRADE) {
            upgradeSpaceButton.setVisibility(View.GONE);
            googlePlayButton.setVisibility(!TextUtils.isEmpty(storeLink) ? View.VISIBLE : View.GONE);
        } else
        if (mode == eModes.DOWNGRADE_AGENT) {
            // For a subscription admin the button opens the customer portal link, so it is hidden
            // when that link is missing.
            upgradeSpaceButton.setVisibility(mode.isAgent() && !TextUtils.isEmpty(customerPortalLink)
                    ? View.VISIBLE : View.GONE);
            upgradeSpaceButton.setText(R.string.lng_compatibility_button_upgrade_space);
            googlePlayButton.setVisibility(!TextUtils.isEmpty(storeLink) ? View.VISIBLE : View.GONE);
        }

        // Rebuilt on each call so the listener acts on the mode just shown; for DOWNGRADE, SYNC
        // and ERROR a click does nothing.
        upgradeSpaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode == eModes.UPGRADE_AND_SYNC)
                    performSync();
                else
                if (mode == eModes.UPGRADE)
                    performGooglePlay();
                else if (mode == eModes.DOWNGRADE_AGENT)
                    performUpgrade();
            }
        });
        // The "or" separator only makes sense when both the portal and store buttons can appear.
        orOptionSeparator.setVisibility(mode.isAgent() ? View.VISIBLE : View.GONE);
        orOptionText.setVisibility(mode.isAgent() ? View.VISIBLE : View.GONE);

        viewFlipper.setDisplayedChild(mode.getValue());
    }

    private void performUpgrade() {
        IntentActionHelper.intentActionBrowser(getLifecycleActivity(), customerPortalLink);
    }

    private void performGooglePlay() {
        IntentActionHelper.intentActionBrowser(getLifecycleActivity(), storeLink);
    }

    /**
     * Cancels any sync first, then waits on syncObject until a running sync block has left, so the
     * space is unset only after the sync's own cleanup.
     */
    private void exitToSelectSpaces() {
        destroySyncLoader();
        synchronized (syncObject) {
            Initializer.getInstance().getGlobalModel().getTokenManager().unsetLastOpenedSpace();
            Logger.setSpaceToCrashlytics(null);
            loginDelegate.checkLogin(false);
        }
    }

    /**
     * Restores the space's display name, which resolveMode stored, whenever the menu is rebuilt.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (getToolbarHelper() != null && toolbarTitle != null)
            getBaseLayoutActivity().getToolbarHelper().setTitle(toolbarTitle);
    }

    /**
     * Returns false when the flag was never written.
     */
    public static boolean isActive() {
        SharedPreferences settings = App.getAppContext().getSharedPreferences(SEAMLESS_PREFERENCES, 0);
        return settings.getBoolean(SEAMLESS_PREFERENCES_ACTIVE, false);
    }

    /**
     * Runs on the main thread after a load; it fetches the space info again to set the toolbar
     * title, then either shows the mode's screen or opens the space.
     */
    private void resolveMode() {
        // A load that bailed out leaves mode null, as beforeAsyncLoading cleared it, so the screen
        // stays unchanged.
        if (spaceName == null || mode == null)
            return;

        GlobalModel globalModel = Initializer.getInstance().getGlobalModel();
        TokenSpaceDbInfo dbInfo = null;
        try {
            dbInfo = globalModel.getDbInfo(spaceName);
        } catch (SqliteSyncException e) {
            Logger.log(null, e);
        }
        if (dbInfo == null)
            return;

        toolbarTitle = dbInfo.getDisplayName();
        getBaseLayoutActivity().getToolbarHelper().setTitle(toolbarTitle);

        switch (mode) {
            case DOWNGRADE:
            case DOWNGRADE_AGENT:
                setMode(mode);
                getView().findViewById(R.id.mainLayout).setVisibility(View.VISIBLE);
                // Only downgrade modes poll: each reload that still ends in a downgrade mode comes
                // back here and posts the timer again, repeating every 30 seconds.
                getView().postDelayed(timerRunnable, REFRESH_TIMEOUT);
                break;
            case UPGRADE:
            case UPGRADE_AND_SYNC:
                setMode(mode);
                getView().findViewById(R.id.mainLayout).setVisibility(View.VISIBLE);
                break;
            case OK:
            default:
                try {
                    // Versions match, so the space becomes the last opened one and login is
                    // rechecked; a failure here is only logged and checkLogin still runs.
                    globalModel.getTokenManager().setLastOpenedSpace(globalModel.getTokenManager().getSpaceByName(spaceName));
                } catch ( Exception ex ) {
                    Logger.log(null, ex);
                }
                loginDelegate.checkLogin(false);
                break;
        }
    }

    /**
     * Back is always consumed; it leaves this screen only when it was opened from the space list.
     */
    @Override
    public boolean onBackPressed() {
        if (runFromSelectSpaces)
            exitToSelectSpaces();
        return true; // true means we handled it
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so any work the base class starts there already sees the
        // fragment as active.
        isActive = true;
        super.onCreate(savedInstanceState);
        if (getLifecycleActivity() instanceof LoginDelegate)
            loginDelegate = (LoginDelegate)getLifecycleActivity();
        if (getArguments() != null) {
            spaceName = getArguments().getString(SPACE_GUID_ATTR);
            runFromSelectSpaces = getArguments().getBoolean(RUN_FROM_SELECT_SPACES_ATTR, false);
        }
    }

    @Override
    public void onDestroy() {
        destroySyncLoader();
        destroyAsyncFormConstructor();
        // Not under doAsyncLoading's lock, which a running load holds through its network and
        // database work: a running load reads spaceName once, and its result is dropped once
        // isActive is false.
        loginDelegate = null;
        spaceName = null;
        isActive = false;
        super.onDestroy();
    }

    /**
     * Does nothing when no sync runs; nulling the field lets performSync start again. The sync
     * manager is only told to cancel when a space is open and its database is connected.
     */
    private void destroySyncLoader() {
        if (asyncLoader != null) {
            // false lets the background work run on rather than being interrupted; the sync
            // manager cancel below stops the sync itself.
            asyncLoader.cancel(false);
            asyncLoader = null;
            ServiceContainer serviceContainer =
                    Initializer.getInstance().getGlobalModel().getServiceContainer();
            try {
                if (serviceContainer.getTokenManager().getLastOpenedSpace() != null
                        && serviceContainer.getDatabaseInitializer().getIsConnected()) {
                    serviceContainer.getSyncManager().cancel();
                }
            } catch (SqliteSyncException e) {
                Logger.log(null, e);
            }
        }
    }

    private Runnable timerRunnable = null;
    private CommonTaskLoader<String, Integer, SyncResult> asyncLoader = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created per view and removed in onDestroyView, so a pending reload never runs after the
        // view is gone.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                reload(true);
            }
        };

        Context context = inflater.getContext();
        // commit writes synchronously, so the flag is stored before the view is returned.
        SharedPreferences settings = context.getSharedPreferences(SEAMLESS_PREFERENCES, 0);
        settings.edit()
                .putBoolean(SEAMLESS_PREFERENCES_ACTIVE, true)
                .commit();

        View view = inflater.inflate(R.layout.fragment_login_seamless_upgrade, container, false);

        refreshInfo = (LinearLayout)view.findViewById(R.id.refreshInfo);
        title = (AppCompatTextView)view.findViewById(R.id.title);
        syncText = (AppCompatTextView)view.findViewById(R.id.syncTextView);

        /*upgrade mode view*/
        orOptionSeparator = view.findViewById(R.id.orOptionSeparator);
        orOptionText = (AppCompatTextView)view.findViewById(R.id.orOptionText);
        description = (AppCompatTextView)view.findViewById(R.id.description);
        googlePlayButton = (AppCompatButton)view.findViewById(R.id.googlePlayButton);
        googlePlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performGooglePlay();
            }
        });
        switchSpaceButton = (AppCompatButton)view.findViewById(R.id.switchSpaceButton);
        switchSpaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitToSelectSpaces();
            }
        });
        upgradeSpaceButton = (AppCompatButton)view.findViewById(R.id.upgradeSpaceButton);
        tryAgainButton = (AppCompatButton)view.findViewById(R.id.tryAgainButton);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performSync();
            }
        });
        viewFlipper = (ViewFlipper)view.findViewById(R.id.viewFlipper);

        // From the space list the toolbar back button and back press take the user back instead,
        // so the switch button is hidden.
        switchSpaceButton.setVisibility(runFromSelectSpaces ? View.GONE : View.VISIBLE);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActive();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown at the activity's start, before its window is attached, it gets no enter animation to start loading.
        if (!isLoaded)
            reload(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timerRunnable != null) {
            getView().removeCallbacks(timerRunnable);
            timerRunnable = null;
        }
    }

    /**
     * Side effect: makes the space the last opened one and connects its database if a local copy
     * exists; callers must unset the last opened space afterwards. Returns false when there is no
     * local database or an error is logged.
     */
    private boolean isThereAnyChangeToSend(String spaceName) {
        try {
            ServiceContainer serviceContainer = Initializer.getInstance().getGlobalModel().getServiceContainer();
            TokenManagerInterface tokenManager = serviceContainer.getTokenManager();
            tokenManager.setLastOpenedSpace(tokenManager.getSpaceByName(spaceName));
            DatabaseInitializer databaseInitializer = serviceContainer.getDatabaseInitializer();
            if (databaseInitializer.localDatabaseExists(true)) {
                if (!databaseInitializer.getIsConnected())
                    databaseInitializer.connectToDatabase(false);
                if (serviceContainer.getSyncManager().isThereAnyChangeToSend())
                    return true;
            }
        } catch (SqliteSyncException e) {
            Logger.log(null, e);
        }
        return false;
    }

    /**
     * Ignored while a sync runs, so a double tap starts only one task.
     */
    private void performSync() {
        if (asyncLoader != null) {
            return;
        }

        setMode(eModes.SYNC);
        asyncLoader = new CommonTaskLoader<String, Integer, SyncResult>() {

            @Override
            protected void onTaskPreExecute() {
                syncText.setText("");
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                if (isAdded()) {
                    // The double progress is cut to an int before formatting, e.g. 42.7 shows as
                    // 42.
                    syncText.setText(String.format(GetLang.strById(R.string.lng_entry_synchronizing), values[0]));
                }
            }

            @Override
            protected SyncResult doTaskInBackground(String... strings) throws Exception {
                synchronized (syncObject) {
                    try {
                        // Returning null here leads finish to the ERROR screen, the same as a sync
                        // result of null.
                        if (!isThereAnyChangeToSend(spaceName))
                            return null;
                        return Initializer.getInstance().getGlobalModel().getServiceContainer().getSyncManager().synchronize(true,
                                new Callback_progressCallback() {
                                    @Override
                                    public void callback(ProgressStatus status, double value) {
                                        publishProgress((int) value);
                                    }
                                });
                    } finally {
                        // Undoes the last opened space set by isThereAnyChangeToSend, on success,
                        // empty result or exception.
                        Initializer.getInstance().getGlobalModel().getTokenManager().unsetLastOpenedSpace();
                    }
                }
            }

            @Override
            protected void onTaskCancelled(SyncResult result) {
                super.onTaskCancelled(result);
                finish(result);
            }

            @Override
            protected void onTaskPostExecute(SyncResult result) {
                finish(result);
            }

            // Shared by success and cancel; clears the loader reference before the isActive check
            // so a new sync can start even when the result is dropped.
            private void finish(SyncResult result) {
                Logger.setSpaceToCrashlytics(null);
                SeamlessUpgradeFragment.this.asyncLoader = null;
                if (!isActive)
                    return;

                if (result == null) {
                    setMode(eModes.ERROR);
                } else
                if (result == SyncResult.Complete) {
                    setMode(eModes.UPGRADE);
                    googlePlayButton.performClick();
                }
            }
        };

        asyncLoader.execute(spaceName);
    }

    /**
     * Called once a load ends; the refresh notice shown during a remote reload is hidden before
     * the mode is resolved.
     */
    @Override
    protected void setupView(View v) {
        super.setupView(v);
        if (!isActive)
            return;

        refreshInfo.setVisibility(View.INVISIBLE);

        destroyAsyncFormConstructor();
        checkBackButton();

        resolveMode();
    }

    /**
     * Shows whatever state the cancelled load left and restarts the 30-second timer; removing it
     * first keeps only one reload pending.
     */
    @Override
    public void asyncLoadingCanceled() {
        super.asyncLoadingCanceled();
        if (!isActive || getView() == null)
            return;
        setupView(getView());
        if (timerRunnable != null) {
            getView().removeCallbacks(timerRunnable);
            getView().postDelayed(timerRunnable, REFRESH_TIMEOUT);
        }
    }

    /**
     * Runs before each load so a load that ends early leaves no stale links or mode for
     * resolveMode.
     */
    @Override
    public void beforeAsyncLoading() {
        super.beforeAsyncLoading();
        storeLink = null;
        customerPortalLink = null;
        mode = null;
    }

    @Override
    public boolean doAsyncLoading() throws Exception {
        // Read once, so a load sees the same space throughout even when onDestroy clears the field.
        final String spaceName = this.spaceName;
        // Serializes with other code locking the Initializer, as this load changes the token
        // manager's last opened space and reloads remote data. Returns true on the early exits
        // that set no mode and false once a mode is chosen.
        synchronized (Initializer.getInstance()) {
            if (spaceName == null || !isActive) {
                return true;
            }

            GlobalModel globalModel = Initializer.getInstance().getGlobalModel();
            TokenSpaceDbInfo dbInfo = null;
            try {
                dbInfo = globalModel.getDbInfo(spaceName);
            } catch (SqliteSyncException e) {
                Logger.log(null, e);
            }
            if (dbInfo == null) {
                return true;
            }

            TokenManagerInterface tokenManager = Initializer.getInstance().getGlobalModel().getServiceContainer().getTokenManager();

            // Both links decide which buttons setMode shows; an empty link hides its button.
            storeLink = tokenManager.getStoreLink(MobilePlatform.PlatformAndroid, dbInfo.getProduct_family());
            customerPortalLink = tokenManager.getCustomerPortalUpgradeLink(globalModel.getCustomerPortalLink(), dbInfo);

            TeamSpaceStatus status = globalModel.getTeamSpaceStatus(dbInfo);
            // The space runs an older version than the app: admins get the portal upgrade option
            // as well, others only the store.
            if (status == TeamSpaceStatus.SpaceIsOlder) {
                mode = dbInfo.isSubscriptionAdmin() ? eModes.DOWNGRADE_AGENT : eModes.DOWNGRADE;
                /*
                 * show the refresh info while the remote data is reloaded
                 */
                App.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshInfo.setVisibility(View.VISIBLE);
                    }
                });
                tokenManager.reloadRemote();
                // The remote reload may have changed the space, so the mode is chosen again from
                // fresh info; if the space is gone, mode is cleared and nothing is shown.
                TokenSpaceDbInfo reloadedInfo = globalModel.getDbInfo(spaceName);
                if (reloadedInfo == null) {
                    mode = null;
                    return true;
                }
                mode = reloadedInfo.isSubscriptionAdmin() ? eModes.DOWNGRADE_AGENT : eModes.DOWNGRADE;
            } else if (status == TeamSpaceStatus.SpaceIsNewer) {
                try {
                    // The space is newer than the app: pending local changes must be synced before
                    // upgrading, so the sync-and-upgrade screen is used.
                    mode = isThereAnyChangeToSend(spaceName) ? eModes.UPGRADE_AND_SYNC : eModes.UPGRADE;
                } finally {
                    tokenManager.unsetLastOpenedSpace();
                }
            } else {
                // Any other status lets resolveMode open the space directly.
                mode = eModes.OK;
            }

            return false;
        }
    }

    /**
     * Only a screen opened from the space list gets a toolbar back button, matching onBackPressed.
     */
    private void checkBackButton() {
        if (runFromSelectSpaces) {
            getToolbarHelper().addBackButton();
        }
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {

    }

}
