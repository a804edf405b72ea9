/*
 * Abstract main screen of the app. On a fresh start it asks for the call-phone permission, and
 * then for notifications on Android 13 and later. It picks the screen to show from a shortcut
 * preference, the static customScreen or reminder extras, then opens that screen's menu item, or
 * restores the screen after recreation. Notification extras in the launch intent are forwarded
 * once to dedicated activities; mIgnoreCallExtra guards this and survives recreation through saved
 * state. Shake detection runs only while the activity is resumed and not on the application
 * settings screen, and exiting takes two back presses within two seconds.
 */
package com.talrivo.mobile.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talrivo.libpipeliner.constants.DisplayableItemType;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.mobile.Activities.Shortcuts.ShortcutsActivity;
import com.talrivo.mobile.Core.Fcm.RegistrationIntentService;
import com.talrivo.mobile.Core.InApp.InAppManager;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.PermissionHelper;
import com.talrivo.mobile.Core.ShakeActivityCreator;
import com.talrivo.mobile.Core.Sync.Sync;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.DataModels.Preview.PreviewModelBase;
import com.talrivo.mobile.Elements.Dialogs.RatingDialog;
import com.talrivo.mobile.Fragments.BaseFragments.ListFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.CustomAppBarLayout;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.UI.TabPager.BaseTabViewPager;
import com.talrivo.mobile.UI.TabPager.NoTabsTabViewPager;
import com.talrivo.mobile.Utils.CommonTaskLoader;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;
import com.talrivo.mobile.Widgets.UpcomingActivitiesWidgetProvider;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class MainActivityJava extends BaseLayoutActivity implements ShakeActivityCreator.OnActivityListener {
    /**
     * Saved-state key for mIgnoreCallExtra.
     */
    private static final String IGNORE_CALL_EXTRA = "ignoreCallExtra";

    /**
     * Pending screen shared by all instances; setupCustomScreen applies it once and clears it, so
     * it affects only the next creation.
     */
    public static WindowManager.Screen customScreen;

    /**
     * Time of the last exit toast. onResume resets it to 0, so the first back press after resuming
     * always shows the toast again instead of exiting.
     */
    private long lastToastMs = 0L;
    /**
     * True once the launch intent's notification extras have been handled, so they are not acted
     * on a second time.
     */
    private boolean mIgnoreCallExtra;
    private RatingDialog ratingDialog;
    private ShakeActivityCreator mShakeActivityCreator;
    private CustomAppBarLayout customAppBarLayout;

    /**
     * Called on resume and from the broadcast receiver on background-error and in-app updates.
     */
    protected abstract void refreshStates();

    /**
     * Called with the menu id of the current screen and true on a fresh creation.
     */
    protected abstract void openMenuItem(int menuItemId, boolean newView);

    @Override
    protected boolean setupFAButtonsEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ratingDialog = new RatingDialog(this);
        // This activity is both context and listener, so shake-opened entities arrive in
        // activityOpenedFromShake.
        mShakeActivityCreator = new ShakeActivityCreator(ShakeActivityCreator.Screen.Preview, this, null, this);

        if (savedInstanceState != null) {
            mIgnoreCallExtra = savedInstanceState.getBoolean(IGNORE_CALL_EXTRA, false);
        } else {
            // The notification request is chained inside the call-phone callback whatever that
            // result is, and runs only on API 33 and later, where notifications need a runtime
            // permission.
            getPermissionHelper().requestPermissions(PermissionHelper.Permissions.CallPhone, null, false, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getPermissionHelper().requestPermissions(PermissionHelper.Permissions.Notifications, null);
                    }
                    return null;
                }
            });
        }

        // Resolves the screen before the receiver is registered and Play Services are checked.
        setupClientWithPermissions(savedInstanceState);
        registerSyncReceiver();

        RegistrationIntentService.checkPlayServices(this, true);
    }

    /**
     * Starts shake detection only when the activity is not paused and the screen is not
     * application settings, otherwise stops it. It is called from onResume, onPause and
     * showScreen, so detection follows both the lifecycle and screen changes.
     */
    private void refreshActivityCreator() {
        if (mShakeActivityCreator != null) {
            if (getScreen() != WindowManager.SettingsScreenType.APPLICATION_SETTINGS && isPaused() == false) {
                mShakeActivityCreator.start();
            } else {
                mShakeActivityCreator.stop();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshStates();
        refreshActivityCreator();
        lastToastMs = 0;
        ratingDialog.showIfNeeded();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ratingDialog.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        refreshActivityCreator();
    }

    /**
     * Returns true if a pending custom screen was applied. Clearing the static stops a later
     * creation from reopening the same screen.
     */
    protected boolean setupCustomScreen() {
        if (MainActivityJava.customScreen != null) {
            setScreen(MainActivityJava.customScreen);

            MainActivityJava.customScreen = null;

            return true;
        }
        return false;
    }

    /**
     * Each of the three steps may call setScreen, so later ones win: reminder extras override
     * customScreen, which overrides a shortcut. processReminderData runs here, before
     * initNotificationCall removes reminder_data from the intent in onShowFragments.
     */
    private void setupClientWithPermissions(Bundle savedInstanceState) {
        checkForShortcutsScreenID();

        setupCustomScreen();
        processReminderData();

        boolean doLoad = savedInstanceState == null;
        if (doLoad) {
            // The cast needs the current screen to be a PreviewScreenType; any other Screen type
            // throws ClassCastException.
            openMenuItem(WindowManager.getMenuIdFromScreenId((WindowManager.PreviewScreenType) getScreen()), doLoad);
        } else {
            showScreen(doLoad);
        }
    }

    private void checkForShortcutsScreenID() {
        // Check if Shortcut was selected
        String shortcutType = Utility.getPipelinerSettingsSharedPrefs().getString("SHORTCUT_CREATE_GENERAL", "");
        if (!TextUtils.isEmpty(shortcutType)) {
            setScreen(WindowHelper.getPreviewScreenForClass(ShortcutsActivity.getClassForShortcut(shortcutType)));
        }
    }

    @Override
    protected void onShowFragments(List<WindowManager.ScreenTab> screenFragments) {
        super.onShowFragments(screenFragments);

        BaseTabViewPager tabPager = getCurrentTabPager();
        // The calendar preview turns off tab scrolling.
        if (getScreen() == WindowManager.PreviewScreenType.PREVIEW_CALENDAR && tabPager != null) tabPager.setTabScrollable(false);

        // Notification activities are launched only after the fragments are shown.
        initNotificationCall();

        UpcomingActivitiesWidgetProvider.refreshWidget(this);
    }

    /**
     * For each of callData, reminder_data and incomingCall, reads the bundle, removes the extra
     * from the intent and starts the matching activity with it. Removing the extras keeps a later
     * read of getIntent from relaunching them. The flag is set even when there are no extras, so
     * this runs at most once per activity and, through saved state, once across recreation.
     */
    private void initNotificationCall() {
        if (!mIgnoreCallExtra) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Intent i;
                Bundle callData = extras.getBundle("callData");
                // The local callData still holds the bundle after the extra is removed.
                intent.removeExtra("callData");
                if (callData != null) {
                    i = new Intent(this, CallNotificationActivity.class);
                    Logger.clsLog("MainActivity: launching call notification activity");
                    i.putExtra("callData", callData);
                    this.startActivity(i);
                }
                Bundle reminderBundle = extras.getBundle("reminder_data");
                intent.removeExtra("reminder_data");
                if (reminderBundle != null) {
                    i = new Intent(this, ReminderNotificationActivity.class);
                    Logger.clsLog("MainActivity: launching reminder notification activity");
                    i.putExtra("reminder_data", reminderBundle);
                    this.startActivity(i);
                }
                Bundle incomingCallData = extras.getBundle("incomingCall");
                intent.removeExtra("incomingCall");
                if (incomingCallData != null) {
                    i = new Intent(this, IncomingCallActivity.class);
                    Logger.clsLog("MainActivity: launching incoming call notification activity");
                    i.putExtra("incomingCall", incomingCallData);
                    this.startActivity(i);
                }
            }
            mIgnoreCallExtra = true;
        }
    }

    private void processReminderData() {
        Bundle extras = getIntent().getExtras();
        // Skipped once the extras have been handled, so a recreated activity does not jump back to
        // the reminder's screen.
        if (extras != null && !mIgnoreCallExtra) {
            Bundle bundle = extras.getBundle("reminder_data");
            if (bundle != null) {
                Class cls = null;
                // activity_type values for Appointment and Task select the class; any other value
                // leaves cls null.
                if (bundle.getInt("activity_type") == DisplayableItemType.Appointment.getValue()) {
                    cls = Appointment.class;
                } else if (bundle.getInt("activity_type") == DisplayableItemType.Task.getValue()) {
                    cls = Task.class;
                }

                WindowManager.Screen params = WindowHelper.getPreviewScreenForClass(cls);
                setScreen(params);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Persisting the flag stops recreation from relaunching notification activities for the
        // same intent.
        savedInstanceState.putBoolean(IGNORE_CALL_EXTRA, mIgnoreCallExtra);
    }

    /**
     * Builds params from the current screen, and when the active model is a preview model, adds
     * its entity id and current entity.
     */
    @Override
    public ScreenParams getScreenParams() {
        WindowManager.Screen params = getScreen();
        ScreenParams screenParams = new ScreenParams(params);

        DataModelBase dataModel = getActiveModel();
        if (dataModel != null && PreviewModelBase.class.isAssignableFrom(dataModel.getClass())) {
            PreviewModelBase previewModel = (PreviewModelBase) dataModel;
            screenParams = new ScreenParams(params, previewModel.getEntityId(),
                    previewModel.curEntity());
        }
        return screenParams;
    }

    /**
     * Lets super handle back first. A collapsed app bar is then expanded instead of exiting.
     * Otherwise, unless the task is locked or pinned, the first press shows a toast and a second
     * press within 2000 ms exits. Example: lastToastMs is 0 and a press at 10000 shows the toast
     * and stores 10000. A press at 11500 gives 1500 ≤ 2000 and exits; a press at 12500 instead
     * gives 2500 and shows the toast again. It always returns true, so the default back handling
     * never runs.
     */
    @Override
    public boolean onMyBackPressed() {
        if (super.onMyBackPressed()) {
            return true;
        }

        // isNestedScrollContainerOpen also assigns customAppBarLayout, which the next line depends
        // on.
        if (isNestedScrollContainerOpen()) {
            customAppBarLayout.animateUpOrDown(CustomAppBarLayout.AnimationDirection.DOWN);
        } else if (!isTaskLockedOrPinned()) {
            if ((System.currentTimeMillis() - lastToastMs) > 2000) {
                Toast.makeText(this, GetLang.strById(R.string.lng_confirm_exit), Toast.LENGTH_LONG).show();
                lastToastMs = System.currentTimeMillis();
            } else {
                CommonTaskLoader.guiWait(new Runnable() {
                    public void run() {
                        // The activity is finished before the shared Initializer is disposed.
                        finish();
                        Initializer.getInstance().dispose();
                    }
                });
            }
        }

        return true;
    }

    @Override
    public void showScreen(boolean needLaunch, String intentTarget) {

        refreshActivityCreator();
        super.showScreen(needLaunch, intentTarget);
    }

    /**
     * A null sync manager is treated as sync completed. Background-error broadcasts refresh only
     * while a sync manager exists and the activity is live and not paused, whereas in-app updates
     * always refresh.
     */
    private BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Sync syncManager = Initializer.getInstance().getGlobalModel().getSyncManager();
            boolean isSyncCompleted = (syncManager == null);
            boolean isActivityDestroyed = isDestroyed() || isFinishing();
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "backgroundErrorChanged":
                    if (!isSyncCompleted && !isActivityDestroyed && !isPaused()) {
                        refreshStates();
                    }
                    break;
                case "registrationComplete":
                    Log.d("gcm registration", intent.toString());
                    break;
            }
            // Checked outside the switch because the action comes from a runtime getter, and Java
            // case labels must be constant expressions.
            if (action.equals(InAppManager.Companion.getINAPP_NOTIFICATION_UPDATE())) {
                refreshStates();
            }
        }
    };

    private void registerSyncReceiver() {
        IntentFilter filter = new IntentFilter();
        String[] actions = new String[]{"backgroundErrorChanged",
                InAppManager.Companion.getINAPP_NOTIFICATION_UPDATE(),
                "registrationComplete"
        };
        for (String action : actions) {
            filter.addAction(action);
        }

        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mSyncReceiver, filter);
    }

    private void unregisterSyncReceiver() {
        if (mSyncReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mSyncReceiver);
            // Nulling the field makes a second unregister call a no-op.
            mSyncReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches a destroyed activity.
        unregisterSyncReceiver();
        super.onDestroy();
        ratingDialog.dismiss();

        if (mShakeActivityCreator != null) {
            mShakeActivityCreator.stop();
            mShakeActivityCreator = null;
        }
    }

    @Override
    protected BaseTabViewPager getTabViewPagerInstance() {
        // Account and contact previews use a pager without tabs; other screens use the base pager.
        WindowManager.Screen screen = getScreen();
        WindowManager.PreviewScreenType[] tableItems = new WindowManager.PreviewScreenType[]{
                WindowManager.PreviewScreenType.PREVIEW_ACCOUNT,
                WindowManager.PreviewScreenType.PREVIEW_CONTACT
        };
        if (Arrays.asList(tableItems).contains(screen)) {
            return new NoTabsTabViewPager(this);
        }

        return super.getTabViewPagerInstance();
    }

    private boolean isNestedScrollContainerOpen() {
        customAppBarLayout = findViewById(R.id.appbar);

        return customAppBarLayout != null && customAppBarLayout.getState() == CustomAppBarLayout.State.COLLAPSED;
    }

    /**
     * If the first active fragment is a list, marks the shake-opened entity's id and class as
     * opened in it.
     */
    @Override
    public void activityOpenedFromShake(Activity activity) {
        String entityId = activity.getId().uuid;

        Fragment fragment = getFirstActiveFragment();
        if (fragment instanceof ListFragment) {
            ListFragment listFragment = (ListFragment) fragment;
            Class activityClazz = activity.getClass();
            listFragment.setOpenedId(entityId, activityClazz);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.main_drawer;
    }

    @Override
    public int getTabViewPagerContainerId() {
        return R.id.layout_container;
    }

    public ShakeActivityCreator getShakeCreator() {
        return mShakeActivityCreator;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }
}
