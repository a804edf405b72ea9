/*
 * Shows the foreground sync screen: a progress bar with percentage text and a tip card (title,
 * text, image) replaced at random every three seconds. Tips are drawn without repeats from a
 * static pool that is shared across instances and refilled from the five-entry array once it is
 * empty. After the first layout pass, the image is pushed down to fill free space and the
 * repeating timer starts; onDestroyView stops the timer. The sync is started through the
 * activity's SyncDelegate once the activity is created, progress arrives through progressChanged,
 * and a back press or destroy cancels it.
 */
package com.talrivo.mobile.Fragments.Sync;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrivo.mobile.Activities.SyncActivity;
import com.talrivo.mobile.Core.ScreenOrientationHelper;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ForegroundSyncFragment extends SyncBaseFragment implements SyncActivity.ProgressListener
{
    /**
     * Milliseconds between tip changes.
     */
    private static final int REFRESH_TIMEOUT = 3000;
    private AppCompatTextView titleText;
    private AppCompatTextView contentText;
    private AppCompatTextView progressText;
    private ProgressBar progressBar;
    private AppCompatImageView imageView;

    /**
     * Last reported percentage, kept so setupView can redraw it into freshly built views.
     */
    private int progress;
    /**
     * Static, so the undrawn tips carry over to later instances of this fragment, for example when
     * the screen is recreated.
     */
    private static List<Element> tipAndTricksPicked = new ArrayList<>();

    private final Element[] tipAndTricks = {
            new Element(R.string.lng_sync_tip01_title, R.string.lng_sync_tip01_content, R.drawable.bg_sync_docscan_card),
            new Element(R.string.lng_sync_tip02_title, R.string.lng_sync_tip02_content, R.drawable.bg_sync_auto_sync),
            new Element(R.string.lng_sync_tip04_title, R.string.lng_sync_tip04_content, R.drawable.bg_sync_shake_actions),
            new Element(R.string.lng_sync_tip05_title, R.string.lng_sync_tip05_content, R.drawable.bg_sync_customize_tabs),
            new Element(R.string.lng_sync_tip06_title, R.string.lng_sync_tip06_content, R.drawable.bg_sync_scan_card),
    };
    /**
     * Created in onCreateView. It re-posts itself on the fragment's view to repeat, and it is
     * cleared in onDestroyView to end the cycle.
     */
    private Runnable timerRunnable = null;

    public static ForegroundSyncFragment newInstance()
    {
        return new ForegroundSyncFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        final View result = inflater.inflate(R.layout.fragment_foreground_sync, container, false);
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Ends the loop if the view was torn down between posts.
                if (getView() == null) {
                    return;
                }
                updateTipAndTrick();
                getView().postDelayed(timerRunnable, REFRESH_TIMEOUT);
            }
        };
        titleText = result.findViewById(R.id.titleText);
        contentText = result.findViewById(R.id.contentText);
        progressText = result.findViewById(R.id.progressText);
        progressBar = result.findViewById(R.id.progressBar);
        int topColor = getResources().getColor(R.color.colorSyncTop);
        int midColor = getResources().getColor(R.color.colorBlack800);
        int bottomColor = getResources().getColor(R.color.colorSyncBottom);
        final LinearLayout curtainView = result.findViewById(R.id.contentView);
        curtainView.setBackgroundColor(bottomColor);
        imageView = result.findViewById(R.id.imageView);
        // Posted so the measurements below are taken after layout, when heights are known.
        imageView.post(new Runnable()
        {
            @Override
            public void run()
            {
                // push the image down so it fills the space left above the curtain
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                // Example: a root of 1000 px, an image of 300, a curtain of 400 and a margin of 50
                // leave 250 extra, so the margin becomes 300 and the image sits directly above the
                // curtain. A negative result leaves the margin unchanged.
                int extraSpace = result.getHeight() - imageView.getMeasuredHeight() - curtainView.getHeight() - layoutParams.topMargin;
                layoutParams.topMargin += Math.max(extraSpace, 0);
                imageView.setLayoutParams(layoutParams);
                ScreenOrientationHelper.setActivityRequestOrientation(getLifecycleActivity(), true);
                final View view = getView();
                if (view != null) {
                    // The first tip change is scheduled here, after layout, so the three-second
                    // cycle counts from when the screen is laid out.
                    view.postDelayed(timerRunnable, REFRESH_TIMEOUT);
                }
            }
        });
        View topView = result.findViewById(R.id.topGradientView);
        View midView = result.findViewById(R.id.middleGradientView);
        GradientDrawable topGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{topColor, midColor});
        topView.setBackground(topGradient);
        GradientDrawable bottomGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{midColor, bottomColor});
        midView.setBackground(bottomGradient);
        ScreenOrientationHelper.setActivityRequestOrientation(getLifecycleActivity(), true);
        // Fills the card immediately instead of leaving it empty for the first three seconds.
        updateTipAndTrick();
        return result;
    }

    private void updateTipAndTrick() {
        // Refills the pool only when every tip has been shown, so all five appear before any tip
        // repeats.
        if (tipAndTricksPicked.isEmpty()) {
            tipAndTricksPicked.addAll(Arrays.asList(tipAndTricks));
        }
        // Picks a random index in the remaining pool and removes that tip, so each tip is shown
        // once per round of five.
        int index = new Random().nextInt(tipAndTricksPicked.size());
        Element bestPicked = tipAndTricksPicked.remove(index);
        titleText.setText(bestPicked.getTitle());
        contentText.setText(bestPicked.getContent());
        imageView.setImageResource(bestPicked.getImage());
    }

    @Override
    public void onDestroyView() {
        // Removes the pending tick before the view goes away, so the runnable is not run against a
        // dead view.
        if (timerRunnable != null) {
            getView().removeCallbacks(timerRunnable);
            timerRunnable = null;
        }
        super.onDestroyView();
    }

    @Override
    protected boolean restartRelayoutOnConfigChange()
    {
        return true;
    }

    @Override
    public void setToolbarNavigationButton(ToolbarHelper toolbar)
    {
        toolbar.addBackButton();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Starts the sync once the activity exists and registers this fragment as the progress
        // listener.
        syncDelegate.startForegroundSync(this);
    }

    @Override
    protected void setupView(View view)
    {
        // super.setupView is not called, so the base class's overlay-off step is skipped and the
        // overlay is turned on instead.
        isPrimaryFragment = true;
        syncDelegate.setActionBarOverlay(true);
        // Replays the last stored percentage into the new views.
        progressChanged(progress);
    }

    @Override
    public boolean onBackPressed()
    {
        // While the sync is running, back cancels it, removes the navigation button and returns
        // false; if the toolbar helper is null, nothing is cancelled, but the method still returns
        // false. After cancellation it returns true.
        if (!syncDelegate.isCancelled())
        {
            if (getToolbarHelper() != null)
            {
                syncDelegate.cancelForegroundSync();
                getToolbarHelper().removeNavigationButton();
            }
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public void onDestroy()
    {
        // Cancels the sync on destroy, then calls the orientation helper with false, the
        // counterpart of the true calls made while the view was created.
        if (syncDelegate != null)
            syncDelegate.cancelForegroundSync();
        ScreenOrientationHelper.setActivityRequestOrientation(getLifecycleActivity(), false);
        super.onDestroy();
    }

    //SyncActivity.ProgressListener
    @Override
    public void progressChanged(int progress)
    {
        // Stored even when the fragment is not added, so setupView can show it later.
        this.progress = progress;
        if (isAdded())
        {
            // The animated setProgress overload exists only from API 24 (N).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                progressBar.setProgress(progress, true);
            }
            else
            {
                progressBar.setProgress(progress);
            }
            progressText.setText(progress + "%");
        }
    }

    /**
     * Three resource ids for one tip: title string, content string and drawable.
     */
    private static final class Element {
        private int title;
        private int content;
        private int image;

        protected Element(int title, int content, int image) {
            this.title = title;
            this.content = content;
            this.image = image;
        }

        protected int getContent() {
            return content;
        }

        protected int getImage() {
            return image;
        }

        protected int getTitle() {
            return title;
        }

    }
}
