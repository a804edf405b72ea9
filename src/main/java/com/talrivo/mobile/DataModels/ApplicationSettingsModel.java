/*
 * Backs the user settings screens. It holds a static UserClient snapshot of the logged-in user
 * built from the token profile, and commits either a password change or a profile update from it.
 * It also builds checkable option lists for reminder offsets, default appointment duration,
 * default task due date and app language, marking the current value through getWrappedItem. The
 * static snapshot is shared by all instances: init fills it only when it is null, and saveChanges
 * or cancel either drop it or clear only its password fields. setPassChange must therefore be
 * called before saveChanges or cancel, because it picks the branch both of them take.
 */
package com.talrivo.mobile.DataModels;

import android.content.Context;
import android.text.TextUtils;

import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.AppointmentReminder;
import com.talrivo.libpipeliner.entity.bases.ReminderStatus;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.client.DefaultAppointmentDuration;
import com.talrivo.libpipeliner.services.domain.client.DefaultTaskDueDateOffset;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderDateOffset;
import com.talrivo.libpipeliner.services.domain.reminder.ReminderTaskDateOffset;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;
import com.talrivo.mobile.Adapters.Items.CheckedItem;
import com.talrivo.mobile.Adapters.Items.CheckedItemWithPhoto;
import com.talrivo.mobile.Core.AppSettings;
import com.talrivo.mobile.Core.Initializer;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.Fragments.EditForm.userSettings.PasswordMismatchException;
import com.talrivo.mobile.Fragments.EditForm.userSettings.UserClient;
import com.talrivo.mobile.Fragments.Settings.Language;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.DebugUtilsKtKt;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.SharedPrefsUtils;
import com.talrivo.mobile.Utils.TimeUtils;
import com.talrivo.mobile.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class ApplicationSettingsModel extends EntityModelBase {
    /**
     * Static, so every instance sees the same edits until cleanData nulls it; it stays null if
     * reading the token profile in init fails.
     */
    private static UserClient curUserData = null;
    /**
     * Starts false, which selects the profile-update branch in saveChanges and full cleanup in
     * doCleanup.
     */
    private boolean isPassChange;

    public ApplicationSettingsModel(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Clears any entity inherited from the base model, since these settings are not tied to
        // one entity.
        entityData = null;
        // Loads only when no snapshot exists, so a model created while edits are pending reuses
        // them instead of rereading the token.
        if (curUserData == null) {
            try {
                curUserData = new UserClient().fillFromToken(getGm().getServiceContainer().getTokenManager().getUserProfile());
            } catch (SqliteSyncException e) {
                // On failure the snapshot remains null.
                Logger.log(null, e);
            }
        }
    }

    @Override
    public void save() {
        // Settings are committed only through saveChanges, which can report errors by throwing;
        // the base save path is blocked.
        throw new RuntimeException("Not supported");
    }

    /**
     * In password mode an empty new password returns early without cleanup, and a rejected current
     * password throws PasswordMismatchException before cleanup. In profile mode the default IdP is
     * sent first, then the client info, with the picture only if it changed.
     */
    public void saveChanges() throws Exception {
        if (isPassChange) {
            if (TextUtils.isEmpty(curUserData.newPassword)) return;//no sense saving if no new pass
            if (!getGm().getServiceContainer().getClientManager().changeLoggedClientPassword(curUserData.currentPassword, curUserData.newPassword))
                throw new PasswordMismatchException();
        } else {
            //Sending changed IDP if any, then the client info (with the picture if it changed)
            if (curUserData.idpChanged) {
                // If this throws, the client info is never sent and the snapshot is kept, because
                // doCleanup is not reached.
                getGm().getTokenManager().changeDefaultIdp(curUserData.defaultIdp);
            }
            if (curUserData.pictureChanged) {
                getGm().getServiceContainer().getClientManager().updateLoggedClient(curUserData.getClientInfo(), curUserData.picture);
            } else {
                getGm().getServiceContainer().getClientManager().updateLoggedClient(curUserData.getClientInfo());
            }
        }
        // Reached only after every remote call returned, so any exception leaves the snapshot in
        // place for another attempt.
        doCleanup();
    }

    @Override
    public void cancel() {
        super.cancel();
        doCleanup();
    }

    /**
     * Profile mode drops the whole snapshot so the next init rereads the token; password mode
     * keeps the profile edits and clears only the password fields.
     */
    private void doCleanup() {
        if (!isPassChange) {
            cleanData();
        } else {
            curUserData.cleanPassChangeData();
        }
    }

    /**
     * The item id is the offset's integer value as text, as produced by getWrappedItem, so it is
     * parsed back and mapped through ReminderDateOffset.getItem; a non-numeric id throws
     * NumberFormatException. Without saveToDb the new offset stays only on the in-memory reminder.
     */
    public void saveTimeStep(CheckedItem data, boolean saveToDb) {
        if (checkEntityData()) {
            Appointment ta = (Appointment) getEntityData();
            AppointmentReminder reminder = (AppointmentReminder) ta.getReminder(Initializer.getInstance().getGlobalModel().getLoggedClient());
            reminder.setOffset(ReminderDateOffset.getItem(Integer.parseInt(data.getId())));
            if (saveToDb) {
                getEM().flush(reminder);
            }
        }
    }

    /**
     * When no value is selected, -42 is compared instead; because it differs from -1, even the
     * no-reminder item stays unchecked.
     */
    public List<CheckedItemWithPhoto> getAppointmentTimeSteps(ReminderDateOffset selectedValue) {
        List<CheckedItemWithPhoto> result = new ArrayList<>();
        ReminderDateOffset[] reminderDateOffsets = ReminderDateOffset.values();
        for (ReminderDateOffset reminderDateOffset : reminderDateOffsets) {
            result.add(getWrappedItem(reminderDateOffset.getValue(), selectedValue != null ? selectedValue.getValue() : -42, ItemType.Appointment));
        }
        return result;
    }

    /**
     * A snoozed reminder shows the list with nothing checked; otherwise its stored offset is
     * checked. Unlike saveTimeStep, this does not call checkEntityData first.
     */
    public List<CheckedItemWithPhoto> getSavedAppointmentTimeSteps() {
        Appointment ta = (Appointment) getEntityData();
        AppointmentReminder reminder = (AppointmentReminder) ta.getReminder(Initializer.getInstance().getGlobalModel().getLoggedClient());
        if (reminder.getStatus() == ReminderStatus.Snoozed) {
            return getAppointmentTimeSteps(null);
        } else {
            return getAppointmentTimeSteps(reminder.getOffset());
        }
    }

    public List<CheckedItemWithPhoto> getAppointmentDefaultTimeSteps() {
        return getAppointmentTimeSteps(getServiceContainer().getReminderManager().getDefaultAppointmentOffset());
    }

    /**
     * The check asserts this runs off the main thread; the reminder manager call may throw
     * RemoteLoadException.
     */
    public void setAppointmentDefaultTimeSteps(ReminderDateOffset offset) throws RemoteLoadException {
        DebugUtilsKtKt.checkIsNotMainThread();
        getServiceContainer().getReminderManager().setDefaultAppointmentOffset(offset);
    }

    public void setTaskDefaultTimeSteps(ReminderTaskDateOffset offset) throws RemoteLoadException {
        DebugUtilsKtKt.checkIsNotMainThread();
        getServiceContainer().getReminderManager().setDefaultTaskOffset(offset);
    }

    public String getAppointmentDefaultTimeStep() {
        int value = getServiceContainer().getReminderManager().getDefaultAppointmentOffset().getValue();
        return getAppointmentOffsetFormattedString(value);
    }

    public String getTaskDefaultTimeStep() {
        int value = getServiceContainer().getReminderManager().getDefaultTaskOffset().getValue();
        return getTaskOffsetFormattedString(value);
    }

    /**
     * -1 means no reminder and maps to the localized no-reminder text; any other value is
     * formatted as a time before the event.
     */
    private String getAppointmentOffsetFormattedString(int value) {
        if (value == -1) {
            return getNoReminderString();
        } else {
            return TimeUtils.getTimeBeforeOffsetString(value);
        }
    }

    private String getNoReminderString() {
        return GetLang.strById(R.string.lng_reminder_noReminder);
    }

    /**
     * Same -1 rule as the appointment variant, but other values are formatted as a time of day for
     * tasks.
     */
    private String getTaskOffsetFormattedString(int value) {
        if (value == -1) {
            return getNoReminderString();
        } else {
            return TimeUtils.getTimeOfDayOffsetString(value);
        }
    }

    /**
     * Any value of -1 gets the no-reminder icon, including durations and due-date offsets passed
     * through getWrappedItem.
     */
    private int getReminderIcon(int mins) {
        return mins == -1 ? R.drawable.icon_reminder_no_item : R.drawable.icon_reminder_set_item;
    }

    /**
     * The id is the value as text, and the item is checked when it equals selectedValue. For
     * example, value 30 with selectedValue 30 gives id "30", checked, with the set-reminder icon.
     */
    private CheckedItemWithPhoto getWrappedItem(int value, int selectedValue, ItemType type) {
        String stringValue = "";
        switch (type) {
            case Appointment:
                stringValue = getAppointmentOffsetFormattedString(value);
                break;
            case Task:
                stringValue = getTaskOffsetFormattedString(value);
                break;
            case TaskDueDateOffset:
                stringValue = getTimeFromTaskDueDate(value);
                break;
            case AppointmentDuration:
                stringValue = getTimeFromAppoDuration(value);
                break;
        }
        return new CheckedItemWithPhoto("" + value, stringValue, selectedValue == value, getReminderIcon(value));
    }

    public String getAppointmentDefaultDuration() {
        DefaultAppointmentDuration defDuration = getServiceContainer().getClientSettings().getDefaultAppointmentDuration();
        return getTimeFromAppoDuration(defDuration.getValue());
    }

    /**
     * Integer division by 60 before formatting, so 3600 becomes 60 and 90 becomes 1.
     */
    protected String getTimeFromAppoDuration(int value) {
        return TimeUtils.getTimeFromAppointmentDuration(value / 60);
    }

    /**
     * Lists every DefaultAppointmentDuration value and checks the one equal to the current
     * default.
     */
    public List<CheckedItemWithPhoto> getAppointmentDefaultDurationSteps() {
        DefaultAppointmentDuration defaultAppointmentDuration = getServiceContainer().getClientSettings().getDefaultAppointmentDuration();
        List<CheckedItemWithPhoto> fullList = new ArrayList<>();
        DefaultAppointmentDuration[] values = DefaultAppointmentDuration.values();
        for (DefaultAppointmentDuration value : values) {
            fullList.add(getWrappedItem(value.getValue(), defaultAppointmentDuration.getValue(), ItemType.AppointmentDuration));
        }
        return fullList;
    }

    private Language getAppLanguage() {
        return SharedPrefsUtils.getLanguage(Utility.getGlobalPref());
    }

    public boolean setAppLanguage(Language lang) {
        return SharedPrefsUtils.setLanguage(Utility.getGlobalPref(), lang);
    }

    /**
     * Ids are the enum's toString, with no icon (0); the language stored in global preferences is
     * the checked one.
     */
    public List<CheckedItemWithPhoto<AbstractEntity>> getLanguageItems() {
        Language[] languages = Language.values();
        List<CheckedItemWithPhoto<AbstractEntity>> fullList = new ArrayList<>(languages.length);
        Language current = getAppLanguage();
        for (Language language : languages) {
            fullList.add(new CheckedItemWithPhoto(language.toString(), language.getLangName(), language == current, 0));
        }
        return fullList;
    }

    public void setAppointmentDefaultDuration(DefaultAppointmentDuration duration) throws RemoteLoadException {
        DebugUtilsKtKt.checkIsNotMainThread();
        getServiceContainer().getClientSettings().setDefaultAppointmentDuration(duration);
    }

    public String getTaskDefaultDueDate() {
        DefaultTaskDueDateOffset taskDueDateOffset = getServiceContainer().getClientSettings().getDefaultTaskDueDateOffset();
        return getTimeFromTaskDueDate(taskDueDateOffset.getValue());
    }

    /**
     * Worked values: 172800 becomes 2, 100000 truncates to 1, and -1 is passed unchanged.
     */
    protected String getTimeFromTaskDueDate(int value) {
        //non-negative values are seconds and get converted to days, negative ones are passed as they are
        return TimeUtils.getTaskDueDateOffsetString(value >= 0 ? value / 86400 : value);
    }

    public void setTaskDefaultDueDate(DefaultTaskDueDateOffset offset) throws RemoteLoadException {
        DebugUtilsKtKt.checkIsNotMainThread();
        getServiceContainer().getClientSettings().setDefaultTaskDueDateOffset(offset);
    }

    /**
     * Lists every DefaultTaskDueDateOffset value, checking the one equal to the current default;
     * labels go through getTimeFromTaskDueDate.
     */
    public List<CheckedItemWithPhoto> getTaskDefaultDueDateSteps() {
        DefaultTaskDueDateOffset defaultTaskDueDateOffset = getServiceContainer().getClientSettings().getDefaultTaskDueDateOffset();
        List<CheckedItemWithPhoto> fullList = new ArrayList<>();
        DefaultTaskDueDateOffset[] values = DefaultTaskDueDateOffset.values();
        for (DefaultTaskDueDateOffset value : values) {
            fullList.add(getWrappedItem(value.getValue(), defaultTaskDueDateOffset.getValue(), ItemType.TaskDueDateOffset));
        }
        return fullList;
    }

    /**
     * Reads through the uptime settings repository; unlike the default setters, the tab accessors
     * do no thread check.
     */
    public AppSettings.TabSettingsType getTabSettings() {
        return getGm().getUptimeSettingsRepo().getTabSettings();
    }

    public void setTabSettings(AppSettings.TabSettingsType tabSettings) {
        getGm().getUptimeSettingsRepo().setTabSettings(tabSettings);
    }

    /**
     * Clears the shared static snapshot for every instance, not just this one.
     */
    public void cleanData() {
        curUserData = null;
    }

    public UserClient getCurUserData() {
        return curUserData;
    }

    /**
     * Must be set before saveChanges or cancel, since both read it to choose their branch.
     */
    public void setPassChange(boolean isPassChange) {
        this.isPassChange = isPassChange;
    }

    private enum ItemType {
        Task,
        Appointment,
        AppointmentDuration,
        TaskDueDateOffset,
    }
}
