/*
 * Header binding for entity kinds without a dedicated header: it sets no titles or photo and
 * reports the header as hidden, so the screen can leave it out.
 */
package com.talrivo.mobile.Elements.Details.Overview.Header;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;

/**
 * Class to represent the unknown entity details.
 */
public class CommonDetailHeader extends EntityDetailHeaderBase<AbstractEntity> {

    public CommonDetailHeader(EntityDetailHeader entityDetailHeader, EntityModelBase model) {
        super(entityDetailHeader, model);
    }

    @Override
    public boolean isHeaderVisible() {
        return false;
    }
}
