/*
 * Common base for the sync screens. It inflates one shared layout with an image, a title, a
 * subtitle and submit and cancel buttons, and exposes these as protected fields that subclasses
 * fill after calling super.onCreateView. It takes the host activity as its SyncDelegate when the
 * activity implements it. It turns off the action-bar overlay on setup, makes the toolbar
 * transparent and returns true from onBackPressed by default.
 */
package com.talrivo.mobile.Fragments.Sync;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.talrivo.mobile.Activities.SyncDelegate;
import com.talrivo.mobile.Fragments.BaseFragments.BaseFragmentNoModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.Utility;

import me.grantland.widget.AutofitTextView;

public class SyncBaseFragment extends BaseFragmentNoModel
{
    private ViewGroup backgroundView;

    /**
     * Set only when the host activity implements SyncDelegate; setupView and the subclasses call
     * it without a null check, so they require such a host.
     */
    protected SyncDelegate syncDelegate;

    protected ImageView syncImage;
    protected AppCompatTextView titleText;
    protected TextView subtitleText;
    protected AppCompatButton submitButton;
    protected AppCompatButton cancelButton;
    private PercentRelativeLayout percent_relative_layout;

    private TextureView textureView;
    protected ToolbarHelper toolbarHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // On recreation, reads the isHidden flag from the saved state and hides this fragment
        // again if it is set.
        if (savedInstanceState != null) {
            boolean isHide = savedInstanceState.getBoolean("isHidden", false);
            if (isHide) {
                getFragmentManager().beginTransaction().hide(this).commit();
            }
        }

        if (getLifecycleActivity() instanceof SyncDelegate)
            syncDelegate = (SyncDelegate) getLifecycleActivity();
    }

    protected void setBackground(int resourceCode)
    {
        // The argument goes to setBackgroundColor, so it must be a color value, not a resource id.
        backgroundView.setBackgroundColor(resourceCode);
    }

    @Override
    protected void setupView(View view)
    {
        super.setupView(view);
        syncDelegate.setActionBarOverlay(false);
    }

    @Override
    protected void setupCustomToolBar()
    {
        super.setupCustomToolBar();
        // A transparent toolbar lets the screen's background show through behind it.
        getToolbarHelper().getToolbar().setBackgroundResource(android.R.color.transparent);
    }

    private int getLayoutRes()
    {
        return R.layout.fragment_sync_navigation;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View result = inflater.inflate(getLayoutRes(), container, false);

        syncImage = result.findViewById(R.id.sync_image);
        titleText = result.findViewById(R.id.text_title);
        // The subtitle view in this layout is an AutofitTextView, hence the cast.
        subtitleText = (AutofitTextView) result.findViewById(R.id.text_subtitle);
        submitButton = result.findViewById(R.id.submit_button);
        cancelButton = result.findViewById(R.id.cancel_button);
        textureView = result.findViewById(R.id.texture_view);
        backgroundView = result.findViewById(R.id.fullBackground);
        percent_relative_layout = result.findViewById(R.id.percent_relative_layout);

        return result;
    }

    @Override
    protected boolean reAttachFragment() {
        // Returns false when the inherited reattach succeeds. Otherwise it reattaches through
        // Utility and returns true, and 200 ms later resets the subtitle to full width with
        // wrapped height and requests a new layout of the percent layout.
        if (super.reAttachFragment()) {
            return false;
        } else {
            Utility.reAttachTargetFragment(getLifecycleActivity(), null, this.getClass());
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Uses LinearLayout params, which assumes the subtitle's parent in this layout
                    // is a LinearLayout.
                    subtitleText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    percent_relative_layout.requestLayout();
                }
            }, 200);
            return true;
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // Default behaviour: every back press returns true.
        return true;
    }
}
