/*
 * Shows pipelines as one grouped list without checkboxes, labelling the pipeline the model
 * currently holds. A tap opens a sales-step chooser for the chosen pipeline under
 * SELECT_SALES_STEP_REQUEST. The chooser receives the model's entity id and entity class along
 * with the key-value map taken from the screen params. Subclasses can override getNextScreenId to
 * send the chooser to another screen type.
 */
package com.talrivo.mobile.Fragments;

import android.os.Bundle;

import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.PipelineItem;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.Lists.SelectPipelineModel;
import com.talrivo.mobile.Elements.AvatarPhoto;
import com.talrivo.mobile.Fragments.BaseFragments.ListWithGroupFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.Toolbar.ToolbarHelper;
import com.talrivo.mobile.Utils.GetLang;

import java.util.HashMap;
import java.util.Map;

public class SelectPipelineFragment extends ListWithGroupFragment<SelectPipelineModel> {

    /**
     * Empty until setPropertiesToModel finds params, then it holds the params' key-value map,
     * which is forwarded unchanged to the chooser.
     */
    private  Map<String, Object> customParams = new HashMap<>();
    @Override
    protected int getGroupNameRes() {
        return R.string.lng_move_opportunity_pipeline;
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_detail_change_pipeline);
    }

    @Override
    protected int getRequestToJump() {
        return BaseActivity.SELECT_SALES_STEP_REQUEST;
    }

    @Override
    protected int getCheckBoxId() {
        // No checkbox id is needed because getIsCheckBoxVisible hides checkboxes.
        return 0;
    }

    @Override
    protected boolean getIsCheckBoxVisible() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.photo_list_item_checked_or_labeled;
    }

    @Override
    protected int getNameLayout() {
        return R.id.itemName;
    }

    @Override
    protected int getPictureLayout() {
        return R.id.itemPhoto;
    }

    @Override
    protected String getNameText(CheckedItem item) {
        String name = item.getValue();
        // If the model's pipeline id matches this row's id, the name is formatted into the
        // lng_move_actual template; every other row shows the plain name.
        return item.getId().equals(getModel().getPipelineId()) ? String.format(GetLang.strById(R.string.lng_move_actual), name) : name;
    }

    @Override
    protected void setPropertiesToModel(Bundle b) {
        super.setPropertiesToModel(b);
        if (params != null) {
            customParams = params.getKeyValueMap();
        }
    }

    @Override
    protected void setPicture(CheckedItem item, AvatarPhoto picture) {
        // The cast requires every row to be a PipelineItem; each picture uses the pipeline icon
        // with that item's color.
        picture.setEntityCirclePicture(R.drawable.icon_pipeline_item, ((PipelineItem) item).getColor());
    }

    @Override
    protected void itemClickHandler(CheckedItem item, int position) {
        // The position is unused; the row id is passed as the pipeline id, with the next screen
        // type, source entity id, entity class and custom params.
        WindowHelper.openSalesStepChooser(getContext(), item.getId(), getRequestToJump(),
                getNextScreenId(), getSourceId(), getEntityClass(), customParams);
    }

    protected WindowManager.ScreenType getNextScreenId() {
        return WindowManager.ScreenType.SELECT_SALES_STEPS_MOVE;
    }

    private String getSourceId() {
        return getModel().getEntityId();
    }

    private Class getEntityClass() {
        return getModel().curEntity();
    }

    @Override
    protected Class<SelectPipelineModel> getModelClass() {
        return SelectPipelineModel.class;
    }

    @Override
    public void setMenuItems(ToolbarHelper th) {
        super.setMenuItems(th);
        th.addCloseButton();
    }
}
