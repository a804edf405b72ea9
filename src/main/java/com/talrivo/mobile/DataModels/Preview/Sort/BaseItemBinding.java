/*
 * Holds the entity that a list row binding displays. Subclasses reach the app-wide GlobalModel
 * through the Initializer singleton.
 */
package com.talrivo.mobile.DataModels.Preview.Sort;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Core.GlobalModel;
import com.talrivo.mobile.Core.Initializer;

public class BaseItemBinding<T extends DisplayableItem> {

    protected T entity;

    public BaseItemBinding(T entity) {
        this.entity = entity;
    }

    /**
     * Looked up on every call rather than cached, so it follows the current global model.
     */
    protected GlobalModel getGm() {
        return Initializer.getInstance().getGlobalModel();
    }

    protected T getEntity() {
        return entity;
    }

    protected void setEntity(T entity) {
        this.entity = entity;
    }
}
