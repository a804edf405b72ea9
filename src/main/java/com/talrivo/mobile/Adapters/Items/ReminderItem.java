/*
 * Wraps a Reminder as a colored, checkable list row whose label, colors, icon and secondary text
 * are all chosen from the reminder's status. getValue gives the localized status name. getColor
 * and getSecondaryColor resolve color resources through the application context and store the
 * result in the inherited color fields. getSecondaryValue formats elapsed time, a snooze date or a
 * scheduled offset. The setters and dismissReminder change the wrapped reminder directly, and the
 * getters read the entity on every call, so a row shows an edit the next time it is drawn.
 */
package com.talrivo.mobile.Adapters.Items;

import androidx.core.content.ContextCompat;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.AppointmentReminder;
import com.talrivo.libpipeliner.entity.TaskReminder;
import com.talrivo.libpipeliner.entity.bases.Reminder;
import com.talrivo.libpipeliner.entity.bases.ReminderStatus;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderDateOffset;
import com.talrivo.mobile.App;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.Date;
import java.util.TimeZone;

public class ReminderItem extends CheckedItemColored<Reminder> implements ItemWithPicture {
    public ReminderItem(Reminder reminder) {
        super(reminder);
    }

    @Override
    public String getValue() {
        return GetLang.getReminderStatus(getEntity().getStatus());
    }

    @Override
    public Integer getColor() {
        int id;
        switch (getEntity().getStatus()) {
            case Active:
                id = R.color.colorRed700;
                break;
            case Snoozed:
                id = R.color.colorBlack700;
                break;
            case NoReminder:
                id = R.color.colorBlack500;
                break;
            default:
                id = R.color.colorPrimary600;
        }
        // The resolved color is also kept in the inherited field, so later reads of that field see
        // the color for the last status that was checked.
        return color = ContextCompat.getColor(App.getAppContext(), id);
    }

    @Override
    public String getSecondaryValue() {
        if (getEntity() == null)
            return null;

        switch (getEntity().getStatus()) {
            case Active:
                final Date now = new Date();
                // Milliseconds elapsed since the reminder date, cut to whole seconds; for example,
                // a reminder due at 10:00 read at 10:05 gives 300.
                final long seconds = (now.getTime() - getEntity().getDate().getTime()) / 1000L;
                return TimeUtils.getTimeBeforeOffsetString(seconds);
            case Snoozed:
                Date date = getEntity().getDate();
                // Snoozed rows show when the reminder comes back, as a long date and a time in the
                // device time zone, joined with a comma.
                String dateString = TimeUtils.getLongFormattedDate(date, TimeZone.getDefault());
                String time = TimeUtils.getFormattedTime(date, TimeZone.getDefault());
                return String.format("%s, %s", dateString, time);
            case Scheduled:
                // Appointment reminders are relative to the appointment, so the offset is shown
                // followed by the localized "before" word. Other scheduled reminders show their
                // absolute date and time.
                if (getEntity().getActivity() instanceof Appointment) {
                    ReminderDateOffset reminderOffset = ((AppointmentReminder) getEntity()).getOffset();
                    String before = TimeUtils.getTimeBeforeOffsetString(reminderOffset.getValue());
                    return before + " " + GetLang.strById(R.string.lng_time_offset_before);
                }
                return TimeUtils.getFormattedDateAndTime(getEntity().getDate(), TimeZone.getDefault());
        }

        // Statuses other than the three handled above get no secondary text.
        return null;
    }

    @Override
    public Integer getSecondaryColor() {
        int id;
        switch (getEntity().getStatus()) {
            case Active:
                id = R.color.colorRed700;
                break;
            case Snoozed:
                id = R.color.colorBlack800;
                break;
            default:
                id = R.color.colorPrimary600;
        }
        return secondaryColor = ContextCompat.getColor(App.getAppContext(), id);
    }

    @Override
    public byte[] getPhoto() {
        return null;
    }

    @Override
    public int getPhotoResourceId() {
        switch (getEntity().getStatus()) {
            case Active:
                return R.drawable.icon_reminder_overdue_item;
            case Snoozed:
                return R.drawable.icon_reminder_snoozed_item;
            case NoReminder:
                return R.drawable.icon_reminder_no_item;
            default:
                return R.drawable.icon_reminder_set_item;
        }
    }

    @Override
    public boolean showCircledPhoto() {
        return false;
    }

    @Override
    public boolean showAvatarChar() {
        return false;
    }

    /**
     * Reminders whose activity is completed, or whose appointment was canceled or rejected, count
     * as hidden; every other status is shown.
     */
    public boolean isHidden() {
        switch (getEntity().getStatus()) {
            case ActivityCompleted:
            case AppointmentCanceled:
            case AppointmentRejected:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only for appointment reminders, since the entity is cast to AppointmentReminder; a missing
     * entity leaves nothing to change.
     */
    public void setAppointmentReminder(ReminderDateOffset offset) {
        if (getEntity() == null) {
            return;
        }
        ((AppointmentReminder) getEntity()).setOffset(offset);
    }

    /**
     * Only for task reminders, since the entity is cast to TaskReminder; it sets an absolute date
     * rather than an offset.
     */
    public void setTaskReminder(Date date) {
        if (getEntity() == null) {
            return;
        }
        ((TaskReminder) getEntity()).setAbsoluteDate(date);
    }

    public void dismissReminder() {
        getEntity().dismiss();
    }

    /**
     * Gives the picker's starting date: null without an entity, the current time when no reminder
     * is set, and otherwise the reminder's own date.
     */
    public Date getDateForPicker() {
        if (getEntity() == null) {
            return null;
        }
        if (hasNoReminder()) {
            return new Date();
        }
        return getEntity().getDate();
    }

    public boolean hasNoReminder() {
        return getEntity() == null || getEntity().getStatus() == ReminderStatus.NoReminder;
    }
}
