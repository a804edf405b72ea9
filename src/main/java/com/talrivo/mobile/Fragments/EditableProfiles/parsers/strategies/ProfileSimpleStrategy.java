/*
 * Simple form strategy for profile fields that takes its fill strategy from the caller.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import android.content.Context;

import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.ElementFillStrategy;
import com.talrivo.mobile.Elements.Forms.Strategies.SimpleStrategy;

public class ProfileSimpleStrategy extends SimpleStrategy {

    public ProfileSimpleStrategy(Context context, ElementFillStrategy fillStrategy) {
        super(context);
        setValueStrategy(fillStrategy);
    }

    /**
     * Returns the data model as a ProfileDetailModel, or null when it is absent or of another
     * type.
     */
    protected ProfileDetailModel getModel() {
        return getDataModel() != null && getDataModel() instanceof ProfileDetailModel ? (ProfileDetailModel) getDataModel() : null;
    }

}
