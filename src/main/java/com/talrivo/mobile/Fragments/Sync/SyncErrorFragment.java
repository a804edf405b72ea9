/*
 * Error screen for a failed sync. newInstance turns the exception into a message and a choice of
 * action button and stores both in the arguments bundle, so they survive recreation; setupView
 * reads them back to label the submit button and show the message. Submit either opens the app's
 * store page when an update is needed or retries the sync, while cancel closes the sync activity.
 */
package com.talrivo.mobile.Fragments.Sync;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.IntentActionHelper;
import com.talrivo.mobile.Utils.SyncExceptionHelper;

public class SyncErrorFragment extends SyncBaseFragment
{
    private static final String ARG_ERROR_STRING = "errorString";
    private static final String ARG_ACTION_BUTTON = "actionButton";

    /**
     * The action offered by the submit button, each with its label resource; as an enum it can be
     * stored in the arguments bundle as a Serializable.
     */
    private enum Button
    {
        Retry(R.string.lng_entry_button_retry),
        ManualSync(R.string.lng_sync_button_sync_now),
        AppUpdate(R.string.lng_sso_button_continue);

        final int titleResId;

        Button(int titleResId)
        {
            this.titleResId = titleResId;
        }
    }

    // Required empty public constructor
    public SyncErrorFragment() { }

    public static SyncErrorFragment newInstance(Context context, Exception exception)
    {
        SyncExceptionHelper.Data exData = SyncExceptionHelper.getExceptionDataWithLogging(context, exception);
        // When an app update is needed, the update message replaces the error text entirely;
        // otherwise the helper's error text is followed by a space and its formatted error codes.
        String errorString = exData.needAppUpdate()
                ? GetLang.strById(R.string.lng_sync_app_has_to_be_updated)
                : exData.getErrorText(R.string.lng_entry_team_space_unreachable) + " " + exData.getFormattedErrorCodes();
        // Precedence: an app update wins, then ManualSyncRequired, otherwise Retry.
        Button actionButton = Button.Retry;
        if (exData.needAppUpdate())
            actionButton = Button.AppUpdate;
        else if (exData.isHandled() == SyncExceptionHelper.HandlerType.ManualSyncRequired)
            actionButton = Button.ManualSync;

        SyncErrorFragment fragment = new SyncErrorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ERROR_STRING, errorString);
        args.putSerializable(ARG_ACTION_BUTTON, actionButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rv = super.onCreateView(inflater, container, savedInstanceState);

        cancelButton.setText(R.string.lng_sync_button_cancel);
        cancelButton.setVisibility(View.VISIBLE);

        submitButton.setVisibility(View.VISIBLE);

        titleText.setText(R.string.lng_sync_failed);
        syncImage.setImageResource(R.drawable.seamless_image);

        return rv;
    }

    @Override
    protected boolean restartRelayoutOnConfigChange()
    {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        reload(false);
    }

    @Override
    protected void setupView(View view)
    {
        super.setupView(view);

        Bundle args = getArguments();
        final String errorString = args.getString(ARG_ERROR_STRING);
        // Needs the arguments set by newInstance; an instance made with the empty constructor has
        // none.
        final Button actionButton = (Button)args.getSerializable(ARG_ACTION_BUTTON);

        submitButton.setText(actionButton.titleResId);
        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only AppUpdate differs here; Retry and ManualSync both call retryForegroundSync
                // and differ only in their label.
                if (actionButton == Button.AppUpdate)
                {
                    IntentActionHelper.intentShowGooglePlayApplication(getContext());
                }
                else
                {
                    syncDelegate.retryForegroundSync();
                }
            }
        });

        // The message comes from the arguments, so it persists across recreation.
        subtitleText.setText(errorString);
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                syncDelegate.closeSyncActivity();
            }
        });
    }

}
