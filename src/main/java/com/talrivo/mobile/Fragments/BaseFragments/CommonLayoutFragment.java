/*
 * Adds a progress layer to the base fragment. Showing the layer first sizes it to the screen
 * height, less the bars, from the toolbar id, the tab-layout flags and an offset, then makes it
 * visible; hiding sets it to GONE. onDestroy drops the view reference.
 */
package com.talrivo.mobile.Fragments.BaseFragments;

import android.view.View;
import android.view.ViewGroup;

import com.talrivo.mobile.DataModels.DataModelBase;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Utility;

@SuppressWarnings("ConstantConditions")
public abstract class CommonLayoutFragment<D extends DataModelBase> extends BaseFragment<D> {
    protected ViewGroup progressLayout;

    @Override
    protected void showProgressLayer(boolean show) {
        // While progressLayout is null, both showing and hiding do nothing.
        if (progressLayout != null) {
            if (show) {
                // The height is recomputed on every show, never on hide.
                Utility.setViewScreenHeightWithBars(getContext(), progressLayout, getToolbarId(), true, progressLayoutIgnoreTabsLayout(), progressLayoutForceUseTabsLayout(), getProgressOffset());
            }
            progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private boolean progressLayoutForceUseTabsLayout() {
        return false;
    }

    protected int getProgressOffset() {
        return 0;
    }

    protected boolean progressLayoutIgnoreTabsLayout() {
        return false;
    }


    protected int getToolbarId() {
        return R.id.main_toolbar;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progressLayout = null;
    }
}
