/*
 * Runs entity checks in native code. The checkFLS methods signal failure by throwing
 * CannotUpdateEntityException, while the validate methods return arrays of errors instead. These
 * are ValidationError when a FormTemplate or FormEditableEntity is involved and
 * ValidationWithoutFormError otherwise, and validateProducts returns a ProductsValidationResult.
 */
package com.talrivo.libpipeliner.metadata.validation;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.orm.AbstractEntity;

public class Validator extends CppBackedClass {

    protected Validator(long handle) {
        super(handle);
    }

    /**
     * This overload omits the flag, so whatever value of considerWorkflowReadOnly it stands for is
     * decided natively.
     */
    public native void checkFLSForEntity(FormEditableEntity entity) throws CannotUpdateEntityException;

    public native void checkFLSForEntity(FormEditableEntity entity, boolean considerWorkflowReadOnly) throws CannotUpdateEntityException;

    public native void checkFLSForEntityOnStage(FormEditableEntity entity, FormTemplate form, Step stage) throws CannotUpdateEntityException;

    public native ValidationError[] validateEntity(AbstractEntity entity, FormTemplate form);

    public native ValidationError[] validateFormEditableEntity(FormEditableEntity entity);

    /**
     * Stage variant of validateEntity, taking a Step alongside the form.
     */
    public native ValidationError[] validateEntityOnStage(AbstractEntity entity, FormTemplate form, Step stage);

    public native ValidationWithoutFormError[] validateEntityWithoutForm(AbstractEntity entity);

    public native ValidationWithoutFormError[] validateEntityOwner(AbstractEntity entity);

    public native ProductsValidationResult validateProducts(Opportunity opportunity, FormTemplate form);
}
