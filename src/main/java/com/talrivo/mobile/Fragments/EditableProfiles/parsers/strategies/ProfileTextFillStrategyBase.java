/*
 * Base for profile text strategies: getModel accepts the entity model only when it is a
 * ProfileDetailModel, getContent reads the content from that model, and both return null
 * otherwise. hasNoData is always set false.
 */
package com.talrivo.mobile.Fragments.EditableProfiles.parsers.strategies;

import com.talrivo.libpipeliner.profile.editing.content.ProfileContent;
import com.talrivo.mobile.DataModels.EntityDetail.ProfileDetailModel;
import com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies.TextFillStrategy;

public class ProfileTextFillStrategyBase extends TextFillStrategy {

    protected ProfileDetailModel getModel(){
        if(getEntityModel() instanceof ProfileDetailModel)
            return (ProfileDetailModel) getEntityModel();
        return null;
    }

    protected ProfileContent getContent(){
        if(getModel() != null) return getModel().getContent();
        return null;
    }

    @Override
    protected void fillDataEmptiness(){
        hasNoData = false;

    }
}
