/*
 * Provides the lead qualification form. getForm works only when the current entity is the Lead
 * class. If no lead data is loaded, it starts qualification on the model's stage through the
 * refresher, refreshes the model and reloads the lead. Otherwise it uses the lead's last
 * start-qualification result. A CannotUpdateEntityException is stored for callers to read instead
 * of being thrown.
 */
package com.talrivo.mobile.Fragments.EditForm.Parsers;

import android.content.Context;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.libpipeliner.forms.FormTemplate;
import com.talrivo.libpipeliner.services.domain.LeadQualificationFormResult;
import com.talrivo.mobile.DataModels.interfaces.HasStageID;
import com.talrivo.mobile.Utils.Logger;

public class QualifyFormElementParser extends FormElementParser {

    private FormTemplate form;

    private CannotUpdateEntityException cannotUpdateEntityException = null;

    public QualifyFormElementParser(Context context) {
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
                Logger.logDebug(getContext(), "PipelinerError: QualifyFormElementParser.getForm() curEntity is null ");
            }

            // curEntity is compared with Lead.class, so any other value leaves form null.
            if (Lead.class.equals(entityModel.curEntity())) {
                LeadQualificationFormResult result = null;
                Step step = getStageToMove();
                Lead lead = getLead();
                if (lead == null) {
                    try {
                        result = entityModel.getRefresher().startLeadQualification(step);
                    } catch (CannotUpdateEntityException e) {
                        // Stored instead of thrown; getForm returns null and the caller reads the
                        // exception through getCannotUpdateEntityException.
                        cannotUpdateEntityException = e;
                        return null;
                    }
                    // Refreshed after qualification starts, so the next getLead reads the new
                    // data.
                    entityModel.refreshEntityData();
                    lead = getLead();
                }
                // result stays null when the lead was already loaded, so the lead's stored result
                // supplies the form.
                if (result == null) {
                    form = lead.todoGetLastStartQualificationResult().form;
                } else {
                    form = result.form;
                }
            }
        }

        return form;
    }

    private Lead getLead() {
        return entityModel.getRefresher().getLeadEntityData();
    }

    private Step getStageToMove() {
        Step step = null;

        if (entityModel instanceof HasStageID) {
            HasStageID hasStageEntity = (HasStageID)entityModel;
              step = hasStageEntity.getStage();
        }

        if (step == null){
            Logger.logDebug(getContext(), "PipelinerError: QualifyFormElementParser.getForm(), stage is null");
        }
        return step;
    }

    public CannotUpdateEntityException getCannotUpdateEntityException() {
        return cannotUpdateEntityException;
    }
}
