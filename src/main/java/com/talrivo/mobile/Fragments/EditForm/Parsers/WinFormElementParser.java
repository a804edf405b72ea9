/*
 * Win-form parser for opportunities. It supplies the opportunity's win form as the template and
 * always shows the post-message elements. It validates the entity against the final stage of its
 * pipeline using that form.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.metadata.validation.ValidationError;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.Utils.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WinFormElementParser extends LostWonFormElementParserBase {


    public WinFormElementParser(Context context) {
        super(context);
    }

    @Override
    protected FormTemplate getLeadOpptyFormTemplate() {
        // Requires the entity data to be an Opportunity; other types throw ClassCastException.
        return ((Opportunity)entityModel.getEntityData()).getWinForm();
    }


    @Override
    protected List<CustomValidationError> getCustomValidationResults() throws CannotUpdateEntityExceptionEx {

        ValidationError[] fieldsWon = null;

        try {
            fieldsWon = Initializer.getInstance().getGlobalModel()
                    .getServiceContainer()
                    .getValidator()
                    .validateEntityOnStage((AbstractEntity)entityModel.getEntityData(), getForm(), getLastStage());
        } catch (Exception ex) {
            Logger.log(context, ex);
        }

        List<ValidationError> errorList = fieldsWon == null ? Collections.emptyList() : Arrays.asList(fieldsWon);
        return getListFromErrors(errorList);
    }

    private Step getLastStage() {
        // A win is validated against the pipeline's final stage, not the current stage.
        return ((Opportunity)entityModel.getEntityData()).getStage().getPipeline().getFinalStage();
    }


    @Override
    protected boolean showPostMessageToSalesTeam() {
        // Turns on the post-message switch and the message text area in the base class.
        return true;
    }
}
