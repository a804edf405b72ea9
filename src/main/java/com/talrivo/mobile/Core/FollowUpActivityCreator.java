/*
 * Shows a follow-up choice dialog as soon as it is constructed for an existing activity. Choosing
 * task or appointment builds a follow-up activity from the original and opens its edit screen,
 * then dismisses the dialog. The dialog reference is cleared on dismissal, so later dismiss calls
 * do nothing. If the follow-up cannot be created, an info dialog reports the failure for the
 * chosen entity class.
 */
package com.talrivo.mobile.Core;

import android.content.Context;

import com.talrivo.libpipeliner.CannotUpdateEntityException;
import com.talrivo.libpipeliner.constants.ActivityFormType;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.Activity;
import com.talrivo.mobile.Elements.Dialogs.ActivityCreateDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.ActivityFollowUpDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.BaseDialogFragment;
import com.talrivo.mobile.Elements.Dialogs.CannotUpdateInfoDialog;
import com.talrivo.mobile.Elements.Dialogs.ExceptionType;
import com.talrivo.mobile.Utils.Utility;

public class FollowUpActivityCreator {

    private Activity mActivityToFollowUp;
    private ActivityFollowUpDialogFragment mCreateDialog;
    private Context mContext;

    /**
     * The context must resolve to a hosting activity with a support fragment manager, because
     * create shows the dialog straight away.
     */
    public FollowUpActivityCreator(Context context, Activity activityToFollowUp) {
        mActivityToFollowUp = activityToFollowUp;
        mContext = context;
        create();
    }

    private void create() {
        // Closes any dialog still held before a new one replaces the field.
        dismiss();
        mCreateDialog = new ActivityFollowUpDialogFragment();
        mCreateDialog.setDialogListener(new BaseDialogFragment.DialogListener() {
            @Override
            public void onDialogDismiss() {
                // Clearing the field makes later dismiss calls a no-op.
                mCreateDialog = null;
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onDialogShow() {

            }
        });
        mCreateDialog.setCreateListener(new ActivityCreateDialogFragment.CreateListener() {
            @Override
            public void onTaskCreate() {
                createActivityForm(ActivityFormType.Task);
                // The edit form is opened first and the dialog dismissed afterwards.
                dismiss();
            }

            @Override
            public void onAppoCreate() {
                createActivityForm(ActivityFormType.Appointment);
                dismiss();
            }
        });

        // The fragment manager comes from the activity found by scanning the context, not from the
        // context itself.
        mCreateDialog.show((Utility.scanForContextActivity(mContext)).getSupportFragmentManager(), BaseDialogFragment.TAG);
    }

    private void dismiss() {
        if (mCreateDialog != null) {
            mCreateDialog.dismiss();
        }
    }

    private void createActivityForm(ActivityFormType activityFormType) {
        try {
            Activity activity = WindowHelper.createFollowUpActivity(mActivityToFollowUp, activityFormType);
            WindowHelper.openEntityEdit(mContext, activity, WindowHelper.getEditScreenForEntity(activity, true).getId(), true);
        } catch (CannotUpdateEntityException e) {
            // The class is picked from the requested form type so the error dialog describes a
            // create of that kind.
            Class entityClass = activityFormType == ActivityFormType.Task ? Task.class : Appointment.class;
            new CannotUpdateInfoDialog(mContext, new ExceptionType.Create(entityClass), e).show();
        }
    }
}
