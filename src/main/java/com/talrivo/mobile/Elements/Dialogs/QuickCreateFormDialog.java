/*
 * Concrete quick-create dialog whose entity type is supplied through a setter; content view and
 * message are null, so only the form is shown.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.view.View;

import com.talrivo.libpipeliner.orm.AbstractEntity;

public class QuickCreateFormDialog extends FormQuickCreateDialogFragment {
    private Class<? extends AbstractEntity> currentEntityClass;

    @Override
    protected Class<? extends AbstractEntity> getEntityClass() {
        return currentEntityClass;
    }

    @Override
    protected View getDialogContentView() {
        return null;
    }

    @Override
    protected String getDialogMessage() {
        return null;
    }

    /**
     * Must be set before the view is created, because the class is used there for sizing and the
     * model.
     */
    public void setCurrentEntityClass(Class<? extends AbstractEntity> currentEntityClass) {
        this.currentEntityClass = currentEntityClass;
    }
}
