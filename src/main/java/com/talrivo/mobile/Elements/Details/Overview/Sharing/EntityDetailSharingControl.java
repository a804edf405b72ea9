/*
 * Shows an entity's sharing block and decides, after the base binding has filled its rows, whether
 * the block collapses, hides or shows a hint. It uses the strategy's edit permission and the
 * emptiness flag set during binding. It also supplies the sharing-settings screen, the request
 * code and the rule for when an item's photo resource replaces missing photo bytes. The nested
 * enum pairs a title string with an add-button string for each kind of sharing list.
 */
package com.talrivo.mobile.Elements.Details.Overview.Sharing;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.SharingItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.EntityDetailSharingControlStrategy;
import com.talrivo.mobile.R;

public abstract class EntityDetailSharingControl<S extends EntityDetailSharingControlStrategy> extends OverviewCustomMultilineComponent<S> {
    @Override
    public void bind() {
        // super.bind() runs bindComponent, which sets isEmpty, so the checks below must come after
        // it.
        super.bind();

        // One permission value drives both the header's edit button and the visibility choice
        // below.
        boolean hasPermissionToSetSharing = getOverviewDataStrategy().canEdit();
        elementHeader.canEdit(hasPermissionToSetSharing);

        // Editable and empty: bottom padding is removed and visibility is left unchanged. Not
        // editable and empty: the block is hidden. Any non-empty case: the block is shown.
        if (hasPermissionToSetSharing && isEmpty) {
            shrink();
        } else if (!hasPermissionToSetSharing && isEmpty) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

        // The hint appears only for an empty block that is still visible, for example an editable
        // empty block that was already VISIBLE before shrink().
        if (isEmpty && getVisibility() == VISIBLE) {
            findViewById(R.id.textInfoNoEditorsWatchers).setVisibility(VISIBLE);
        }
    }

    @Override
    public S getOverviewDataStrategy() {
        return strategy;
    }

    /**
     * Each constant holds a title string resource and an add-button string resource.
     */
    public enum SharingClient {
        Editors(R.string.lng_overview_editors, R.string.lng_add_editors),
        Watchers(R.string.lng_Overview_Watchers, R.string.lng_add_watchers),
        Attendees(R.string.lng_Overview_Attendees, R.string.lng_attendees_add);

        private final int stringTitleId;
        private final int stringButtonId;

        SharingClient(int stringTitleId, int stringButtonId) {
            this.stringTitleId = stringTitleId;
            this.stringButtonId = stringButtonId;
        }

        public int getStringButtonId() {
            return stringButtonId;
        }

        public int getStringTitleId() {
            return stringTitleId;
        }
    }

    public EntityDetailSharingControl(Context context) {
        super(context);
    }

    public EntityDetailSharingControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EntityDetailSharingControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EntityDetailSharingControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean usePhotoResource(CheckedItem checkedItem) {
        // Only SharingItem entries marked as sales-unit items may fall back to their photo
        // resource. All other items use only their own photo bytes.
        if (!(checkedItem instanceof SharingItem)) {
            return false;
        }
        final SharingItem sharingItem = (SharingItem) checkedItem;
        return sharingItem.isSalesUnitItem();
    }

    @Override
    protected WindowManager.ScreenType getSharingScreenId() {
        return WindowManager.ScreenType.DETAIL_LACOT_SHARING_SETTINGS;
    }

    @Override
    protected int getRequestId() {
        // Request code passed with the settings screen when the header's edit button opens it.
        return 1013;
    }

}
