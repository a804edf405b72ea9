/*
 * Runs a foreground sync screen whose content area shows one fragment at a time: the sync progress
 * fragment, an error fragment, or a completion fragment. On a fresh start it shows the error
 * fragment if the sync manager already holds a background error, and the progress fragment
 * otherwise. The fragments drive the activity through SyncDelegate to start, cancel, retry or
 * close. Sync callbacks update progress and clear the running flag. Each outcome first checks for
 * a seamless upgrade, and only then shows a result fragment or finishes with result code 1.
 */
package com.talrivo.mobile.Activities;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talrivo.libpipeliner.sync.ProgressStatus;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.Sync.ForegroundSyncListener;
import com.talrivo.mobile.Core.Sync.Sync;
import com.talrivo.mobile.Fragments.Sync.ForegroundSyncFragment;
import com.talrivo.mobile.Fragments.Sync.SyncCompletedFragment;
import com.talrivo.mobile.Fragments.Sync.SyncErrorFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public class SyncActivity extends BaseLayoutActivity implements SyncDelegate {

    /**
     * syncStarted blocks a second start while a sync runs, and each terminal callback clears it.
     * isCancelled is set once by cancelForegroundSync and is never cleared here, so a later cancel
     * request in the same activity is ignored.
     */
    private boolean syncStarted, isCancelled;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_sync;
    }

    @Override
    public void setActionBarOverlay(boolean overlay) {
        View content = findViewById(R.id.syncContainer);
        // Top padding is zero when the toolbar overlays the content, and the custom toolbar height
        // otherwise, so the fragments start below the toolbar.
        content.setPadding(content.getPaddingLeft(), (int) (overlay ? 0 : getResources().getDimension(R.dimen.custom_toolbar_height)), content.getPaddingRight(), content.getPaddingBottom());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        syncStarted = false;
        Analytics.getInstance().logChangeView(AnalyticsProperties.Screen.Synchronize);
        // Only on first creation; after recreation, the fragment manager restores whatever
        // fragment was showing, so nothing is added again.
        if (savedInstanceState == null) {
            Sync sync = Initializer.getInstance().getGlobalModel().getSyncManager();
            // A missing sync manager is treated like having no error, so the progress fragment is
            // shown.
            Exception e = sync != null ? sync.getBackgroundError() : null;
            if (e == null) {
                showForegroundSyncFragment();
            } else {
                showErrorFragment(e);
            }
        }
        // A three-stop top-to-bottom gradient set on the decor view, so it sits behind the whole
        // window, toolbar included.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{getResources().getColor(R.color.colorSyncTop), getResources().getColor(R.color.colorBlack800), getResources().getColor(R.color.colorSyncBottom)});
        getWindow().getDecorView().setBackground(gradient);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Turns off the transition animation for activities launched from here; finish does the
        // same when this screen closes.
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Back is swallowed, so the screen is left only through closeSyncActivity or the cancel and
     * handled-error paths that call finishActivity.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public String getToolbarTitle() {
        return GetLang.strById(R.string.lng_settings_sync);
    }

    private void showForegroundSyncFragment() {
        showFragment(false, ForegroundSyncFragment.newInstance());
    }

    private void showErrorFragment(Exception e) {
        showFragment(false, SyncErrorFragment.newInstance(this, e));
    }

    private void showFragment(boolean back, Fragment fragment) {
        // Fragments are tagged with their simple class name, so asking to show a fragment of a
        // class that is already attached does nothing.
        Fragment current = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
        if(current != null && current.isAdded()){
            return;
        }
        Utility.hideKeyboard(getWindow().getDecorView());

        List<Fragment> allFragments = getSupportFragmentManager().getFragments();
        // The first fragment appears without a slide; later replacements slide in.
        boolean needAnimation = allFragments != null && !allFragments.isEmpty();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (needAnimation) {
            // When back is true, the slide goes the opposite way; every call in this class passes
            // false.
            if (back) {
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            } else {
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
        // commitAllowingStateLoss lets sync callbacks swap fragments even after the activity state
        // has been saved.
        transaction.replace(R.id.syncContainer, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void startForegroundSync(final ProgressListener listener) {
        // A repeated start while a sync is running returns without registering another listener.
        if (syncStarted) {
            return;
        }

        syncStarted = true;
        // Reports 0 before the manager starts, so the progress display resets for a retry.
        listener.progressChanged(0);
        final Sync sync = Initializer.getInstance().getGlobalModel().getSyncManager();
        sync.startForegroundSync(new ForegroundSyncListener() {
            @Override
            public void foregroundSyncProgressChanged(ProgressStatus progressStatus, int percentProgress) {
                listener.progressChanged(percentProgress);
            }

            @Override
            public void foregroundSyncCancelled() {
                // A cancel that arrives after another terminal callback has already cleared the
                // flag is ignored.
                if (!syncStarted) {
                    return;
                }
                syncStarted = false;
                // A pending seamless upgrade takes over every outcome, and the normal cancel,
                // error or finish handling is skipped.
                if (isSeamlessUpgradeNeeded(sync)) {
                    return;
                }
                if (!isDestroyed()) {
                    finishActivity();
                }
            }

            @Override
            public void foregroundSyncFailWithError(Exception e) {
                syncStarted = false;
                if (isSeamlessUpgradeNeeded(sync)) {
                    return;
                }
                // A HandledException closes the screen with no error UI; any other exception is
                // passed to SyncErrorFragment.
                if (e instanceof Sync.HandledException) {
                    finishActivity();
                } else {
                    showErrorFragment(e);
                }
            }

            @Override
            public void foregroundSyncFinished() {
                syncStarted = false;
                if (isSeamlessUpgradeNeeded(sync)) {
                    return;
                }
                showFragment(false, SyncCompletedFragment.newInstance());
            }
        });
    }

    /**
     * When the manager reports an upgrade is needed, this pops the top back-stack entry
     * synchronously, hands control to LoginActivity.seamlessUpgrade, and returns true so the
     * caller stops.
     */
    private boolean isSeamlessUpgradeNeeded(Sync sync) {
        if (sync.isSeamlessUpgradeNeeded()) {
            getSupportFragmentManager().popBackStackImmediate();
            LoginActivity.seamlessUpgrade(this);
            return true;
        }
        return false;
    }

    @Override
    public void cancelForegroundSync() {
        final Sync sync = Initializer.getInstance().getGlobalModel()
                .getSyncManager();
        // Cancels only when a manager exists, a sync is running and no cancel was issued yet.
        // sync.cancel runs on a new thread to keep the caller unblocked, and the outcome comes
        // back through foregroundSyncCancelled.
        if (sync != null && syncStarted && !isCancelled) {
            isCancelled = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sync.cancel();
                }
            }).start();
        }
    }

    @Override
    public void closeSyncActivity() {
        finishActivity();
    }

    private void finishActivity() {
        // Every exit path in this class finishes with result code 1.
        finishWithResult(1);
    }

    @Override
    public void retryForegroundSync() {
        // The failure callback has already cleared syncStarted, so the re-shown progress fragment
        // can start a new sync.
        showForegroundSyncFragment();
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbarHelper) {
        // Removing the navigation button matches the ignored back press.
        toolbarHelper.removeNavigationButton();
    }

    @Override
    public int getTabViewPagerContainerId() {
        return 0;
    }

    @Override
    public boolean isCancelled() {
        return this.isCancelled;
    }

    /**
     * Receives percentage progress, starting with an explicit 0 when a sync begins.
     */
    public interface ProgressListener {
        void progressChanged(int progress);
    }
}
