/*
 * Domain exception whose native method returns an array of FieldOnForm for the failed update.
 */
package com.talrivo.libpipeliner;

import com.talrivo.libpipeliner.forms.FieldOnForm;

public class CannotUpdateEntityException extends DomainException {
    protected CannotUpdateEntityException(long nativePointer, String srcWhat) {
        super(nativePointer, srcWhat);
    }
    public native FieldOnForm[] getLimitedAccessRequiredFields();
}
