/*
 * Converts, truncates, compares and formats dates for display. Server dates arrive as DateNoTime
 * values, which getDateFromDateNoTime turns into midnight instants in the device zone, and most
 * other methods build on that conversion and on resetCalendarTime. The formatting helpers get the
 * app context from App.getAppContext() and follow the device's date and time settings. Relative
 * texts such as feed ages, reminder offsets and notification ages use localized strings from
 * GetLang. Same-day, yesterday, tomorrow and quarter checks all work in the device's default zone.
 */
package com.talrivo.mobile.Utils;

import android.content.Context;
import android.text.TextUtils;

import com.talrivo.libpipeliner.util.date.DateNoTime;
import com.talrivo.mobile.App;
import com.talrivo.mobile.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    /**
     * A single formatter built once with a medium date style and a short time style, in the
     * default locale, and shared by every call.
     */
    private static final DateFormat mediumShortDateFormat =
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

    public static String formatSyncDate(Date date) {
        return mediumShortDateFormat.format(date);
    }

    /**
     * Clones the calendar first, so the caller's calendar keeps its time of day.
     */
    public static Calendar cloneCalendarWithoutTime(Calendar dt) {
        Calendar date = (Calendar) dt.clone();
        resetCalendarTime(date);

        return date;
    }

    /**
     * HOUR, HOUR_OF_DAY and AM_PM are all cleared, so either hour field yields midnight in the
     * calendar's own zone.
     */
    public static void resetCalendarTime(Calendar date) {
        date.set(Calendar.HOUR, 0);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.AM_PM, 0);
        resetCalendarMinutesSeconds(date);
    }

    private static void resetCalendarSeconds(Calendar date) {
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
    }

    private static void resetCalendarMinutesSeconds(Calendar date) {
        date.set(Calendar.MINUTE, 0);
        resetCalendarSeconds(date);
    }

    /**
     * The instant is read in tz, so the result is that zone's midnight for the day the instant
     * falls on there.
     */
    public static Date getDateWithoutTime(Date date, TimeZone tz) {
        Calendar calendar = new GregorianCalendar(tz);
        calendar.setTime(date);
        resetCalendarTime(calendar);
        return calendar.getTime();
    }

    /**
     * Keeps the hour and drops minutes, seconds and milliseconds, in the given zone.
     */
    public static Date getDateWithoutMinutesSeconds(Date date, TimeZone tz) {
        Calendar calendar = new GregorianCalendar(tz);
        calendar.setTime(date);
        resetCalendarMinutesSeconds(calendar);
        return calendar.getTime();
    }

    /**
     * Overdue means strictly before the start of today in the device zone: yesterday at 23:00 is
     * overdue, and today at 00:00 is not. A null date is never overdue.
     */
    public static boolean getIsOverdue(Date date) {
        if (date == null) return false;

        // A Date holds no zone, so the UTC calendar gives the same instant as new Date(); the
        // truncation to midnight happens in the default zone.
        Date utcDateNow = getDateWithoutTime(getUtcDateNow(), TimeZone.getDefault());
        return utcDateNow.compareTo(date) > 0;
    }

    private static Date getUtcDateNow() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
    }

    /**
     * The date becomes device-zone midnight before the comparison.
     */
    public static boolean getIsOverdue(DateNoTime date) {
        if (date == null) return false;
        return getIsOverdue(getDateFromDateNoTime(date));
    }

    /**
     * The difference is absolute, so a date three days ago and a date three days ahead both give
     * 3.
     */
    public static long getNumberOfOverdueDays(DateNoTime date) {
        return getDateDiffInDays(getDateFromDateNoTime(date),
                getDateWithoutTime(getUtcDateNow(), TimeZone.getDefault()));
    }

    public static DateNoTime getDateNoTimeFromDate(Date date) {
        return getDateNoTimeFromDate(date, null);
    }

    /**
     * The calendar is loaded in the default zone and then switched to timeZone, so the fields are
     * read in that zone. One is added because Calendar months start at 0.
     */
    public static DateNoTime getDateNoTimeFromDate(Date date, TimeZone timeZone) {
        if (date == null) return null;

        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTime(date);
        if (timeZone != null) calendarDate.setTimeZone(timeZone);

        return new DateNoTime(calendarDate.get(Calendar.YEAR), calendarDate.get(Calendar.MONTH) + 1, calendarDate.get(Calendar.DAY_OF_MONTH));
    }

    public static Date getDateFromDateNoTime(DateNoTime noTimeDate) {
        return getDateFromDateNoTime(noTimeDate, true);
    }

    public static Date getDateFromDateNoTime(DateNoTime noTimeDate, boolean shouldRemoveTimePart) {
        return getDateFromDateNoTime(noTimeDate, shouldRemoveTimePart, null);
    }

    /**
     * Calendar months start at 0, so the DateNoTime month is lowered by one. If time is not
     * removed, the current time of day is kept, and a given timeZone is applied after the date
     * fields are set.
     */
    public static Date getDateFromDateNoTime(DateNoTime noTimeDate, boolean shouldRemoveTimePart, TimeZone timeZone) {
        if (noTimeDate == null) return null;

        Calendar calendarDate = Calendar.getInstance(TimeZone.getDefault());
        calendarDate.set(noTimeDate.year, noTimeDate.month - 1, noTimeDate.day);
        if (timeZone != null) calendarDate.setTimeZone(timeZone);
        if (shouldRemoveTimePart)
            resetCalendarTime(calendarDate);

        return calendarDate.getTime();
    }

    /**
     * The DateNoTime becomes device-zone midnight, and that instant is then formatted in tz.
     */
    public static String getFormattedDate(DateNoTime date, TimeZone tz) {
        Date dateFromServer = TimeUtils.getDateFromDateNoTime(date);
        return getFormattedDate(App.getAppContext(), dateFromServer, tz);
    }

    public static String getLongFormattedDate(DateNoTime date, TimeZone tz) {
        Date dateFromServer = TimeUtils.getDateFromDateNoTime(date);
        return getLongFormattedDate(App.getAppContext(), dateFromServer, tz);
    }

    public static String getFormattedDate(Date date, TimeZone tz) {
        return getFormattedDate(App.getAppContext(), date, tz);
    }

    public static String getLongFormattedDate(Date date, TimeZone tz) {
        return getLongFormattedDate(App.getAppContext(), date, tz);
    }

    public static String getFormattedTime(Date date, TimeZone tz) {
        return getFormattedTime(App.getAppContext(), date, tz);
    }

    public static String getFormattedDateAndTime(Date date, TimeZone tz) {
        return getFormattedDate(date, tz) + " " + getFormattedTime(date, tz);
    }

    /**
     * A null date is shown as the localized "undefined" text instead of being formatted.
     */
    public static String getFormattedDate(Context context, Date date, TimeZone tz) {
        if (date == null) {
            return GetLang.strById(R.string.lng_navigator_date_undefined);
        }

        DateFormat format = android.text.format.DateFormat.getDateFormat(context);
        format.setTimeZone(tz);

        return format.format(date);
    }

    private static String getLongFormattedDate(Context context, Date date, TimeZone tz) {
        DateFormat format = android.text.format.DateFormat.getLongDateFormat(context);
        format.setTimeZone(tz);
        return format.format(date);
    }

    private static String getFormattedTime(Context context, Date date, TimeZone tz) {
        DateFormat format = android.text.format.DateFormat.getTimeFormat(context);
        format.setTimeZone(tz);

        return format.format(date);
    }

    /**
     * Same rounding as getDateDiffInDaysReal, but the sign is dropped, so argument order does not
     * matter.
     */
    public static int getDateDiffInDays(Date date1, Date date2) {
        // Convert from milliseconds to days
        int days = getDateDiffInDaysReal(date1, date2);
        return Math.abs(days);
    }

    /**
     * Positive when date2 is later, rounded up to the next whole minute: 61 seconds gives 2, and
     * minus 61 seconds gives -1.
     */
    public static int getDateDiffInMinutesRoundedUp(Date date1, Date date2) {
        return (int)Math.ceil((date2.getTime() - date1.getTime()) / (1 * 60 * 1000D));
    }

    /**
     * Milliseconds are dropped before the day count is rounded to the nearest whole day, so a 23-
     * or 25-hour day still counts as 1 and 36 hours rounds up to 2. The result is positive when
     * date1 is later.
     */
    public static int getDateDiffInDaysReal(Date date1, Date date2) {
        // Convert from milliseconds to days
        long timeDiff = (date1.getTime() - date2.getTime()) / 1000;
        float daysReal = timeDiff / ((float) 60 * 60 * 24);
        return Math.round(daysReal);
    }

    /**
     * Compares year and day-of-year against the previous day in the device zone.
     */
    private static boolean isYesterday(Date date) {
        Calendar dateCal = Calendar.getInstance();
        Calendar nowCal = Calendar.getInstance();
        dateCal.setTime(date);
        nowCal.setTime(new Date());
        nowCal.add(Calendar.DAY_OF_YEAR, -1);
        boolean isSameYear = dateCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR);
        boolean isYesterday = nowCal.get(Calendar.DAY_OF_YEAR) == dateCal.get(Calendar.DAY_OF_YEAR);
        return isSameYear && isYesterday;
    }

    /**
     * Mirrors isYesterday, moving today forward one day so that year boundaries roll over.
     */
    private static boolean isTomorrow(Date date) {
        Calendar dateCal = Calendar.getInstance();
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(new Date());
        nowCal.add(Calendar.DAY_OF_YEAR, 1);
        dateCal.setTime(date);
        boolean isSameYear = dateCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR);
        boolean isTomorrow = dateCal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR);
        return isSameYear && isTomorrow;
    }

    public static boolean isDateToday(Date date) {
        return isInSameDay(new Date(), date);
    }

    /**
     * Compares year and day-of-year in the device zone, not elapsed time, so 23:59 and 00:01 on
     * the next day are different days.
     */
    public static boolean isInSameDay(Date currentDate, Date comparableDate) {
        Calendar currentCal = Calendar.getInstance();
        Calendar targetCal = Calendar.getInstance();
        currentCal.setTime(currentDate);
        targetCal.setTime(comparableDate);
        boolean isSameYear = currentCal.get(Calendar.YEAR) == targetCal.get(Calendar.YEAR);
        boolean isSameDay = currentCal.get(Calendar.DAY_OF_YEAR) == targetCal.get(Calendar.DAY_OF_YEAR);
        return isSameYear && isSameDay;
    }

    /**
     * Picks the largest fitting unit, rounding down and never below 1, with early cut-offs. For
     * example, 50 seconds gives "1 minute", 46 minutes gives "1 hour", 23 hours gives "1 day", 27
     * days gives "1 month", and 360 days gives 12 months, which is over 11, so "1 year". Future
     * dates show the full date and time.
     */
    public static String getFeedTime(Date date) {
        final Date now = new Date();
        final Calendar day = Calendar.getInstance();
        final Calendar now_day = Calendar.getInstance();
        day.setTime(date);
        now_day.setTime(now);

        long seconds = (now_day.getTimeInMillis() - day.getTimeInMillis()) / 1000;

        if (seconds < 0) {
            return getFormattedDateAndTime(date, TimeZone.getDefault());
        }

        if (seconds == 0) {
            return GetLang.strById(R.string.lng_feed_just_now);
        }

        if (seconds <= 45) {
            return GetLang.strByQuantity(R.plurals.lng_feed_second_ago, (int)seconds, (int)seconds);
        }

        // TimeUnit.convert truncates, so 50 seconds gives 0 minutes before max raises it to 1.
        long minutes = Math.max(1, TimeUnit.MINUTES.convert(seconds, TimeUnit.SECONDS));
        if (minutes <= 45) {
            return GetLang.strByQuantity(R.plurals.lng_feed_minute_ago, (int)minutes, (int)minutes);
        }

        long hours = Math.max(1, TimeUnit.HOURS.convert(seconds, TimeUnit.SECONDS));
        if (hours <= 22) {
            return GetLang.strByQuantity(R.plurals.lng_feed_hour_ago, (int)hours, (int)hours);
        }

        long days = TimeUnit.DAYS.convert(seconds, TimeUnit.SECONDS);
        if (days <= 26) {
            days = Math.max(1, days);
            return GetLang.strByQuantity(R.plurals.lng_feed_day_ago, (int)days, (int)days);
        }

        // Months and years are approximated as 30 and 365 days.
        int months = (int)Math.max(1, days / 30);
        if (months <= 11) {
            return GetLang.strByQuantity(R.plurals.lng_feed_month_ago, months, months);
        }

        int years = (int)Math.max(1, days / 365);
        return GetLang.strByQuantity(R.plurals.lng_feed_year_ago, years, years);
    }

    public static String getFormattedFromTo(Date fromDate, Date toDate) {
        return getFormattedFromTo(fromDate, toDate, true);
    }

    /**
     * Returns an empty string when either end is missing. When validation is on and the end has
     * already passed, the status text "completed" replaces the period. Otherwise, a range within
     * one day shows its date only once, with the end time alone after the arrow.
     */
    public static String getFormattedFromTo(Date fromDate, Date toDate, boolean shouldValidateForCompleted) {
        String periodStr = "";

        if (toDate == null || fromDate == null) {
            return periodStr;
        }

        TimeZone tz = TimeZone.getDefault();

        if (shouldValidateForCompleted && toDate.compareTo(Calendar.getInstance().getTime()) < 0) {
            periodStr = GetLang.strById(R.string.lng_task_status_completed);
        } else {
            boolean isToSameDate = isInSameDay(fromDate, toDate);
            String fromDateStr = getFormattedDate(fromDate, tz);
            String toDateStr = getFormattedDate(toDate, tz);

            String fromTimeStr = getFormattedTime(fromDate, tz);
            String toTimeStr = getFormattedTime(toDate, tz);

            if (isToSameDate)
                periodStr = String.format("%s › %s", getDateTimeString(fromDateStr, fromTimeStr), getDateTimeString("", toTimeStr));
            else
                periodStr = String.format("%s › %s", getDateTimeString(fromDateStr, fromTimeStr), getDateTimeString(toDateStr, toTimeStr));
        }

        return periodStr;
    }

    public static String getFormattedFromToSimple(DateNoTime fromDate, DateNoTime toDate) {
        return getFormattedFromToSimple(getDateFromDateNoTime(fromDate), getDateFromDateNoTime(toDate));
    }

    /**
     * With both ends null, the "all periods" text is returned. With only one end null, that side
     * shows the "undefined" text. A same-day range shows its date once and both times, and any
     * other range shows dates only.
     */
    public static String getFormattedFromToSimple(Date fromDate, Date toDate) {
        String notSpecified = GetLang.strById(R.string.lng_navigator_target_period_all);
        if (fromDate == null && toDate == null) {
            return notSpecified;
        }

        String periodStr = "";
        // The variable is reassigned to the exact text that getDateTimeString checks for, so a
        // missing side is returned without a time.
        notSpecified = GetLang.strById(R.string.lng_ep_target_period_undefined);

        TimeZone tz = TimeZone.getDefault();
        boolean isToSameDate = fromDate != null && toDate != null && isInSameDay(fromDate, toDate);
        String fromDateStr = fromDate == null ? notSpecified : getFormattedDate(fromDate, tz);
        String toDateStr = toDate == null ? notSpecified : getFormattedDate(toDate, tz);

        if (isToSameDate) {
            String fromTimeStr = getFormattedTime(fromDate, tz);
            String toTimeStr = getFormattedTime(toDate, tz);
            periodStr = String.format("%s - %s", getDateTimeString(fromDateStr, fromTimeStr), getDateTimeString("", toTimeStr));
        } else
            periodStr = String.format("%s - %s", getDateTimeString(fromDateStr, ""), getDateTimeString(toDateStr, ""));

        return periodStr;
    }

    /**
     * The "undefined" placeholder is returned alone. Two non-empty parts are joined with a space,
     * and if either part is empty the other is returned.
     */
    private static String getDateTimeString(String date, String time) {
        if (date.equals(GetLang.strById(R.string.lng_ep_target_period_undefined))) {
            return date;
        } else if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time)) {
            return String.format("%s %s", date, time);
        }

        if (TextUtils.isEmpty(date)) {
            return time;
        } else if (TextUtils.isEmpty(time)) {
            return date;
        }

        return "";
    }

    /**
     * -1 means no due date and 0 means today. Any other count of days becomes seconds, so 2 gives
     * 172800 seconds, shown as "2 days".
     */
    public static String getTaskDueDateOffsetString(long dateOffset) {
        if (dateOffset == -1) {
            return GetLang.strById(R.string.lng_settings_task_due_date_none);
        }

        if (dateOffset == 0) {
            return GetLang.strById(R.string.lng_inapp_group_today);
        }

        long timeInSeconds = dateOffset * 86400;

        return getTimeBeforeOffsetString(timeInSeconds);
    }

    /**
     * Minutes are converted to seconds to reuse the offset wording.
     */
    public static String getTimeFromAppointmentDuration(long durationInMinutes) {
        return getTimeBeforeOffsetString(durationInMinutes*60);
    }

    /**
     * Picks one unit and reuses the minutes variable as the number shown. For example, 90 minutes
     * stays "90 minutes", 100 minutes gives "1 hour", 10 days gives "1 week", 30 days gives "1
     * month", 45 days gives "6 weeks" and 5 days gives "5 days". Zero seconds gives "0 minutes".
     */
    public static String getTimeBeforeOffsetString(long timeInSeconds) {
        long minutes = timeInSeconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        long weeks = days / 7;
            int resourceId;

        if (minutes == 1)  {
            resourceId = R.string.lng_reminder_minute_string;
        } else if (minutes < 60) {
            resourceId = R.string.lng_reminder_minutes_string;
        } else if (minutes == 60 + 30) {
            resourceId = R.string.lng_reminder_minutes_string;
        } else if (hours == 1) {
            minutes = hours;
            resourceId = R.string.lng_reminder_hour_string;
        } else if (hours >= 1 && hours < 24) {
            minutes = hours;
            resourceId = R.string.lng_reminder_hours_string;
        } else if (days == 1) {
            minutes = days;
            resourceId = R.string.lng_reminder_day_string;
        } else if (days >= 7) {
            if (weeks == 1) {
                minutes = weeks;
                resourceId = R.string.lng_dashboard_week_label;
            } else if (days == 30) {
                minutes = 1;
                resourceId = R.string.lng_reminder_month_string;
            } else {
                minutes = weeks;
                resourceId = R.string.lng_reminder_weeks_string;
            }
        }
        else {
            minutes = days;
            resourceId = R.string.lng_reminder_days_string;
        }

        return String.format("%d %s", minutes, GetLang.strById(resourceId));
    }

    /**
     * The offset is seconds since midnight. It is turned into an instant after the epoch and
     * formatted in UTC, so it shows a clock time: 3600 gives 1:00 in the device's time style.
     */
    public static String getTimeOfDayOffsetString(int offset) {
        Date date = new Date();
        date.setTime(offset * 1000);

        TimeZone utcTz = TimeZone.getTimeZone("UTC");
        return getFormattedTime(date, utcTz);
    }

    /**
     * The optional flag picks short day names; if it is absent or false, the long name is used.
     */
    public static String getDayName(Date date, Locale locale, boolean... shortName) {
        int dateFormat = ((shortName.length > 0) && shortName[0])
                ? Calendar.SHORT
                : Calendar.LONG;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, dateFormat, locale);
    }

    public static String getMonthName(Date date, Locale locale) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);
    }

    public static int getWeekOfYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.YEAR);
    }

    /**
     * Calendar months start at 0 and are divided by 3. For example, month 4 gives 1.33, which is
     * between 1 and 2, so it falls in quarter 2.
     */
    public static int getQuarter(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int result = 1;
        float month = (float) calendar.get(Calendar.MONTH) / 3;
        if (month < 1)
            result = 1;
        else if (month < 2)
            result = 2;
        else if (month < 3)
            result = 3;
        else
            result = 4;

        return result;
    }

    /**
     * Yesterday, today and tomorrow get a word prefix, and any other day is prefixed with its
     * weekday name.
     */
    public static String getFormattedDateHumanReadable(long timeInMillis) {
        Date date = new Date(timeInMillis);

        String formattedDate = getFormattedDate(App.getAppContext(), date, TimeZone.getDefault());
        if (isYesterday(date)) {
            return String.format("%s, %s", GetLang.strById(R.string.lng_inapp_group_yesterday), formattedDate) ;
        } else if (isDateToday(date)) {
            return String.format("%s, %s", GetLang.strById(R.string.lng_upcoming_today), formattedDate) ;
        } else if (isTomorrow(date)) {
            return String.format("%s, %s", GetLang.strById(R.string.lng_upcoming_tomorrow), formattedDate) ;
        } else {
            return String.format("%s, %s", getDayName(date, Locale.getDefault()), formattedDate) ;
        }
    }

    /**
     * Sets midnight first, then either day 1 of the year or the 31st of December, in the device
     * zone.
     */
    public static Date getYearBeginningOrEndDate(Date someDate, boolean isEndOfYear) {
        if (someDate == null) {
            return null;
        }

        Calendar instance = Calendar.getInstance();
        instance.setTime(someDate);
        resetCalendarTime(instance);

        if (!isEndOfYear) {
            instance.set(Calendar.DAY_OF_YEAR, 1);
        } else {
            instance.set(Calendar.MONTH, Calendar.DECEMBER);
            instance.set(Calendar.DAY_OF_MONTH, 31);
        }

        return instance.getTime();
    }

    /**
     * A difference under one minute counts as just now; for example, 150 seconds gives "2 minutes
     * ago". Under 24 hours the offset wording is used, and anything older shows the full date and
     * time.
     */
    public static String getNotificationTimeOffset(Date targetDate) {
        Date now = new Date();
        long diff = (now.getTime() - targetDate.getTime()) / 1000;
        long min = diff / 60;
        long hour = min / 60;

        String result;
        if (min == 0) {
            result = GetLang.strById(R.string.lng_feed_just_now).toLowerCase();
        } else if (hour < 24) {
            String timeBeforeOffsetString = getTimeBeforeOffsetString(diff);
            result = String.format("%s %s", timeBeforeOffsetString, GetLang.strById(R.string.lng_time_postfix_ago)) ;
        } else {
            result = getFormattedDateAndTime(targetDate, TimeZone.getDefault());
        }

        return result;
    }

    public static String getNotificationSectionTimeOffset(Date targetDate) {
        String result;

        if (isDateToday(targetDate)) {
            result = GetLang.strById(R.string.lng_inapp_group_today);
        } else {
            result = getFormattedDate(App.getAppContext(), targetDate, TimeZone.getDefault());
        }

        return result;
    }

    /**
     * Both ends null gives the "all" text. Each end that is present is wrapped in its from or to
     * phrase, and the two phrases are joined with a space only when both exist.
     */
    public static String getFilterDatePeriod(Date beginsAt, Date endsAt) {
        String periodStr;

        if (beginsAt == null && endsAt == null) {
            periodStr = GetLang.strById(R.string.lng_dashboard_enum_all);

            return periodStr;
        }

        String beginsAtStr = "";
        String endsAtStr = "";

        if (beginsAt != null) {
            String directlyBeginsAtStr = getFormattedDate(App.getAppContext(), beginsAt, TimeZone.getDefault());
            beginsAtStr = GetLang.strById(R.string.lng_profile_settings_feed_from, directlyBeginsAtStr);
        }

        if (endsAt != null) {
            String directlyEndsAtStr = getFormattedDate(App.getAppContext(), endsAt, TimeZone.getDefault());
            endsAtStr = GetLang.strById(R.string.lng_profile_settings_feed_to, directlyEndsAtStr);
        }

        if (!TextUtils.isEmpty(beginsAtStr) && !TextUtils.isEmpty(endsAtStr))
            periodStr = String.format("%s %s", beginsAtStr, endsAtStr);
        else
            periodStr = beginsAtStr + endsAtStr;

        return periodStr;
    }

    /**
     * Values outside int range give 0 rather than wrapping, so 3,000,000,000 gives 0.
     */
    public static int longToInt(long number) {
        if (number < Integer.MIN_VALUE || number > Integer.MAX_VALUE) {
            return 0;
        }

        return (int)number;
    }
}
