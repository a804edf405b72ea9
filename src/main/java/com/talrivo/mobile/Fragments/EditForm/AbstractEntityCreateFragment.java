/*
 * Base class for create screens. On create it flags analytics as a create form. Before the model
 * properties are filled it sets the nested analytics screen for the model's entity. A creation is
 * logged only when the form submission reports true. After a change it opens the detail screen for
 * the new entity's data, passing a jump request id that comes from that entity's detail screen.
 */
package com.talrivo.mobile.Fragments.EditForm;

import android.os.Bundle;

import com.talrivo.libpipeliner.entity.DisplayableItem;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.DataModels.EntityDetail.DetailModelBase;
import com.talrivo.mobile.Fragments.AbstractEntityEditFragment;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;

public abstract class AbstractEntityCreateFragment<T extends DetailModelBase> extends AbstractEntityEditFragment<T> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isCreate() returns true in this class, so the flag is true unless a subclass overrides
        // isCreate().
        Analytics.getInstance().setCreateForm(isCreate());
    }

    @Override
    protected void finishWithChange() {
        WindowHelper.openEntityDetail(getContext(), getDataModel().getEntityData(), null,
                getRequestToJump());
    }

    @Override
    public void submitForm(FormFragment.Completion<Boolean> completion) {
        // The caller's completion runs for both true and false; only the analytics logging depends
        // on the value.
        super.submitForm(showDetailedScreenData -> {
            if (showDetailedScreenData) {
                Analytics.getInstance().endLogCreate(getDataModel().curEntity(), null, null);
            }
            completion.completed(showDetailedScreenData);
        });
    }

    @Override
    protected void setPropertiesToModel(Bundle savedInstanceState) {
        Analytics.getInstance().setNestedScreen(AnalyticsProperties.Screen.detailFromEntity(getDataModel().curEntity()));
        // The screen is set before super runs, so the analytics context is already in place while
        // super fills the model.
        super.setPropertiesToModel(savedInstanceState);
    }

    @Override
    protected int getRequestToJump() {
        DisplayableItem entityData = getDataModel().getEntityData();
        if (entityData == null) {
            // With no entity data there is no detail screen to look up, so 0 is returned.
            return 0;
        } else {
            return WindowHelper.getDetailScreenForEntity(entityData).getId();
        }
    }

    @Override
    protected boolean isCreate() {
        return true;
    }
}
