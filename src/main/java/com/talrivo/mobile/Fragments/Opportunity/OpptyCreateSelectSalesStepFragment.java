/*
 * Second step of opportunity creation: once the activity is created it picks the first listed
 * sales step by itself, creates an opportunity in that stage, links it to the screen's contact or
 * account if there is one, and opens its edit screen. The last-opened info is stored in
 * WindowManager before the editor opens, and any such info coming back in a result is copied onto
 * the hosting activity's intent. Subclasses override itemClickHandler to link the new opportunity
 * differently.
 */
package com.talrivo.mobile.Fragments.Opportunity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowHelper;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.DataModels.Relations.AccountInOpptyRelationSaveModel;
import com.talrivo.mobile.DataModels.Relations.ContactInOpptyRelationSaveModel;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Fragments.SelectSalesStepFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.LastOpenedInfo;

public class OpptyCreateSelectSalesStepFragment extends SelectSalesStepFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Selects position 0 automatically, so creation proceeds without a tap; get(0) throws
        // IndexOutOfBoundsException when no steps are listed.
        itemClickHandler((CheckedItem) getItems().get(0), 0);
    }

    @Override
    protected int getGroupNameRes() {
        return R.string.lng_create_opportunity_step;
    }

    @Override
    public String getDefaultTitle() {
        return GetLang.strById(R.string.lng_create_opportunity_step_title);
    }

    @Override
    protected String getEntityStageId(){
        // Returns null because the opportunity does not exist yet and so has no stage of its own.
        return null;
    }

    @Override
    protected int getRequestToJump() {
        return BaseActivity.OPPTY_CREATE_REQUEST;
    }

    @Override
    protected void itemClickHandler(CheckedItem item, int position) {
        Opportunity opportunity;
        try {
            // Creation happens before any linking; if it throws, a create-failure dialog is shown
            // and nothing is linked or opened.
            opportunity = WindowHelper.getNewCreatedOpptyInStage(item.getId());
        } catch (CannotUpdateEntityException e) {
            new CannotUpdateInfoDialog(getContext(), new ExceptionType.Create(Opportunity.class), e).show();
            return;
        }

        // Only Contact and Account entities get a relation to the new opportunity; for any other
        // entity data, including null, the opportunity is opened without one.
        Object entity = getModel().getEntityData();
        if (entity instanceof Contact) {
            new ContactInOpptyRelationSaveModel(getContext()).createNewContactInOpptyRelation((Contact) entity, opportunity);
        } else if (entity instanceof Account) {
            new AccountInOpptyRelationSaveModel(getContext()).createNewAccountInOpptyRelation((Account)entity, opportunity);
        }

        Log.v("OpptyCreateSelectStepFr", "setLastOpenedId "+opportunity.getId().uuid);
        // Records the new opportunity's uuid, the chosen position as a string (position 0 becomes
        // "0") and the type name before opening the editor.
        WindowManager.setLastOpenedInfo(new LastOpenedInfo(opportunity.getId().uuid, String.valueOf(position), "Opportunity"));
        WindowHelper.openEntityEdit(getContext(), opportunity, getRequestToJump(), true);
    }

    @Override
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        // Looks for last-opened info in the returned extras; a null intent or a missing key leaves
        // the activity's intent unchanged.
        Bundle bundle = (data != null) ? data.getExtras() : null;
        if (bundle != null && bundle.containsKey("LAST_OPENED_INFO")) {
            String[] value = bundle.getStringArray("LAST_OPENED_INFO");
            getLifecycleActivity().getIntent().putExtra("LAST_OPENED_INFO", value);
        }

        return super.onResult(requestCode, resultCode, data);
    }

    /**
     * Returns true to report back as handled, after finishing the hosting BaseActivity with
     * RESULT_CANCELED.
     */
    @Override
    public boolean onBackPressed() {
        ((BaseActivity) getLifecycleActivity()).finishWithResult(Activity.RESULT_CANCELED);

        return true;
    }
}
