/*
 * Persists reminder notification state in the private SharedPreferences file
 * "NotificationStorage". It holds three id sets (pending, active, consumed), a subject, time and
 * group for each pending or active entry, a counter of pending request codes and a stored build
 * number. Every write uses commit(), so it is on disk before the method returns. Methods that read
 * a set, change it and write it back hold the static locker, which all instances in the process
 * share, so concurrent updates do not drop ids.
 */
package com.talrivo.mobile.Core.Notifications;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrivo.mobile.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationStorage {

    private SharedPreferences prefs = App.getAppContext().getSharedPreferences("NotificationStorage", Context.MODE_PRIVATE);
    private static final Object locker = new Object();
    private static final String GROUP_POSTFIX = "GROUP";
    private static final String SUBJECT_POSTFIX = "SUB";
    private static final String TIME_POSTFIX = "TIME";
    private static final String APP_BUILD_NUMBER = "app_build_number";
    private static final String ACTIVE_NOTIFICATIONS = "active_notifications";
    private static final String PENDING_NOTIFICATIONS = "pending_notifications";
    private static final String CONSUMED_NOTIFICATIONS = "consumed_notifications";
    private static final String PENDING_NOTIFICATIONS_COUNTER = "pending_notifications_counter";

    private enum ActiveOrPending {
        Pending,
        Active
    }

    /**
     * Per-entry keys combine the entry id, _P_ for pending or _A_ for active, and a postfix. For
     * id "abc" this gives "abc_P_TIME", and the active group key is "abc_A_GROUP".
     */
    private static String getPendingTimeKey(String entryId) {
        return String.format("%s_P_%s", entryId, TIME_POSTFIX);
    }

    private static String getPendingSubjectKey(String entryId) {
        return String.format("%s_P_%s", entryId, SUBJECT_POSTFIX);
    }

    private static String getPendingGroupKey(String entryId) {
        return String.format("%s_P_%s", entryId, GROUP_POSTFIX);
    }

    private static String getActiveTimeKey(String entryId) {
        return String.format("%s_A_%s", entryId, TIME_POSTFIX);
    }

    private static String getActiveSubjectKey(String entryId) {
        return String.format("%s_A_%s", entryId, SUBJECT_POSTFIX);
    }

    private static String getActiveGroupKey(String entryId) {
        return String.format("%s_A_%s", entryId, GROUP_POSTFIX);
    }

    /**
     * Stores a set, so order is not kept and duplicate ids collapse.
     */
    private void saveIds(String key, Set<String> ids) {
        prefs.edit().putStringSet(key, ids).commit();
    }

    /**
     * Returns a copy in a new ArrayList, so callers may change the list without touching the set
     * held by SharedPreferences. A missing key gives an empty list.
     */
    private List<String> getIds(String key) {
        Set<String> ids = prefs.getStringSet(key, new HashSet<>());

        return new ArrayList<>(ids);
    }

    private void savePendingIds(List<String> ids) {
        Set<String> uniqueIds = new HashSet<>(ids);

        saveIds(PENDING_NOTIFICATIONS, uniqueIds);
    }

    private void saveActiveIds(List<String> ids) {
        Set<String> uniqueIds = new HashSet<>(ids);

        saveIds(ACTIVE_NOTIFICATIONS, uniqueIds);
    }

    public List<String> getActiveIds() {
        return getIds(ACTIVE_NOTIFICATIONS);
    }

    public List<String> getConsumedIds() {
        return getIds(CONSUMED_NOTIFICATIONS);
    }

    /**
     * Adds the id only if it is absent, so repeated calls leave one copy.
     */
    public void saveOneConsumed(String entryId) {
        synchronized (locker) {
            List<String> ids = getConsumedIds();

            if (!ids.contains(entryId)) {
                ids.add(entryId);
                saveConsumedIds(ids);
            }
        }
    }

    public void removeOneConsumed(String entryId) {
        synchronized (locker) {
            List<String> ids = getConsumedIds();

            if (ids.contains(entryId)) {
                ids.remove(entryId);
                // The stored set is removed and then written again from the reduced list, as two
                // separate commits.
                prefs.edit().remove(CONSUMED_NOTIFICATIONS).commit();
                saveConsumedIds(ids);
            }
        }
    }

    public void clearAllConsumedIds() {
        synchronized (locker) {
            prefs.edit().remove(CONSUMED_NOTIFICATIONS).commit();
        }
    }

    private void saveConsumedIds(List<String> ids) {
        Set<String> uniqueIds = new HashSet<>(ids);

        saveIds(CONSUMED_NOTIFICATIONS, uniqueIds);
    }

    public List<String> getPendingIds() {
        return getIds(PENDING_NOTIFICATIONS);
    }

    /**
     * Returns null when the key is absent.
     */
    private String getSubject(String subjectKey) {
        return prefs.contains(subjectKey) ? prefs.getString(subjectKey, null) : null;
    }

    private String getGroup(String groupKey) {
        return prefs.contains(groupKey) ? prefs.getString(groupKey, null) : null;
    }

    /**
     * Returns null rather than 0 when no time is stored, so a stored 0 and a missing time can be
     * told apart.
     */
    private Long getTime(String timeKey) {
        return prefs.contains(timeKey) ? prefs.getLong(timeKey, 0) : null;
    }

    /**
     * The counter reads 0 until it is first incremented, and again after clearAllPending removes
     * it.
     */
    public int getPendingNotifCounter() {
        return prefs.getInt(PENDING_NOTIFICATIONS_COUNTER, 0);
    }

    /**
     * Returns the new value: a stored 0 becomes 1 and 1 is returned.
     */
    public int incrementPendingNotifCounter() {
        synchronized (locker) {
            int count = getPendingNotifCounter();
            count++;
            prefs.edit().putInt(PENDING_NOTIFICATIONS_COUNTER, count).commit();
            return count;
        }
    }

    public void setPendingNotifCounter(int count) {
        synchronized (locker) {
            prefs.edit().putInt(PENDING_NOTIFICATIONS_COUNTER, count).commit();
        }
    }

    private void removePendingNotifCounter() {
        synchronized (locker) {
            prefs.edit().remove(PENDING_NOTIFICATIONS_COUNTER).commit();
        }
    }

    public Long getOneActiveTime(String entryId) {
        return getTime(getActiveTimeKey(entryId));
    }

    public String getOneActiveSubject(String entryId) {
        return getSubject(getActiveSubjectKey(entryId));
    }

    public String getOneActiveGroup(String entryId) {
        return getGroup(getActiveGroupKey(entryId));
    }

    /**
     * Writes subject, time and group under the active or pending keys in three separate commits,
     * overwriting any earlier values. It then appends the id to the matching set only if it is not
     * already there. Saving the same id twice therefore updates its fields without duplicating it.
     */
    private void saveOne(String entryId, String groupKey, String subject, long time, ActiveOrPending pending) {
        synchronized (locker) {
            List<String> ids = pending == ActiveOrPending.Active ? getActiveIds() : getPendingIds();

            prefs.edit().putString(pending == ActiveOrPending.Active ? getActiveSubjectKey(entryId) : getPendingSubjectKey(entryId), subject).commit();
            prefs.edit().putLong(pending == ActiveOrPending.Active ? getActiveTimeKey(entryId) : getPendingTimeKey(entryId), time).commit();
            prefs.edit().putString(pending == ActiveOrPending.Active ? getActiveGroupKey(entryId) : getPendingGroupKey(entryId), groupKey).commit();

            if (!ids.contains(entryId)) {
                ids.add(entryId);

                if (pending == ActiveOrPending.Active) {
                    saveActiveIds(ids);
                } else {
                    savePendingIds(ids);
                }
            }
        }
    }

    public void saveOneActive(String entryId, String groupKey, String subject, long time) {
        saveOne(entryId, groupKey, subject, time, ActiveOrPending.Active);
    }

    public void saveOnePending(String entryId, String groupKey, String subject, long time) {
        saveOne(entryId, groupKey, subject, time, ActiveOrPending.Pending);
    }

    /**
     * Has no lock of its own; removeOne and clearAllPending call it while holding locker.
     */
    private void removeRecord(String entryId, ActiveOrPending pending) {
        prefs.edit().remove(pending == ActiveOrPending.Active ? getActiveSubjectKey(entryId) : getPendingSubjectKey(entryId)).commit();
        prefs.edit().remove(pending == ActiveOrPending.Active ? getActiveTimeKey(entryId) : getPendingTimeKey(entryId)).commit();
        prefs.edit().remove(pending == ActiveOrPending.Active ? getActiveGroupKey(entryId) : getPendingGroupKey(entryId)).commit();
    }

    /**
     * Field keys are removed even when the id is not in the set, and the set is rewritten only
     * when the id was present.
     */
    private void removeOne(String entryId, ActiveOrPending pending) {
        synchronized (locker) {
            removeRecord(entryId, pending);

            List<String> ids = pending == ActiveOrPending.Active ? getActiveIds() : getPendingIds();

            if (ids.contains(entryId)) {
                ids.remove(entryId);
                if (pending == ActiveOrPending.Active) {
                    prefs.edit().remove(ACTIVE_NOTIFICATIONS).commit();
                    saveActiveIds(ids);
                } else {
                    prefs.edit().remove(PENDING_NOTIFICATIONS).commit();
                    savePendingIds(ids);
                }
            }
        }
    }

    public void removeOneActive(String entryId) {
        removeOne(entryId, ActiveOrPending.Active);
    }

    /**
     * Drops every pending entry's fields, stores an empty pending set and removes the counter, so
     * getPendingNotifCounter returns 0 again.
     */
    public void clearAllPending() {
        synchronized (locker) {
            for (String id : getPendingIds()) {
                removeRecord(id, ActiveOrPending.Pending);
            }

            savePendingIds(new ArrayList<>(0));
            removePendingNotifCounter();
        }
    }

    /**
     * Wipes the whole file, including the consumed list, the counter and the stored build number.
     */
    public void clearAll() {
        synchronized (locker) {
            prefs.edit().clear().commit();
        }
    }

    public void saveBuildNumber(int buildNumber) {
        synchronized (locker) {
            prefs.edit().putInt(APP_BUILD_NUMBER, buildNumber).commit();
        }
    }

    /**
     * Returns -1 when no build number has been saved.
     */
    public int getBuildNumber() {
        synchronized (locker) {
            return prefs.getInt(APP_BUILD_NUMBER, -1);
        }
    }
}
