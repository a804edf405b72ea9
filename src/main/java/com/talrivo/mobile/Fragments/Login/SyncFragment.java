/*
 * Runs the sync of one space and shows its progress, result and recovery action. The factory puts
 * the space name in the arguments. setupView looks the space up, fills the header and schedules
 * startLoading 200 ms later, and startLoading runs a SyncLoader whose background step calls the
 * login delegate's syncSpace. Progress arrives through SyncProgressListener as whole numbers
 * formatted into the status text. On a Complete result the delegate connects to the database with
 * ready() as its callback. Otherwise the last opened space is unset and any exception is mapped,
 * shown and turned into a button action. A back press cancels through disconnectSpace and stores
 * an action that runs after the sync stops or instead of it starting.
 */
package com.talrivo.mobile.Fragments.Login;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.callbacks.Callback_progressCallback;
import com.talrivo.libpipeliner.services.setup.ServiceContainer;
import com.talrivo.libpipeliner.sync.ProgressStatus;
import com.talrivo.libpipeliner.sync.runner.SyncResult;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.CommonTaskLoader;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.IntentActionHelper;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.SyncExceptionHelper;
import com.talrivo.mobile.Utils.localization.GlobalKt;

import java.lang.ref.WeakReference;

public class SyncFragment extends AbstractLoginFragment {

    private static final String FRAGMENT_SPACE_NAME = "SPACE_NAME";

    private TextView syncSpaceName;
    protected TextView syncSubTitle;
    protected TextView syncErrorTitle;
    private AvatarPhoto syncSpaceImage;

    private TextView progressState;
    private View progressDialog;

    protected AppCompatButton actionButton;

    /**
     * Non-null from startLoading until onTaskPostExecute clears it. While it is set, a second
     * startLoading is ignored, and onCancel and onDestroy use it to tell whether a sync is
     * running. volatile makes writes visible across threads.
     */
    private volatile CommonTaskLoader<Void, Integer, SyncResult> asyncLoader = null;

    /**
     * Set by onCancel and run by startLoading or onTaskPostExecute. It is reset in onCreate and
     * when a sync ends with an exception; otherwise it stays set, and a later startLoading runs it
     * instead of syncing.
     */
    private volatile Runnable cancelationAction;
    /**
     * True between setupView scheduling the delayed start and startLoading running, so a back
     * press in that window is still handled as cancelling a sync.
     */
    private boolean mSyncWillStartLoading;
    protected SyncExceptionHelper.Data syncError;

    protected String spaceName;

