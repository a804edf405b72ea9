/*
 * Builds the form shown when a lead or opportunity is moved to another stage. getForm asks the
 * entity to move to the stage held by the model. It caches the returned filtered form only when
 * the move does not succeed. A CannotUpdateEntityException shows a dialog and returns null. Custom
 * validation reuses getForm and the same stage, checks field-level security for form-editable
 * entities, and then validates the entity on that stage.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.LeadActionResult;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpportunityActionResult;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.metadata.validation.ValidationError;
import com.talrivo.libpipeliner.metadata.validation.Validator;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.interfaces.HasStageID;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Utils.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MoveFormElementParser extends FormElementParser {

    /**
     * Cached once set. While it is null, each getForm call runs move again.
     */
    private FormTemplate form;

    public MoveFormElementParser(Context context) {
        super(context);
    }


    @Override
    protected boolean constructFormInternal() {
        showHardcoded = false;

        return super.constructFormInternal();
    }

    @Override
    public FormTemplate getForm() {
        if (form == null) {
            if (entityModel.curEntity() == null) {
                Logger.logDebug(getContext(), "PipelinerError: curEntity is null ");
            }

            // Opportunities need a pipeline id; leads do not.
            if (entityModel.getEntityData() instanceof Opportunity) {
                if (entityModel.getPipelineId() == null) {
                    Logger.logDebug(getContext(), "PipelinerError: pipeline id is null ");
                    return null;
                }
                OpportunityActionResult result = null;
                Step step = getStageToMove();
                try {
                    result = ((Opportunity) entityModel.getEntityData()).move(step);
                } catch (CannotUpdateEntityException e) {
                    CannotUpdateInfoDialog dlg = new CannotUpdateInfoDialog(getContext(), new ExceptionType.Update(Opportunity.class), e);
                    dlg.show();
                    return null;
                }
                // A successful move leaves form null, which is logged just below. Only an
                // unsuccessful result supplies a form.
                if (!result.success) {
                    form = result.filteredForm;
                }
                if (form == null) {
                    Logger.logDebug(getContext(), "PipelinerError: form is null");
                }
            } else if (entityModel.getEntityData() instanceof Lead) {
                LeadActionResult result = null;
                Step step = getStageToMove();
                try {
                    result = ((Lead) entityModel.getEntityData()).move(step);
                } catch (CannotUpdateEntityException e) {
                    CannotUpdateInfoDialog dlg = new CannotUpdateInfoDialog(getContext(), new ExceptionType.Update(Lead.class), e);
                    dlg.show();
                    return null;
                }
                if (!result.success) {
                    form = result.filteredForm;
                }
                if (form == null) {
                    Logger.logDebug(getContext(), "PipelinerError: form is null");
                }
            }
        }

        return form;
    }

    /**
     * The stage comes from the model only when the model implements HasStageID; otherwise null is
     * returned and logged.
     */
    private Step getStageToMove() {
        Step step = null;

        if (entityModel instanceof HasStageID) {
            HasStageID hasStageEntity = (HasStageID)entityModel;
              step = hasStageEntity.getStage();
        }

        if (step == null){
            Logger.logDebug(getContext(), "PipelinerError: stage is null");
        }
        return step;
    }

    @Override
    protected List<CustomValidationError> getCustomValidationResults() throws CannotUpdateEntityExceptionEx {
        Step step = getStageToMove();
        // Returns null rather than an empty list when no stage is known, so callers must handle
        // both.
        if (step == null) return null;

        ValidationError[] fieldsForQualification = null;
        AbstractEntity entity = (AbstractEntity) entityModel.getEntityData();
        try {
            // If nothing was cached, this call runs move again.
            FormTemplate form = getForm();

            Validator validator = Initializer.getInstance().getGlobalModel()
                    .getServiceContainer()
                    .getValidator();

            if (entity instanceof FormEditableEntity) {
                // Throws CannotUpdateEntityException when the check fails, which is rethrown
                // below.
                validator.checkFLSForEntityOnStage((FormEditableEntity) entity, form, step);
            }

            fieldsForQualification = validator.validateEntityOnStage(entity, form, step);

        } catch (CannotUpdateEntityException ex) {
            // Wrapped together with the entity class. Any other exception is logged and yields an
            // empty error list.
            throw new CannotUpdateEntityExceptionEx(entity.getClass(), ex);
        } catch (Exception ex) {
            Logger.log(context, ex);
        }


        List<ValidationError> errorList = fieldsForQualification == null ? Collections.emptyList() : Arrays.asList(fieldsForQualification);
        return getListFromErrors(errorList);
    }
}
