/*
 * Shows only watchers on the detail overview, with email sharing settings as the target screen.
 * bindComponent replaces the base binding completely. It labels the header with the watchers
 * title, clears the info row's sharing title and fills the row with the strategy's watchers.
 */
package com.talrivo.mobile.Elements.Details.Overview.Sharing;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Core.WindowManager;

import java.util.List;

public class CommonDetailSharingControl extends EntityDetailSharingControl {

    public CommonDetailSharingControl(Context context) {
        super(context);
    }

    public CommonDetailSharingControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonDetailSharingControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonDetailSharingControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected WindowManager.ScreenType getSharingScreenId() {
        return WindowManager.ScreenType.DETAIL_EMAIL_SHARING_SETTINGS;
    }

    @Override
    protected void bindComponent() {
        // The list is fetched once and used both for the rendered row and for the emptiness flag,
        // so the two always agree.
        List<CheckedItemWithPhoto> items = getSharingItems();
        elementHeader.setHeaderText(SharingClient.Watchers.getStringTitleId());
        infoRow.setSharingTitle(null);
        fill(infoRow, getEntityDetailSharingItemList(items));
        // An empty watcher list marks the control empty after the row has been filled.
        isEmpty = items.isEmpty();
    }

    @Override
    protected List<CheckedItemWithPhoto> getSharingItems() {
        return getOverviewDataStrategy().getWatchers();
    }

}
