/*
 * Form screen that marks an opportunity as won. After the parsed win form validates, it calls win
 * on the entity, passing a team message when the PostMessageHandler says to post one. A
 * CannotUpdateEntityException shows a dialog and keeps the user on the screen. A successful result
 * saves the model and finishes. The message choice and text live in shared preferences, so they
 * are cleared on back press and after any win call that returns.
 */
package com.talrivo.mobile.Fragments.Opportunity;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.OpportunityActionResult;
import com.talrivo.mobile.Activities.EntityDetailActivity;
import com.talrivo.mobile.DataModels.EntityDetail.OpptyLostWonDetailModel;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Elements.Forms.FormElement;
import com.talrivo.mobile.Fragments.EditForm.Parsers.ElementParser;
import com.talrivo.mobile.Fragments.EditForm.Parsers.WinFormElementParser;
import com.talrivo.mobile.Fragments.Lead.LeadOpptySpecialHandleFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;

public class OpptyWinFragment extends LeadOpptySpecialHandleFragment<OpptyLostWonDetailModel> {
    /**
     * Created lazily by getMessagePostHandler; always use that getter, not the field.
     */
    private PostMessageHandler messagePostHandler;

    @Override
    protected String getTitleString() {
        return GetLang.strById(R.string.lng_win_oppty_screen_title);
    }

    @Override
    protected Class<EntityDetailActivity> geScreenToOpen() {
        return EntityDetailActivity.class;
    }

    @Override
    protected String getGroupNameText() {
        return GetLang.strById(R.string.lng_opportunity_won_description);
    }

    @Override
    protected ElementParser getParserInstance() {
        return new WinFormElementParser(getContext());
    }

    @Override
    protected Class<OpptyLostWonDetailModel> getModelClass() {
        return OpptyLostWonDetailModel.class;
    }

    @Override
    public boolean onBackPressed() {
        // Clears the stored message state before leaving, so it does not carry over to a later
        // form.
        getMessagePostHandler().cancelCreation();
        return super.onBackPressed();
    }

    @Override
    public void saveButtonClickHandler() {
        //Validate form
        OpportunityActionResult actionResult = null;
        // An invalid form leaves the screen as it is, with nothing saved.
        if (getParser().validateForm()) {
            try {
                Analytics.getInstance().log(AnalyticsProperties.EVENT_WIN.INSTANCE);
                // The stored post flag picks the overload: win(true, message) includes the team
                // message, win() does not.
                if(getMessagePostHandler().shouldPost()) {
                    //Message body should be passed in method
                    actionResult = ((Opportunity) getDataModel().getEntityData()).win(true, getMessagePostHandler().getMessage());
                } else {
                     actionResult = ((Opportunity) getDataModel().getEntityData()).win();
                }
            } catch (CannotUpdateEntityException e) {
                // Returns early, so the stored message is kept and a retry can still send it.
                new CannotUpdateInfoDialog(getContext(), new ExceptionType.Update(Opportunity.class), e).show();
                return;
            }

            // Cleared once win has returned, whether or not it succeeded.
            getMessagePostHandler().destroyMessage();
            // If data saved successfully, need to finish fragment with active data replacement
            if (actionResult.success) {
                getDataModel().save();
                finishWithChangeAndClean();
            }
        }
    }

    @Override
    protected void doAfterRendering() {
        //Accessing field to create message handler and to prepare all components to shows messageTextBox right
        FormElement textAreaElement=getParser().getFieldElement("post_message_to_team_checkbox");
        if(textAreaElement!=null){
            textAreaElement.getDataStrategy().getValueStrategy().onElementValueChange();
        }

        super.doAfterRendering();
    }

    private PostMessageHandler getMessagePostHandler(){
        if(messagePostHandler==null){
            // Won type, so the default message text is the won-opportunity one.
            messagePostHandler=new PostMessageHandler(PostMessageHandler.TYPE_WON_OPPTY);
        }
        return messagePostHandler;
    }
}
