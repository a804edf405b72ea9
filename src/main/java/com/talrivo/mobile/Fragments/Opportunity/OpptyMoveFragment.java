/*
 * Form for moving an existing opportunity to another stage, built on the shared lead/opportunity
 * special-handling screen with a move-specific parser and data model. Saving reads the chosen
 * stage from the model and asks the opportunity to move there. If the move succeeds, the model is
 * saved and the screen closes with a change; if it is refused, the form is validated again. The
 * form is also validated once right after rendering.
 */
package com.talrivo.mobile.Fragments.Opportunity;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpportunityActionResult;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.DataModels.EntityDetail.OpptyMoveDetailModel;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.MoveFormElementParser;
import com.talrivo.mobile.Fragments.Lead.LeadOpptySpecialHandleFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

public class OpptyMoveFragment extends LeadOpptySpecialHandleFragment<OpptyMoveDetailModel> {

    @Override
    protected String getTitleString() {
        return GetLang.strById(R.string.lng_move_opportunity);
    }

    @Override
    protected String getGroupNameText() {
        return GetLang.strById(R.string.lng_opportunity_move_description);
    }

    @Override
    protected Class<EntityDetailActivity> geScreenToOpen() {
        return EntityDetailActivity.class;
    }

    @Override
    protected ElementParser getParserInstance() {
        return new MoveFormElementParser(getContext());
    }

    @Override
    protected Class<OpptyMoveDetailModel> getModelClass() {
        return OpptyMoveDetailModel.class;
    }

    @Override
    public void saveButtonClickHandler() {
        OpptyMoveDetailModel dataModel = getDataModel();
        Step stage = dataModel != null ? dataModel.getStage() : null;
        // Without a data model or a chosen stage, saving stops here and only writes a debug log.
        if (stage == null) {
            Logger.logDebug(getContext(), "OpptyMoveFragment: stage is null");
            return;
        }

        OpportunityActionResult actionResult;
        try {
            actionResult = ((Opportunity) dataModel.getEntityData()).move(stage);
        } catch (CannotUpdateEntityException e) {
            // A CannotUpdateEntityException shows an update-failure dialog and leaves the form
            // open and unsaved.
            new CannotUpdateInfoDialog(getContext(), new ExceptionType.Update(Opportunity.class), e).show();
            return;
        }

        // The model is saved only after the move reports success; a failed move saves nothing and
        // runs form validation again instead.
        if (actionResult.success) {
            getDataModel().save();

            finishWithChangeAndClean();
        } else {
            getParser().validateForm();
        }
    }

    @Override
    protected void doAfterRendering() {
        super.doAfterRendering();

        // Validates right after rendering, once the base class has finished drawing the form, so
        // validation state is shown before the user edits anything.
        getParser().validateForm();
    }
}
