/*
 * When a sales step is picked while creating a lead from a lookup field, creates a new lead in
 * that step, links it to the entity held by the current model under the field id from the screen
 * params, and then opens the new lead for editing. The field id is copied in setPropertiesToModel,
 * so that must run before any click is handled.
 */
package com.talrivo.mobile.Fragments.Lead;

import android.os.Bundle;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.LookupFieldWindowHelper;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Utils.LastOpenedInfo;
import com.talrivo.mobile.Utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class LookupFieldLeadCreateSelectSalesStepFragment extends LeadCreateSelectStepFragment {

    public static String FIELD_ID = "FIELD_ID";
    /**
     * Starts as an empty map, so a click before any params arrive reads a null field id instead of
     * failing on a null map.
     */
    private Map<String, Object> customParams = new HashMap<>();

    @Override
    protected void setPropertiesToModel(Bundle paramsBundle) {
        super.setPropertiesToModel(paramsBundle);
        if (params != null) customParams = params.getKeyValueMap();
    }

    @Override
    protected void itemClickHandler(CheckedItem item, int position) {
        Lead newLeadStepSelected;
        try {
            newLeadStepSelected = WindowHelper.getNewCreatedLeadInStage(item.getId());
        } catch (CannotUpdateEntityException e) {
            // If the lead cannot be created, the dialog is shown and the click ends without
            // linking or opening anything.
            new CannotUpdateInfoDialog(getContext(), new ExceptionType.Create(Lead.class), e).show();
            return;
        }

        String fieldId = (String) customParams.get(FIELD_ID);
        if (LookupFieldWindowHelper.linkNewEntity((AbstractEntity) getModel().getEntityData(), newLeadStepSelected, fieldId)) {
            // Stores the new lead's uuid and the clicked position before jumping to its edit
            // screen.
            WindowManager.setLastOpenedInfo(new LastOpenedInfo(newLeadStepSelected.getId().uuid, String.valueOf(position), "Opportunity"));
            WindowHelper.openEntityEdit(getContext(), newLeadStepSelected, getRequestToJump(), true);
        } else {
            // When linking fails, no edit screen is opened and the failure is only logged.
            Logger.log(requireContext(), new Exception("LookupFieldLeadCreateFragment: cannot link entity"));
        }
    }

}
