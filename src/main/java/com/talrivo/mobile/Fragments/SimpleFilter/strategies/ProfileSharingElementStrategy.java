/*
 * Backs the sharing drop-down for a profile. On refresh it takes its items from the watchers the
 * ProfileDetailModel has already wrapped, creates a SharingItem for any other entity, sorts with
 * the client-owner comparator and writes values through ProfileSharingFillStrategy.
 */
package com.talrivo.mobile.Fragments.SimpleFilter.strategies;

import android.content.Context;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.SharingItem;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.Strategies.DropDownStrategyBase;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ProfileSharingFillStrategy;
import com.talrivo.mobile.Utils.ComparatorUtility;

import java.util.Comparator;

public class ProfileSharingElementStrategy extends DropDownStrategyBase
{

    public ProfileSharingElementStrategy(Context context)
    {
        super(context);
    }

    @Override
    public boolean refreshData() {
        // Clearing first means a non-profile data model leaves the list empty; for a profile model
        // the field is then reassigned to whatever getWrappedWatchers returns.
        items.clear();
        if (getDataModel() instanceof ProfileDetailModel)
        {
            ProfileDetailModel profileDetailModel = (ProfileDetailModel) getDataModel();
            items = profileDetailModel.getWrappedWatchers();
        }
        // Reports true whether or not a profile model was found.
        return true;
    }

    @Override
    public CheckedItem getItemInstance(AbstractEntity entity)
    {
        return new SharingItem(entity);
    }

    @Override
    protected Comparator getComparator()
    {
        return ComparatorUtility.getClientOwnerItemComparator();
    }

    @Override
    protected void setFillStrategy() {
        setValueStrategy(new ProfileSharingFillStrategy());
    }
}
