/*
 * Carries a library CannotUpdateEntityException as its cause, together with the entity class that
 * could not be updated. FormParserBase.validateForm catches it and uses both values to build a
 * CannotUpdateInfoDialog.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class CannotUpdateEntityExceptionEx extends Exception {
    private Class<? extends AbstractEntity> entityType;

    /**
     * The constructor is package-private, so only classes in this package can create it.
     */
    CannotUpdateEntityExceptionEx(Class<? extends AbstractEntity> entityType, CannotUpdateEntityException e) {
        super(e);

        this.entityType = entityType;
    }

    public CannotUpdateEntityException getWrappedException() {
        // The cast always succeeds because the constructor only ever stores a
        // CannotUpdateEntityException as the cause.
        return (CannotUpdateEntityException) getCause();
    }

    public Class<? extends AbstractEntity> getEntityType() {
        return entityType;
    }
}
