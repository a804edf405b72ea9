/*
 * Sales step picker in the lead qualification flow. Choosing a step that is not final logs a
 * qualify analytics event and starts qualifying the current lead at that step through the data
 * model's refresher. It then opens the qualify edit form with the step's uuid as the stage id.
 * Final steps are shown disabled and are ignored on click.
 */
package com.talrivo.mobile.Fragments.Lead;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Fragments.SelectSalesStepFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

public class QualifySelectSalesStepFragment extends SelectSalesStepFragment {

    @Override
    protected int getGroupNameRes() {
        return R.string.lng_qualify_lead_step;
    }

    @Override
    protected WindowManager.ScreenType getNextScreenId() {
        return WindowManager.ScreenType.QUALIFY_EDIT_FORM;
    }

    @Override
    public String getTitle() {
        return GetLang.strById(R.string.lng_qualify_lead);
    }

    @Override
    protected ScreenParams getScreenParams(WindowManager.Screen screen, int requestCode, String entityStageId) {
        DetailModelBase model = getDataModel();
        // Builds the edit form params from the current model's entity id and entity, with the
        // chosen step's uuid passed in as the stage id.
        return new ScreenParams(screen, model.getEntityId(), model.curEntity(), entityStageId);
    }

    @Override
    protected int getRequestToJump() {
        return BaseActivity.LEAD_QUALIFY_REQUEST;
    }

    @Override
    protected boolean isDisabled(CheckedItem item) {
        Step step = (Step) item.getEntity();
        return (step != null && step.isFinalStep());
    }

    @Override
    protected String getIsActualString() {
        return "";
    }

    @Override
    protected String getEntityStageId() {
        return "0";
    }

    @Override
    protected void itemClickHandler(CheckedItem item, int position) {
        Step step = item != null ? (Step)item.getEntity() : null;
        DetailModelBase dataModel = getDataModel();
        Lead lead = dataModel != null ? (Lead)dataModel.getEntityData() : null;
        // If the item, its step, the model or the lead is missing, the click stops with a debug
        // log and nothing is started.
        if (item == null || step == null || dataModel == null || lead == null) {
            Logger.logDebug(getContext(), "QualifySelectSalesStepFragment: unsufficient data.");
            return;
        }
        // Final steps are already disabled in the list, and this check also keeps a click on one
        // from starting qualification.
        if (step.isFinalStep()) return;
        try {
            Analytics.getInstance().log(AnalyticsProperties.EVENT_QUALIFY.INSTANCE);
            // Qualification has to start before the form opens. If it throws, the form is not
            // shown and an update failure dialog appears instead.
            dataModel.getRefresher().startLeadQualification(step);
            showEditForm(getNextScreenId(), getRequestToJump(), step.getId().uuid);
        } catch (CannotUpdateEntityException e) {
            new CannotUpdateInfoDialog(getContext(), new ExceptionType.Update(Lead.class), e).show();
        }
    }

}
