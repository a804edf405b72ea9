/*
 * Lists sales steps so the user can move the opportunity being shown to another step, with its
 * current step disabled. A click on a final step opens the win form without moving. Any other step
 * is moved to directly through Opportunity.move. On success the model is saved and the activity
 * finishes with result 1. When the move is refused, the form from getNextScreenId opens with the
 * target step id, and a CannotUpdateEntityException shows a dialog and changes nothing.
 */
package com.talrivo.mobile.Fragments;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpportunityActionResult;
import com.talrivo.libpipeliner.entity.Step;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.StageItem;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.DataModels.Lists.SelectSalesStepModel;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Fragments.BaseFragments.ListWithGroupFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

public class SelectSalesStepFragment extends ListWithGroupFragment<SelectSalesStepModel> {

    @Override
    protected int getGroupNameRes() {
        return R.string.lng_move_opportunity_step;
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_move_opportunity);
    }

    @Override
    protected boolean isDisabled(CheckedItem item) {
        // When the model holds no opportunity, getEntityStageId is null and no item is disabled.
        return getEntityStageId() != null && item.getId().equals(getEntityStageId());
    }

    protected String getEntityStageId() {
        DetailModelBase model = getDataModel();
        if (model != null && model.getEntityData() instanceof Opportunity) {
            // Assumes an opportunity always has a stage; the uuid string is what item ids are
            // compared against.
            return ((Opportunity) model.getEntityData()).getStage().getId().uuid;
        }
        return null;
    }

    @Override
    protected void itemClickHandler(CheckedItem item, int position) {
        // Assumes every list item wraps a Step entity; a different type would throw
        // ClassCastException.
        Step step = item != null ? (Step) item.getEntity() : null;
        DetailModelBase model = getDataModel();
        Opportunity opportunity = model != null ? (Opportunity) model.getEntityData() : null;
        // With any piece missing, the click is only logged at debug level and ignored.
        if (item == null || step == null || model == null || opportunity == null) {
            Logger.logDebug(getContext(), "SelectSalesStepFragment: unsufficient data.");
            return;
        }
        // Clicking the current step is a no-op, matching the disabled item from isDisabled.
        if (opportunity.getStage().getId().uuid.equals(step.getId().uuid)) {
            return;
        }

        if (step.isFinalStep()) {
            // Final steps are not moved here; the win form receives the target step id and
            // OPPTY_MOVE_REQUEST as its request code.
            showEditForm(WindowManager.ScreenType.OPPTY_WIN_FORM, getRequestToJump(), step.getId().uuid);
        } else {
            OpportunityActionResult res;
            try {
                // Analytics is logged whenever move does not throw, including when res.success is
                // false.
                res = opportunity.move(step);
                Analytics.getInstance().log(AnalyticsProperties.EVENT_CHANGE_PIPELINE.INSTANCE);
            } catch (CannotUpdateEntityException ex) {
                // The dialog reports the update failure for Opportunity; returning skips saving
                // and leaves the screen open.
                new CannotUpdateInfoDialog(getContext(), new ExceptionType.Update(Opportunity.class), ex).show();
                return;
            }

            if (res.success) {
                model.save();
                ((BaseActivity) getLifecycleActivity()).finishWithResult(1);
            } else {
                // A refused move opens the form from getNextScreenId, OPPTY_MOVE_FORM unless a
                // subclass overrides it, for the same target step.
                showEditForm(getNextScreenId(), getRequestToJump(), step.getId().uuid);
            }
        }
    }

    protected void showEditForm(WindowManager.Screen screen, int requestCode, String stageId) {
        WindowHelper.openCustomEntityEdit(getContext(), screen, getScreenParams(screen, requestCode, stageId), requestCode);
    }

    /**
     * Builds the form's parameters from the current model's entity id and entity plus the target
     * step id.
     */
    protected ScreenParams getScreenParams(WindowManager.Screen screen, int requestCode, String stageId) {
        DetailModelBase model = getDataModel();
        return new ScreenParams(screen, model.getEntityId(), model.curEntity(), stageId);
    }

    protected WindowManager.ScreenType getNextScreenId() {
        return WindowManager.ScreenType.OPPTY_MOVE_FORM;
    }

    @Override
    protected String getNameText(CheckedItem item) {
        // Assumes the model supplies StageItem instances; the label includes the step's order.
        StageItem stageItem = (StageItem)item;
        return stageItem.getValueWithOrder();
    }

    @Override
    protected int getLayout() {
        return R.layout.element_singleline_list_item;
    }

    @Override
    protected void setPicture(CheckedItem item, AvatarPhoto avatarPhotoView) {

    }

    @Override
    protected int getCheckBoxId() {
        // Zero ids here and in getPictureLayout pair with the hidden checkbox and empty
        // setPicture, so rows show text only.
        return 0;
    }

    @Override
    protected boolean getIsCheckBoxVisible() {
        return false;
    }

    @Override
    protected int getNameLayout() {
        return R.id.item_text;
    }

    @Override
    protected int getPictureLayout() {
        return 0;
    }

    @Override
    protected int getRequestToJump() {
        return BaseActivity.OPPTY_MOVE_REQUEST;
    }

    @Override
    public void setMenuItems(ToolbarHelper toolbar) {
        super.setMenuItems(toolbar);
        toolbar.addCloseButton();
    }

    @Override
    protected Class<SelectSalesStepModel> getModelClass() {
        return SelectSalesStepModel.class;
    }

}
