/*
 * Success screen for a sync. It reuses the base layout, hides the submit button and subtitle,
 * shows the completed title with a green image and turns the cancel button into a close button.
 * The sync activity closes either when that button is tapped or one second after setup.
 */
package com.talrivo.mobile.Fragments.Sync;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.talrivo.mobile.R;

public class SyncCompletedFragment extends SyncBaseFragment
{
    // Required empty public constructor
    public SyncCompletedFragment() { }

    public static SyncCompletedFragment newInstance()
    {
        return new SyncCompletedFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rv = super.onCreateView(inflater, container, savedInstanceState);
        submitButton.setVisibility(View.GONE); // hide submit button on this fragment
        // The cancel button is kept visible and relabelled as close below.
        subtitleText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);

        titleText.setText(R.string.lng_sync_completed);
        syncImage.setImageResource(R.drawable.green_oval);
        cancelButton.setText(R.string.lng_sync_button_close);

        return rv;
    }

    @Override
    protected void setupView(View view)
    {
        super.setupView(view);

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                syncDelegate.closeSyncActivity();
            }
        });

        // Closes automatically after 1000 ms; a tap before then also closes, so the close request
        // can be made twice.
        view.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                syncDelegate.closeSyncActivity();
            }
        }, 1000);
    }

}
