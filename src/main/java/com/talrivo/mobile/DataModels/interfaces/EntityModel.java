/*
 * Screen model tied to one entity, which is set either by its id or directly as an object,
 * together with a pipeline id. It exposes the entity's data, class and type, reloads that data and
 * hands out a refresher, and can check and record the current entity.
 */
package com.talrivo.mobile.DataModels.interfaces;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.Common.Refresher.EntityDataRefresher;

public interface EntityModel extends ScreenModel, HasPipelineID {
    void setEntityId(String id);

    String getEntityId();

    void setEntity(AbstractEntity entity);

    DisplayableItem getEntityData();

    void setCurEntity(Class<? extends AbstractEntity> entityClass);

    Class<? extends DisplayableItem> curEntity();

    void refreshEntityData();

    EntityDataRefresher getRefresher();

    boolean isSeamlessUpgradeNeeded();

    boolean checkEntityData();

    void recordCurrentEntity();

    BaseEntityType getEntityType();
}
