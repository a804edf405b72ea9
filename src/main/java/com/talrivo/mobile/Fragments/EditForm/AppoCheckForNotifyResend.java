/*
 * Decides whether notifications should be resent before an appointment is saved. It asks the model
 * whether a resend dialog applies, choosing the create or the update question by forCreation. If
 * no dialog applies, it reports false at once. Otherwise it shows a yes/no dialog, and the chosen
 * button reports true or false later. The listener must be set before doCheck, because sendResult
 * drops the result when no listener is set.
 */
package com.talrivo.mobile.Fragments.EditForm;

import android.content.Context;

import com.talrivo.mobile.DataModels.EntityDetail.AppointmentDetailModel;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.MethodInvoker;
import com.talrivo.mobile.Utils.Utility;

import java.util.concurrent.Callable;

public class AppoCheckForNotifyResend {

    public interface CheckResultListener{
        void sendCheckResult(boolean result);
    }

    /**
     * Only the yes callback sets this to true, and nothing sets it back to false.
     */
    private boolean boolResult = false;

    private boolean forCreation;
    private CheckResultListener resultListener;

    AppoCheckForNotifyResend(boolean forCreation){
        this.forCreation = forCreation;
    }

    public void doCheck(final AppointmentDetailModel model, Context context) {
        // This is called directly below on the calling thread. If it throws, the exception is
        // logged, showDialog stays false, and the check reports false.
        Callable<Boolean> callable = new Callable<Boolean>() {
            @Override public Boolean call() throws Exception {
                if (forCreation) {
                    return model.showResendOnCreateEmailNotificationDialog();
                } else {
                    return model.showResendEmailNotificationDialog();
                }
            }
        };

        boolean showDialog = false;
        try {
            showDialog = callable.call();
        } catch (Exception e) {
            Logger.log(null, e);
        }

        if (showDialog) {
            MethodInvoker methodYes = new MethodInvoker() {
                public void invokeMethod() {
                    setTrueResult();
                    sendResult();
                }
            };

            MethodInvoker methodNo = new MethodInvoker() {
                public void invokeMethod() {
                    sendResult();
                }
            };

            Utility.showDialogYesNo(context, R.string.lng_attendees_update_title, R.string
                    .lng_attendees_resend_invitation, methodYes, methodNo);
            // Returning here stops the result from being sent now; one of the dialog's callbacks
            // sends it instead.
            return;
        }

        sendResult();

    }

    private void sendResult() {
        if (resultListener != null) resultListener.sendCheckResult(boolResult);
    }

    private void setTrueResult(){
        boolResult = true;
    }

    public void setResultListener(CheckResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
