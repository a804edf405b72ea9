/*
 * Formats an entity's creation and modification times into strings for a meta-info overview
 * element.
 */
package com.talrivo.mobile.Elements.Details.Overview.Strategies;

import android.content.Context;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.TimeZone;

public class MetaInfoDataStrategy extends OverviewElementStrategy<EntityModelBase> {

    private String createdText;
    private String modifiedText;

    /**
     * Any EntityModelBase is accepted despite the parameter name, but its entity data must be an
     * AbstractEntity for the load cast to succeed.
     */
    public MetaInfoDataStrategy(Context context, EntityModelBase contactPersonModel) {
        super(context, contactPersonModel);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();
        AbstractEntity entity = (AbstractEntity) getModel().getEntityData();
        // Both dates use the device's default time zone at the moment of loading. If the zone
        // changes later, the cached strings keep the old zone until loadModelData runs again.
        createdText = TimeUtils.getFormattedDate(entity.getCreatedAt(), TimeZone.getDefault());
        modifiedText = TimeUtils.getFormattedDate(entity.getModifiedAt(), TimeZone.getDefault());
    }

    public String getCreatedText() {
        return createdText;
    }

    public String getModifiedText() {
        return modifiedText;
    }
}
