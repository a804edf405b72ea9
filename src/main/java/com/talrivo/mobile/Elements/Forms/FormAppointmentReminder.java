/*
 * Reminder element for appointments. It hides itself when there are no reminder items, opens the
 * reminder settings screen for the current appointment on click unless the form is read-only, and
 * reloads once that screen reports success.
 */
package com.talrivo.mobile.Elements.Forms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Core.WindowManager;
import com.talrivo.mobile.UI.ScreenParams.ScreenParams;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public class FormAppointmentReminder extends FormReminder {
    public FormAppointmentReminder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setItems(List<CheckedItem> value) {
        super.setItems(value);
        // GONE for a null or empty list, or when the reminder item is hidden; because of
        // short-circuiting, isHidden is asked only for a non-empty list.
        this.setVisibility(value == null || value.isEmpty() || reminderItem.isHidden() ? GONE : VISIBLE);
    }

    @Override
    public void editTextClickHandler() {
        if (isInReadOnlyForm()) return;

        Activity act = Utility.scanForContextActivity(this.getContext());
        // The screen params carry the appointment's uuid and the Appointment class, and the
        // request code ties the later result back to this element.
        WindowManager.showSettings(
                act
                , getScreenID()
                , BaseActivity.REMINDERS_SETTINGS_REQUEST
                , new ScreenParams(getScreenID(), reminder.getActivity().getId().uuid, Appointment.class));
    }

    @Override
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        // Only result code 1 on the reminder settings request triggers refreshAfterAdd; the parent
        // handler still runs in every case, and its result is returned.
        if (isRequestCodeAllowed(requestCode) && resultCode == 1)
            refreshAfterAdd();

        return super.onActivityResult_2(requestCode, resultCode, data);
    }

    private boolean isRequestCodeAllowed(int requestCode) {
        return requestCode == BaseActivity.REMINDERS_SETTINGS_REQUEST;
    }
}
