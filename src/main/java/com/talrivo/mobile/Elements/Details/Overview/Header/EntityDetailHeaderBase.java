/*
 * Base for the per-entity header bindings: it holds the header view and the entity model, and its
 * constructor calls bind at once when both are present. Subclasses override bind to fill titles
 * and photo and finish with super.bind, which asks the header view to choose its vertical
 * alignment. The default getters return null, an empty array or 0, and the header counts as
 * visible; colors switch to red variants only when entity data exists and the model is deleted.
 */
package com.talrivo.mobile.Elements.Details.Overview.Header;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Logger;

/**
 * Class used to bind the data to the views for the presentation
 */
public class EntityDetailHeaderBase<T extends AbstractEntity> implements EntityDetailHeaderBinding {

    public static final int DEFAULT_BACKGROUND = R.color.appBackgroundColor;
    private static final int DEFAULT_STATUS_BAR_BACKGROUND = R.color.colorBlackAlpha50;
    EntityDetailHeader entityDetailHeader;
    EntityModelBase model;

    public EntityDetailHeaderBase(EntityDetailHeader entityDetailHeader, EntityModelBase model) {
        this.entityDetailHeader = entityDetailHeader;
        this.model = model;

        if (model == null || entityDetailHeader == null) {
            Logger.logDebug(entityDetailHeader.getContext(), "EntityDetailHeaderBinding: model is null");
            return;
        }

        bind();
    }

    protected void bind() {
        decideHeaderAlign();
    }

    private void decideHeaderAlign() {
        entityDetailHeader.decideHeaderAlign();
    }

    protected T getEntity() {
        // Unchecked cast: the model's entity data must be of the subclass's type T, or the error
        // surfaces where the caller uses the result.
        return (T) model.getEntityData();
    }

    @Override
    public int getBgColor() {
        if (model.getEntityData() != null && model.isDeleted()) {
            return R.color.colorRed800;
        }
        return DEFAULT_BACKGROUND;
    }

    @Override
    public int getStatusBarColor() {
        if (model.getEntityData() != null && model.isDeleted()) {
            return R.color.colorRed800StatusBar;
        }
        return DEFAULT_STATUS_BAR_BACKGROUND;
    }

    @Override
    public String getBigTitle() {
        return null;
    }

    @Override
    public String getSmallTitle() {
        return null;
    }

    @Override
    public byte[] getSquarePhoto() {
        return new byte[0];
    }

    @Override
    public int getSquarePhotoResourceId() {
        return 0;
    }

    @Override
    public String getTinyTitle() {
        return null;
    }

    @Override
    public boolean isHeaderVisible() {
        return true;
    }

}
