/*
 * Backs the support request form with a SupportTicket draft that is restored from settings
 * preferences when the model is created. save sends the draft through the client manager; on
 * failure it shows a toast and keeps the ticket, on success it records the result and cleans up.
 * Cleanup either writes the draft back to preferences or clears the stored data, depending on
 * storeDataForLaterUse, and then nulls the ticket. afterCleanup stops later saveDataToPersistence
 * calls from overwriting the stored draft, while getCurrentTicket lazily recreates an empty
 * ticket.
 */
package com.talrivo.mobile.DataModels;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.talrivo.libpipeliner.services.domain.client.remote.ClientFeedbackPriority;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Fragments.EditForm.Parsers.CustomValidationError;
import com.talrivo.mobile.Fragments.EditForm.Support.SupportTicket;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.ErrorHelper;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public class HelpAndSupportModel extends EntityModelBase{
    private SupportTicket currentTicket;
    /**
     * Preference key, written false whenever a draft is stored.
     */
    public static final String SEND_RESULT = "SEND_RESULT";
    private boolean sendResultOK;
    /**
     * When true, cancel keeps the draft in preferences instead of clearing it; a successful send
     * forces it to false.
     */
    private boolean storeDataForLaterUse;
    /**
     * Once set by doCleanup it is never reset, so this instance no longer persists drafts.
     */
    private boolean afterCleanup;

    public HelpAndSupportModel(Context initContext) {
        super(initContext);
        init();
    }

    private void init(){
        entityData = null;
        currentTicket = new SupportTicket();
        getDataFromPersistence();
    }

    /**
     * The send runs on the calling thread. Any exception is passed to logoutIfUnauthorized and its
     * message is logged with the toast, and the ticket is left as it was for another attempt.
     */
    @Override
    public void save() {
        sendResultOK = false;
        String resultError = null;
        try {
            getGm().getServiceContainer().getClientManager().
                    sendSupportRequest(currentTicket.subject, currentTicket.description, currentTicket.priority);
            sendResultOK = true;
        } catch (Exception e) {
            ErrorHelper.logoutIfUnauthorized(e);
            e.printStackTrace();
            resultError = e.getMessage();
        }

        if (sendResultOK) {
            storeDataForLaterUse = false;//cause of successfully sent
            Utility.saveSupportResult(true);
            doCleanup();
        } else {
            showResultError(resultError);
        }
    }

    private void showResultError(String errorMsg) {
        Log.e("HelpAndSupport", String.valueOf(errorMsg));
        Toast.makeText(getContext(), GetLang.strById(R.string.lng_help_send_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void cancel() {
        super.cancel();
        doCleanup();
    }

    /**
     * The ticket is nulled only after the store-or-clear step, because saveDataToPersistence reads
     * it.
     */
    private void doCleanup() {
        if (storeDataForLaterUse) {
            saveDataToPersistence();
        } else {
            Utility.clearSupportData();
        }

        currentTicket = null;
        afterCleanup = true;
    }

    public void saveSubject(String subject) {
        getCurrentTicket().subject = subject;
    }

    /**
     * Parses the stored integer value; a non-numeric string throws NumberFormatException.
     */
    public void savePriority(String priorityVal) {
        getCurrentTicket().priority = ClientFeedbackPriority.getItem(Integer.parseInt(priorityVal));
    }

    public void saveDescription(String descr) {
        this.getCurrentTicket().description = descr;
    }

    public List<CustomValidationError> validateSupportData() {
        return this.getCurrentTicket().validateData();
    }

    public SupportTicket getCurrentTicket() {
        if (this.currentTicket == null) {
            this.currentTicket = new SupportTicket();
        }
        return this.currentTicket;
    }

    /**
     * Skipped after cleanup. At that point getCurrentTicket would return a fresh empty ticket,
     * which would overwrite the stored draft.
     */
    public void saveDataToPersistence() {
        if(!afterCleanup){
            SupportTicket curTicket = this.getCurrentTicket();
            SharedPreferences.Editor helpPref = Utility.getPipelinerSettingsSharedPrefs().edit();
            helpPref.putString("help_subject", curTicket.subject);
            helpPref.putString("help_priority", curTicket.priority.getValue()+"");
            helpPref.putString("help_issue", curTicket.description);
            helpPref.putBoolean(SEND_RESULT, false);
            helpPref.apply();
        }

    }

    /**
     * Missing keys give an empty subject and description with Normal priority; init calls this, so
     * each new model starts from the last stored draft.
     */
    public void getDataFromPersistence() {
        SharedPreferences helpPref = Utility.getPipelinerSettingsSharedPrefs();
        saveSubject(helpPref.getString("help_subject", ""));
        savePriority(helpPref.getString("help_priority", ClientFeedbackPriority.Normal.getValue()+""));
        saveDescription(helpPref.getString("help_issue", ""));
    }

    public void setStoreDataForLaterUse(boolean storeDataForLaterUse) {
        this.storeDataForLaterUse = storeDataForLaterUse;
    }
}
