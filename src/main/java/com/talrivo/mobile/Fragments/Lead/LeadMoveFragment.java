/*
 * Edit form that moves a lead to another step. On save it reads the chosen stage from the model
 * and calls Lead.move with it. On success it saves the model and finishes with a change result. On
 * failure it runs form validation again and stays open. If the lead cannot be updated, an info
 * dialog appears instead. Validation also runs once right after the form is rendered.
 */
package com.talrivo.mobile.Fragments.Lead;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.LeadActionResult;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.DataModels.EntityDetail.LeadMoveDetailModel;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.MoveFormElementParser;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

public class LeadMoveFragment extends LeadOpptySpecialHandleFragment<LeadMoveDetailModel> {
	protected String getTitleString() {
		return GetLang.strById(R.string.lng_move_lead_step_title);
	}

	protected String getGroupNameText() {
		return GetLang.strById(R.string.lng_move_lead_description);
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
	public void saveButtonClickHandler() {
		LeadMoveDetailModel model = getDataModel();
		// A null model or a null stage ends the save with only a debug log, leaving the form open.
		Step newStep = null;
		if(model != null) {
			newStep = model.getStage();
		}

		if(newStep == null) {
			Logger.logDebug(getContext(), "LeadMoveFragment: stage is null");
			return;
		}

		LeadActionResult result;
		try {
			// The entity data is expected to be a Lead; any other type throws ClassCastException.
			Lead lead = (Lead) model.getEntityData();
			result = lead.move(newStep);
		} catch (CannotUpdateEntityException e) {
			new CannotUpdateInfoDialog(getContext(), new ExceptionType.Update(Lead.class), e).show();
			return;
		}
		if (result.success) {
			getDataModel().save();
			finishWithChangeAndClean();
		} else {
			// The model is not saved here; validating again shows the form's errors while the
			// screen stays open.
			getParser().validateForm();
		}
	}

	@Override
	protected void doAfterRendering() {
		super.doAfterRendering();
		// Validates right after rendering, so problems show before the user presses save.
		getParser().validateForm();
	}

	@Override
	protected Class<LeadMoveDetailModel> getModelClass() {
		return LeadMoveDetailModel.class;
	}
}
