/*
 * Creates a new opportunity in the chosen sales stage and links it to the entity being edited
 * through a lookup field, then opens the new opportunity for editing. The field identifier comes
 * from the screen parameters, which setPropertiesToModel copies into customParams, so that method
 * must have run before itemClickHandler reads the FIELD_ID key.
 */
package com.talrivo.mobile.Fragments.Opportunity;

import android.os.Bundle;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Opportunity;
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

public class LookupFieldOpptyCreateSelectSalesStepFragment extends OpptyCreateSelectSalesStepFragment {
    public static String FIELD_ID = "FIELD_ID";
    /**
     * Starts as an empty map, so a lookup made before any parameters arrive yields a null field id
     * instead of throwing.
     */
    private Map<String, Object> customParams = new HashMap<>();

    @Override
    protected void setPropertiesToModel(Bundle savedInstanceState) {
        super.setPropertiesToModel(savedInstanceState);

        if(params != null) {
            customParams = params.getKeyValueMap();
        }
    }

    @Override
    protected void itemClickHandler(CheckedItem item, int position) {
        Opportunity opportunity;
        try {
            opportunity = WindowHelper.getNewCreatedOpptyInStage(item.getId());
        } catch (CannotUpdateEntityException e) {
            new CannotUpdateInfoDialog(getContext(), new ExceptionType.Create(Opportunity.class), e).show();
            return;
        }
        // Null when no FIELD_ID entry was supplied, and the cast throws ClassCastException if the
        // stored value is not a String.
        String fieldId = (String) customParams.get(FIELD_ID);

        // The last-opened info is recorded and the edit screen opened only when linking succeeds;
        // otherwise nothing is opened and the failure is just logged.
        if(LookupFieldWindowHelper.linkNewEntity((AbstractEntity) getModel().getEntityData(), opportunity, fieldId)) {
            WindowManager.setLastOpenedInfo(new LastOpenedInfo(opportunity.getId().uuid, String.valueOf(position), "Opportunity"));
            WindowHelper.openEntityEdit(getContext(), opportunity, getRequestToJump(), true);
        } else {
            Logger.log(requireContext(), new Exception("LookupFieldOpptyCreateFragment: cannot link entity"));
        }
    }
}
