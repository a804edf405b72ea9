/*
 * Shows a sync failure for the most recently opened space and offers one recovery action on the
 * button inherited from SyncFragment. The factory stores the error data in the arguments.
 * setupView reads it back, fills the space header and message, and picks the button action through
 * the parent's resolveActionButton. For a space-switch error while online, the remote space list
 * is first reloaded on a background task behind a modal progress dialog, and the button is
 * resolved only after that finishes.
 */
package com.talrivo.mobile.Fragments.Login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.token.data.TokenSpaceDbInfo;
import com.talrivo.mobile.Activities.LoginActivity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Core.ShortcutHelper;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ProgressDialog;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.CommonTaskLoader;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.SyncExceptionHelper;
import com.talrivo.mobile.Utils.Utility;

public class SyncErrorFragment extends SyncFragment {

    private static final String FRAGMENT_SYNC_ERROR = "SYNC_ERROR";

    /**
     * Separate from the parent's private sync loader. It is non-null only while a space refresh
     * runs, which is how refreshSpaces refuses to start a second one.
     */
    private volatile CommonTaskLoader<Void, Integer, Exception> asyncLoader;

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_menu_sync_sync);
    }

    public static SyncErrorFragment instance(SyncExceptionHelper.Data error) {
        Bundle args = new Bundle();
        args.putSerializable(FRAGMENT_SYNC_ERROR, error);

        SyncErrorFragment fragment = new SyncErrorFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The parent's onCreateView leaves these views at their layout defaults, so the error
        // screen forces the button, error title and subtitle visible before filling them.
        actionButton.setVisibility(View.VISIBLE);
        syncErrorTitle.setVisibility(View.VISIBLE);
        syncSubTitle.setVisibility(View.VISIBLE);
        setupView(view);

        return view;
    }

    @Override
    protected void setupView(View view) {
        if (getArguments() != null) {
            syncError = (SyncExceptionHelper.Data) getArguments()
                    .getSerializable(FRAGMENT_SYNC_ERROR);
        }
        try {
            TokenSpaceDbInfo space = Initializer.getInstance()
                    .getGlobalModel().getTokenManager().getLastOpenedSpace();
            // Keeping the name lets the parent's retry button resync this same space.
            spaceName = space.getName();
            fillSpaceInfo(space);
            showError();
            // The conditions short-circuit, so refreshSpaces runs only for a SwitchSpace error
            // while online. In every other case, and when it returns false because a refresh is
            // already running, the button is resolved right away instead of after the refresh.
            if (syncError.isHandled() != SyncExceptionHelper.HandlerType.SwitchSpace
                    || !Utility.isNetworkConnected(getContext()) || !refreshSpaces()) {
                resolveActionButton();
            }
        } catch (SqliteSyncException e) {
            Logger.log(getContext(), e);
        }
    }

    private boolean refreshSpaces() {
        if (asyncLoader != null) {
            return false;
        }

        asyncLoader = new CommonTaskLoader<Void, Integer, Exception>() {

            private AlertDialog progressDialog;

            @Override
            protected void onTaskPreExecute() {
                progressDialog = ProgressDialog.createAsModal(getContext(),
                        GetLang.strById(R.string.lng_entry_refreshing_popup) + "...");
                progressDialog.show();
            }

            @Override
            protected Exception doTaskInBackground(Void... params) {
                try {
                    // The reload runs while holding the Initializer singleton's monitor, so it is
                    // serialized with any other code that synchronizes on that object.
                    synchronized (Initializer.getInstance()) {
                        Initializer.getInstance()
                                .getGlobalModel().getTokenManager().reloadRemote();
                    }
                    return null;
                } catch (Exception e) {
                    // Returning the exception instead of throwing hands it to onTaskPostExecute on
                    // the UI thread.
                    return e;
                }
            }

            @Override
            protected void onTaskPostExecute(Exception exception) {
                ShortcutHelper.getInstance().updateShortcuts();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (isCancelled()) {
                    resolveActionButton();
                    asyncLoader = null;
                    return;
                }
                if (exception != null) {
                    // This local shadows the field, so the field keeps the error from the
                    // arguments and resolveActionButton still offers the switch action. The mapped
                    // error is used only to decide on a soft-logout sign-out.
                    SyncExceptionHelper.Data syncError
                            = SyncExceptionHelper.getExceptionDataWithLogging(getContext(), exception);
                    if (syncError.isSoftLogout()) {
                        LoginActivity.signOutApp(getLifecycleActivity(), false);
                    }
                }
                resolveActionButton();
                asyncLoader = null;
            }
        };

        asyncLoader.execute();
        return true;
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbarHelper) {
        toolbarHelper.removeNavigationButton();
    }

    @Override
    public boolean onBackPressed() {
        // Back sends the whole task to the background instead of leaving this screen, and
        // returning true marks the press as handled.
        getLifecycleActivity().moveTaskToBack(true);
        return true;
    }

    @Override
    public void onDestroy() {
        if (asyncLoader != null) {
            asyncLoader.cancel(true);
        }
        super.onDestroy();
    }
}
