/*
 * Supplies the sales unit dropdown for profile editing. It returns the sales units held by the
 * profile content for the current preview and wraps each one as a SalesUnitItem. It sorts them
 * with the checked-item comparator and attaches ProfileSalesUnitFillStrategy to write changes
 * back. Which content type is read depends on the preview, and the task and calendar previews
 * share the activity content.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.entity.SalesUnit;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.editing.content.AccountProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ActivityProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.ContactProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.LeadProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.NavigatorProfileContent;
import com.talrivo.libpipeliner.profile.editing.content.PipelineProfileContent;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.SalesUnitItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ProfileSalesUnitStrategy extends ProfileDDStrategyBase {

    public ProfileSalesUnitStrategy(Context context) {
        super(context);
    }

    /**
     * Returns null when there is no model or content, when the preview matches no branch, or when
     * the content holds no array. Otherwise it returns a fixed-size list backed by that array.
     */
    @Override
    protected List getEntities() {
        List entities = null;
        ProfileDetailModel model = getModel();
        if (model != null && getContent() != null) {
            SalesUnit[] salesUnits = null;
            WindowManager.PreviewScreenType screenType = model.getPreview();
            if (screenType == WindowManager.PreviewScreenType.PREVIEW_LEAD)
                salesUnits = ((LeadProfileContent) getContent()).getSalesUnits();
            else if (screenType == WindowManager.PreviewScreenType.PREVIEW_OPPTY)
                salesUnits = ((PipelineProfileContent) getContent()).getSalesUnits();
            else if (screenType == WindowManager.PreviewScreenType.PREVIEW_ACCOUNT)
                salesUnits = ((AccountProfileContent) getContent()).getSalesUnits();
            else if (screenType == WindowManager.PreviewScreenType.PREVIEW_CONTACT)
                salesUnits = ((ContactProfileContent) getContent()).getSalesUnits();
            else if (screenType == WindowManager.PreviewScreenType.PREVIEW_TASK || screenType == WindowManager.PreviewScreenType.PREVIEW_CALENDAR)
                salesUnits = ((ActivityProfileContent) getContent()).getSalesUnits();
            else if (screenType == WindowManager.PreviewScreenType.PREVIEW_HOMESCREEN)
                salesUnits = ((NavigatorProfileContent) getContent()).getSalesUnits();
            if (salesUnits != null)
                entities = Arrays.asList(salesUnits);
        }
        return entities;
    }

    /**
     * Every entity passed in must be a SalesUnit, the class that getSystemEntity names.
     */
    @Override
    public CheckedItem getItemInstance(AbstractEntity entity) {
        return new SalesUnitItem((SalesUnit) entity);
    }

    @Override
    protected Class<SalesUnit> getSystemEntity() {
        return SalesUnit.class;
    }

    @Override
    protected Comparator getComparator() {
        return ComparatorUtility.getCheckedItemComparator();
    }

    /**
     * Pairs this dropdown with the fill strategy that writes edits back to the content.
     */
    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ProfileSalesUnitFillStrategy());
    }

}
