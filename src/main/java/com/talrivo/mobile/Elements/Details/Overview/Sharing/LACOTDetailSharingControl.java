/*
 * Binds the sharing block by visibility level instead of the base's three titled lists. Each known
 * level puts one square permission item in the info row. AllView also fills editors, and Standard
 * fills both editors and watchers. Emptiness is computed from both lists whatever the level.
 * getSharingItems returns null, so the inherited getExistingIds yields an empty list.
 */
package com.talrivo.mobile.Elements.Details.Overview.Sharing;

import android.content.Context;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.constants.ShareModeEnum;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class LACOTDetailSharingControl extends EntityDetailSharingControl {

    public LACOTDetailSharingControl(Context context) {
        super(context);
    }

    public LACOTDetailSharingControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindComponent() {

        List<CheckedItemWithPhoto> watchers = getOverviewDataStrategy().getWatchers();
        List<CheckedItemWithPhoto> editors = getOverviewDataStrategy().getEditors();
        ShareModeEnum visibilityLevel = getOverviewDataStrategy().getVisibilityLevel();
        List<EntityDetailItemWithPhoto> squareItems = new ArrayList<>();

        // The info row's title is cleared on each bind, so only the square item describes the
        // level.
        infoRow.setSharingTitle(null);

        // The block counts as empty only when both lists are null or empty. The parent bind reads
        // this flag after this method returns.
        isEmpty = (watchers == null || watchers.isEmpty()) &&
                (editors == null || editors.isEmpty());

        // A null level fills nothing, so every row keeps whatever state it had before. Private and
        // AllEdit show only the info square.
        if (visibilityLevel != null) {
            switch (visibilityLevel) {
                case Private:
                    squareItems.add(getEntityDetailPermissionItemList(R.drawable.icon_private_large, R.string.lng_visibility_level_desc_private));

                    fill(infoRow, squareItems);
                    break;

                case AllEdit:
                    squareItems.add(getEntityDetailPermissionItemList(R.drawable.icon_can_edit, R.string.lng_visibility_level_desc_all_view_and_edit));

                    fill(infoRow, squareItems);

                    break;

                case AllView:
                    squareItems.add(getEntityDetailPermissionItemList(R.drawable.icon_public, R.string.lng_visibility_level_desc_all_view));

                    fill(infoRow, squareItems);
                    // fill skips empty lists, so the editors row becomes visible only when there
                    // are editors.
                    fill(firstRow, getEntityDetailSharingItemList(editors));
                    break;

                case Standard: {
                    squareItems.add(getEntityDetailPermissionItemList(R.drawable.icon_custom_sharing, R.string.lng_visibility_level_desc_custom));

                    fill(infoRow, squareItems);
                    fill(firstRow, getEntityDetailSharingItemList(editors));
                    fill(secondRow, getEntityDetailSharingItemList(watchers));
                    break;
                }
            }
        }

    }

    @Override
    protected List<CheckedItemWithPhoto> getSharingItems() {
        return null;
    }
}
