/*
 * Base for address-book list previews that adds a map toggle to the toolbar and reports list views
 * to analytics. setActive and onResume both resolve the analytics screen from the host activity's
 * screen id and log a List view, skipping screens with no match. onResume logs only for the
 * primary fragment. All subclasses share the fixed model id "_shared".
 */
package com.talrivo.mobile.Fragments;

import android.view.View;

import com.talrivo.mobile.Activities.MainPreviewFragment;
import com.talrivo.mobile.Adapters.ViewHolders.BaseViewHolder;
import com.talrivo.mobile.DataModels.Preview.PreviewModelBase;
import com.talrivo.mobile.Fragments.BaseFragments.PreviewInScreenFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.googleMap.GoogleMapUtils;

public abstract class AddressbookPreviewFragment<D extends PreviewModelBase> extends PreviewInScreenFragment<D> implements MainPreviewFragment {

    @Override
    public void onItemClick(BaseViewHolder holder) {
        super.onItemClick(holder);
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbarHelper) {
        // The map button is added before the base class adds its items. Its click switches the
        // host between list and map view.
        toolbarHelper.addIconButton(R.drawable.icon_map_white, GetLang.strById(R.string.lng_menu_map_view), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleMapUtils.toggleListAndMapView(getBaseLayoutActivity());
            }
        });
        super.setMenuItems(toolbarHelper);
    }

    @Override
    public void setActive() {
        super.setActive();
        AnalyticsProperties.Screen analyticsScreen = AnalyticsProperties.Screen.fromScreenId(getBaseLayoutActivity().getScreenID());
        if (analyticsScreen != null) {
            Analytics.getInstance().logChangeView(analyticsScreen, AnalyticsProperties.ScreenType.List);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsProperties.Screen analyticsScreen = AnalyticsProperties.Screen.fromScreenId(getBaseLayoutActivity().getScreenID());
        // The primary-fragment check keeps a resumed fragment that is not primary from logging a
        // view.
        if (analyticsScreen != null && isPrimaryFragment()) {
            Analytics.getInstance().logChangeView(analyticsScreen, AnalyticsProperties.ScreenType.List);
        }
    }

    @Override
    public String getModelId() {
        // A constant, so every subclass reports the same model id whatever data it shows.
        return "_shared";
    }
}
