/*
 * Setter contract for a lookup screen's model: the entity class looked up, its related entity
 * class, an entity id, a flush flag and ids to exclude.
 */
package com.talrivo.mobile.UI.ScreenParams;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.DataModels.interfaces.ScreenModel;

import java.util.List;

public interface LookupModelScreenParams extends ScreenModel {

    void setCurEntity(Class<? extends AbstractEntity> curEntity);

    void setRelationEntity(Class<? extends AbstractEntity> relationEntity);

    void setEntityId(String entityId);

    void setWithFlush(boolean withFlush);

    void setExcludedIds(List<String> excludedIds);
}