    public static SyncFragment instance(String spaceName) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_SPACE_NAME, spaceName);

        SyncFragment fragment = new SyncFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbarHelper) {
        super.setToolbarNavigationButton(toolbarHelper);
        toolbarHelper.addBackButton();
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_menu_sync_sync);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so the space name comes only from the arguments read in setupView.
        spaceName = null;
        cancelationAction = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_sync, container, false);

        syncSpaceName = view.findViewById(R.id.syncSpaceName);
        syncSubTitle = view.findViewById(R.id.syncSubTitle);
        syncErrorTitle = view.findViewById(R.id.syncErrorTitle);
        syncSpaceImage = view.findViewById(R.id.syncSpaceImage);

        progressDialog = view.findViewById(R.id.syncProgressBar);
        progressState = view.findViewById(R.id.syncProgressState);

        actionButton = view.findViewById(R.id.actionButton);

        syncSpaceImage.setCircleScaleType(ImageView.ScaleType.CENTER_CROP);

        return view;
    }

    @Override
    protected void setupView(final View view) {
        super.setupView(view);

        if (getArguments() != null) {
            spaceName = getArguments().getString(FRAGMENT_SPACE_NAME);
        }
        if (spaceName != null) {
            try {

                TokenSpaceDbInfo space = Initializer.getInstance()
                        .getGlobalModel().getDbInfo(spaceName);

                // When the space is missing or the lookup throws, control falls through to the
                // debug log and no sync is scheduled.
                if (space != null) {
                    fillSpaceInfo(space);
                    resolveActionButton();
                    // Set before posting so onCancel already sees a sync in progress during the
                    // 200 ms delay.
                    mSyncWillStartLoading = true;
                    // start the sync after a short delay
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startLoading(spaceName);
                        }
                    }, 200);
                    return;
                }

            } catch (SqliteSyncException e) {
                Logger.log(getContext(), e);
            }
        }
        Logger.logDebug(getContext(), "Could not find selected space");
    }

    protected void fillSpaceInfo(TokenSpaceDbInfo space) {

        byte[] image = space.getImage();
        syncSpaceName.setText(space.getDisplayName());
        syncSpaceImage.fill(space.getClass(), image);
    }

    protected void resolveActionButton() {
        // Without a mapped error the button keeps its current text and listener, so the call in
        // setupView does nothing before a sync has failed.
        if (syncError == null) {
            return;
        }

        int title;
        View.OnClickListener listener;

        // The handled type is checked first and only unhandled errors look at needAppUpdate, so a
        // soft-logout error that also needs an update still offers sign-in.
        switch (syncError.isHandled()) {
            case SoftLogout:
                Logger.clsLog("handled error: soft logout");
                title = R.string.lng_entry_title_sign_in;
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginActivity.signOutApp(getLifecycleActivity(), false);
                    }
                };
                break;
            case SwitchSpace:
                Logger.clsLog("handled error: switch space");
                title = R.string.lng_entry_button_switch;
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.clsLog("switch space");
                        getLoginDelegate().checkSpaces();
                    }
                };
                break;
            default:
                if (syncError.needAppUpdate()) {
                    title = R.string.lng_sso_button_continue;
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentActionHelper.intentShowGooglePlayApplication(getContext());
                        }
                    };
                } else {
                    title = R.string.lng_entry_button_retry;
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the field at click time rather than a captured argument, so it
                            // retries whatever space spaceName then names.
                            startLoading(spaceName);
                        }
                    };
                }
                break;
        }

        actionButton.setText(title);
        actionButton.setOnClickListener(listener);
    }

    private void startLoading(String spaceName) {
        mSyncWillStartLoading = false;

        // A cancel requested during the start delay wins: the sync is never started and the stored
        // action runs instead.
        if (cancelationAction != null) {
            Log.d("LOGIN", "sync canceled");
            cancelationAction.run();
            return;
        }

        if (asyncLoader != null) {
            return;
        }

        asyncLoader = new SyncLoader(spaceName);
        asyncLoader.execute();
    }

    private void resolveSubTitle(TokenSpaceDbInfo space) {
        if (space.isTrial()) {
            syncSubTitle.setText(R.string.lng_entry_cell_trial);
        } else {
            syncSubTitle.setText("");
        }
        syncSubTitle.setVisibility(syncSubTitle.getText().length() != 0 ? View.VISIBLE : View.GONE);
    }

    private class SyncLoader extends CommonTaskLoader<Void, Integer, SyncResult> {

        private final String spaceName;
        private Exception exception;
        private String syncProgressStateFormat;

        SyncLoader(String spaceName) {
            this.spaceName = spaceName;
        }

        @Override
        protected void onProgressUpdate(Integer... syncProgress) {
            super.onProgressUpdate(syncProgress);
            // While a cancel is pending, every progress tick asks the download to stop again.
            if (cancelationAction != null) {
                disconnectSpace();
            }
            // Each publishSyncProgress call passes a single value, so only the first element is
            // read.
            progressState.setText(String.format(syncProgressStateFormat, syncProgress[0]));
        }

        protected void publishSyncProgress(Integer progress) {
            publishProgress(progress);
        }

        @Override
        protected void onTaskPreExecute() {
            exception = null;
            // Hides the previous error title and button while the progress bar is shown.
            syncErrorTitle.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            progressDialog.setVisibility(View.VISIBLE);
            syncProgressStateFormat = GetLang.strById(R.string.lng_entry_synchronizing);

            try {

                TokenSpaceDbInfo space = Initializer.getInstance()
                        .getGlobalModel().getDbInfo(spaceName);

                if (space != null) {
                    resolveSubTitle(space);
                }
            } catch (SqliteSyncException e) {
                Logger.log(getContext(), e);
            }
        }

        @Override
        protected SyncResult doTaskInBackground(Void... params) {
            try {
                // The listener is given this loader so progress reported during syncSpace is
                // published back through it.
                return getLoginDelegate().syncSpace(spaceName, new SyncProgressListener(this));
            } catch (Exception e) {
                // The exception is kept rather than rethrown; a null result plus a stored
                // exception marks a failure for onTaskPostExecute.
                exception = e;
                GlobalKt.sendToCrashlyticsIfNeeded(e);
            }

            return null;
        }

        @Override
        protected void onTaskPostExecute(SyncResult result) {

            // Cleared first so a startLoading from the retry button can create a new loader once
            // this one has ended.
            asyncLoader = null;
            progressDialog.setVisibility(View.INVISIBLE);

            ServiceContainer sm = Initializer.getInstance().getGlobalModel().getServiceContainer();

            // Only Complete counts as success; any other result, including null after an
            // exception, takes the failure branch.
            if (result != null && result == SyncResult.Complete) {
                Log.d("LOGIN", "sync completed");
                getLoginDelegate().connectToDatabase(
                        sm.getDatabaseInitializer(),
                        new Runnable() {
                            @Override
                            public void run() {
                                getLoginDelegate().ready();
                            }
                        });
            } else {
                sm.getTokenManager().unsetLastOpenedSpace();
                if (exception != null) {
                    actionButton.setVisibility(View.VISIBLE);
                    syncErrorTitle.setVisibility(View.VISIBLE);
                    syncSubTitle.setVisibility(View.VISIBLE);

                    // An error outcome drops a pending cancel so the error screen stays and a
                    // later retry starts a real sync.
                    cancelationAction = null;
                    syncError = SyncExceptionHelper.getExceptionDataWithLogging(getContext(), exception);
                    showError();
                    resolveActionButton();
                } else if (cancelationAction != null) {
                    Log.d("LOGIN", "sync canceled");
                    cancelationAction.run();
                }
            }
        }
    }

    protected void showError() {
        String message = syncError.needAppUpdate()
                // app has to be updated
                ? GetLang.strById(R.string.lng_sync_app_has_to_be_updated)
                // all other reasons
                : syncError.getErrorText(R.string.lng_entry_team_space_unreachable);

        syncSubTitle.setText(message);
    }

    @Override
    public boolean onBackPressed() {
        // If a sync is running or about to start, returning to the spaces screen waits until the
        // cancel takes effect.
        onCancel(new Runnable() {
            @Override
            public void run() {
                Log.d("LOGIN", "sync back pressed");
                getLoginDelegate().showSpacesScreen(true);
            }
        });
        return true;
    }

    private void onCancel(Runnable action) {
        // Example: a back press 100 ms after setupView finds mSyncWillStartLoading true, stores
        // the action and cancels the download; at 200 ms startLoading runs the action instead of
        // syncing.
        if (asyncLoader != null || mSyncWillStartLoading) {
            Log.d("LOGIN", "sync starting canceling");
            cancelationAction = action;
            disconnectSpace();
        } else if (action != null) {
            action.run();
        }
    }

    private void disconnectSpace() {
        try {
            // Exceptions from cancelling are only logged, so a cancel request never throws into
            // its caller.
            Initializer.getInstance().getGlobalModel().getServiceContainer().getDatabaseInitializer().cancelDownload();
        } catch (Exception e) {
            Log.d(SyncFragment.class.getSimpleName(), e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destruction only asks the download to stop; the task object itself is not cancelled
        // here.
        if (asyncLoader != null) {
            disconnectSpace();
        }
    }

    /**
     * Static with a weak reference, so the callback handed to syncSpace does not keep the loader,
     * and through it this fragment, reachable.
     */
    private static class SyncProgressListener implements Callback_progressCallback {

        private final WeakReference<SyncLoader> mSyncLoader;
        private int recentProgress;

        SyncProgressListener(SyncLoader syncLoader) {
            mSyncLoader = new WeakReference<>(syncLoader);
        }

        @Override
        public void callback(ProgressStatus progressStatus, double value) {
            // The value is truncated and only changes are published: 42.1 and 42.9 both give 42
            // and cause one update. Because recentProgress starts at 0, values below 1 publish
            // nothing.
            int progress = (int) value;
            if (progress != recentProgress) {
                SyncLoader syncLoader = mSyncLoader.get();
                if (syncLoader != null) {
                    syncLoader.publishSyncProgress(progress);
                    recentProgress = progress;
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posted so the change applies after the current pass. The view is fetched again because
        // it may be gone by the time the runnable runs.
        getView().post(new Runnable() {
            @Override
            public void run() {
                View view = getView();
                if (view == null) {
                    return;
                }
                view.findViewById(R.id.space).setVisibility(
                        newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                                ? View.VISIBLE : View.GONE);
            }
        });
    }
}
