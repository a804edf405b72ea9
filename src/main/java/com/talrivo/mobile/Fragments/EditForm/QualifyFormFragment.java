/*
 * Runs lead qualification as a form: a qualify-specific parser builds the fields, and saving asks
 * the model's refresher to qualify the lead before moving to the opportunity detail screen. If
 * loading is cancelled and the parser has recorded a CannotUpdateEntityException, the fragment
 * stays open, shows a dialog, and hides its toolbar actions through hasInvalidState. Any other
 * cancellation falls through to the base behaviour.
 */
package com.talrivo.mobile.Fragments.EditForm;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.services.domain.LeadQualificationResult;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.QualifyDetailModel;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.FormElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.QualifyFormElementParser;
import com.talrivo.mobile.Fragments.Lead.LeadOpptySpecialHandleFragment;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

public final class QualifyFormFragment extends LeadOpptySpecialHandleFragment<QualifyDetailModel> {

    /**
     * Serves both as the jump request id and as the target screen in finishWithChangeAndClean, so
     * the two stay consistent.
     */
    private static final WindowManager.Screen requestJump = WindowManager.DynamicScreenType.DETAIL_OPPTY;
    /**
     * Set in asyncLoadingCanceled and read by setMenuItems; invalidateOptionsMenu makes the menu
     * rebuild so the actions disappear.
     */
    private Boolean hasInvalidState = false;

    @Override
    protected Class<QualifyDetailModel> getModelClass() {
        return QualifyDetailModel.class;
    }

    @Override
    protected int getRequestToJump() {
        return requestJump.getId();
    }

    @Override
    protected String getTitleString() {
        return GetLang.strById(com.talrivo.mobile.R.string.lng_qualify_lead);
    }

    @Override
    protected String getGroupNameText() {
        return GetLang.strById(com.talrivo.mobile.R.string.lng_lead_qualify_description);
    }

    @Override
    protected Class<EntityDetailActivity> geScreenToOpen() {
        return EntityDetailActivity.class;
    }

    @Override
    protected ElementParser getParserInstance() {
        return new QualifyFormElementParser(getContext());
    }

    private QualifyFormElementParser getQualifyFormElementParser() {
        // The cast holds only while getParserInstance returns a QualifyFormElementParser.
        return (QualifyFormElementParser) getParser();
    }

    @Override
    public void asyncLoadingCanceled() {
        CannotUpdateEntityException exception = getQualifyFormElementParser().getCannotUpdateEntityException();
        if (exception != null) {
            hasInvalidState = true;
            showProgressLayer(false);

            new CannotUpdateInfoDialog(getContext(), new ExceptionType.Update(Lead.class), exception).show();
            getLifecycleActivity().invalidateOptionsMenu();
        } else {
            hasInvalidState = false;
            super.asyncLoadingCanceled();
        }
    }

    @Override
    public void setMenuItems(ToolbarHelper helper) {
        if (!hasInvalidState) {
            super.setMenuItems(helper);
        }
    }

    @Override
    public void saveButtonClickHandler() {
        QualifyDetailModel fragmentModel = getDataModel();
        // Without a stage, nothing is saved and the click only writes a debug log.
        if ((fragmentModel != null ? fragmentModel.getStage() : null) == null) {
            Logger.logDebug(getContext(), "PipelinerError: OpptyMoveFragment.getForm(), stage is null");
            return;
        }

        LeadQualificationResult result = fragmentModel.getRefresher().saveLeadQualification();

        // A null result counts as success: the model is saved, its EM is cleared and the screen
        // changes. Otherwise the validation errors are turned into a list by FormElementParser and
        // sent to the fields.
        if (result == null || result.success) {
            getDataModel().save();
            getDataModel().getEM().clear();
            finishWithChangeAndClean();
        } else {
            FormElementParser parser = (FormElementParser) getParser();
            getParser().distributeErrors(parser.getListFromErrors(result.validationErrors), true);
        }
    }

    @Override
    protected void finishWithChangeAndClean() {

        // Reuses the activity's screen params, retargets them to Opportunity and the opportunity
        // detail screen, and opens EntityDetailActivity with a clearing intent before finishing
        // the current activity.
        BaseActivity activity = (BaseActivity) getLifecycleActivity();
        WindowManager.Screen toScreen = requestJump;

        ScreenParams params = activity.getScreenParams();
        params.setEntityClass(Opportunity.class);
        params.setScreen(toScreen);
        WindowManager.showClearIntent(activity, geScreenToOpen(), toScreen, params);

        activity.finish();
    }
}
