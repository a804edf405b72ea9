/*
 * Converts Android resources and library enums into display text for the app's screens. String and
 * plural lookups by id or by name go through LocalizationDecorator.INSTANCE.transform before they
 * are returned, and menu titles are rewritten recursively in the same way. The enum mappers choose
 * a resource id in a switch and hand it to strById; when a constant has no case, they log at debug
 * level and return the constant's name. Date periods are either built here as a custom range or
 * passed to GetLangKt. Every lookup goes through App.getAppContext(), so the application context
 * must exist before any method is called.
 */
package com.talrivo.mobile.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.entity.Account;
import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Contact;
import com.talrivo.libpipeliner.entity.Lead;
import com.talrivo.libpipeliner.entity.Opportunity;
import com.talrivo.libpipeliner.entity.Product;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.entity.bases.ReminderStatus;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.profile.editing.ProfilePeriodValue;
import com.talrivo.libpipeliner.profile.filter.Operator;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;
import com.talrivo.libpipeliner.util.date.DatePeriod;
import com.talrivo.libpipeliner.util.date.PeriodDirection;
import com.talrivo.libpipeliner.util.date.PeriodType;
import com.talrivo.mobile.App;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.localization.GetLangKt;
import com.talrivo.mobile.Utils.localization.LocalizationDecorator;

import java.util.Date;
import java.util.TimeZone;

/**
 * Holds only static helpers and no state, so calls from any class see the same behaviour; the
 * private constructor blocks instantiation.
 */
public final class GetLang {
    private GetLang() {
    }

    /**
     * decorate all menu item title (including subMenu items) with localization marks
     *
     * @param array unique id of menu array which contains current menu items
     * @param menu  menu to decorate
     */
    public static void localizationDecorateMenu(long array, Menu menu) {
        // The size is read once before the loop; the loop only changes titles, so the item count
        // does not change while it runs.
        final int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            int id = item.getItemId();
            // The decorator key mixes the parent key with the item id like a hash. For example,
            // array 0 and item id 5 give (31 + 0) * 31 + 5 = 966. A submenu item with id 2 under
            // that item gets (31 + 966) * 31 + 2 = 30909. Long arithmetic wraps silently, and
            // different paths can produce the same key.
            long uid = (31L + array) * 31L + id;
            // toString() is called on getTitle() directly, so an item with a null title throws
            // here instead of being skipped.
            final String title = item.getTitle().toString();
            // The decorated text replaces the item's title, so whatever transform returns is what
            // the menu displays.
            final String nTitle = LocalizationDecorator.INSTANCE.transform(uid, title, true);
            item.setTitle(nTitle);
            if (item.hasSubMenu()) {
                // The item's own key becomes the submenu's array key, which keeps identical item
                // ids in different submenus apart.
                localizationDecorateMenu(uid, item.getSubMenu());
            }
        }
    }

    /**
     * gets a String according to quantity from plurals resource
     */
    public static String strByQuantity(final int resId, final int quantity, final Object... vArgs) {

        final Context context = App.getAppContext();

        final Resources res = context.getResources();
        // Android chooses the plural form for quantity using the current locale's rules, then
        // formats the chosen form with vArgs. The quantity only selects the form and is not
        // inserted unless it is also passed in vArgs.
        final String result = res.getQuantityString(resId, quantity, vArgs);

        // The plural resource id is the decorator key, and the flag passed is false, unlike the
        // string lookups, which pass true.
        return LocalizationDecorator.INSTANCE.transform(resId, result, false);
    }

    /**
     * gets a String according to quantity from plurals resource looked up by name
     */
    public static String strByQuantity(final String name, final int quantity, final Object... vArgs) {
        // Looks the name up as a plurals resource in the app package; 0 means no such resource
        // exists.
        final int id = getResourceID(name, "plurals");
        if (id != 0) {
            return strByQuantity(id, quantity, vArgs);
        }

        // When the name is missing, it is logged at error level and the raw name is returned, so
        // the screen shows the key instead of failing.
        Log.e("GetLang", "missing lang translation: " + name);

        return name;
    }

    /**
     * Gets a string from string resources by resource id
     */
    public static String strById(final int resId, final Object... vArgs) {
        // The arguments are formatted into the text after decoration, so any placeholders must
        // survive transform. For id 0 the pattern is empty, and for an unknown id it is "Resource
        // not found."; in both cases vArgs are ignored.
        return String.format(strById(resId), vArgs);
    }

    /**
     * Gets a string from string resources by resource id and returns pure text (without Html tags)
     */
    public static String removeHtmlTags(final int resId) {
        // Resolves and decorates the string first, then removes markup from the result.
        return removeHtmlTags(strById(resId));
    }

    /**
     * Parses the string as HTML and keeps only the text. Calling toString() on the parsed result
     * drops the styling spans and leaves the characters.
     */
    public static String removeHtmlTags(final String htmlString) {
        // The overload that takes a mode flag exists only from API level N, so older devices use
        // the single-argument form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //noinspection deprecation
            return Html.fromHtml(htmlString).toString();
        } else {
            return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT).toString();
        }
    }

    /**
     * Gets a string from string resources by resource id
     */
    public static String strById(final int resId) {
        // Android never assigns resource id 0, so the code returns an empty string at once and
        // skips the lookup and decoration.
        if (resId == 0) {
            return "";
        }
        final Context context = App.getAppContext();
        // resName stays empty when the id is unknown, because the NotFoundException below is
        // swallowed and the check that follows then fails.
        String resName = "";
        final Resources res = context.getResources();
        try {
            resName = res.getResourceName(resId);
        } catch (Resources.NotFoundException ignored) {
        }
        // Only resources from this app's package or from the framework ("android:" prefix) are
        // accepted. Any other id, or an id that could not be resolved, falls through to the fixed
        // fallback text.
        if (!TextUtils.isEmpty(resName) && (resName.startsWith(context.getPackageName()) || resName.startsWith
                ("android:"))) {
            // Decoration uses the resource id as its key with the flag true, so the same id always
            // gets the same decorator key.
            final String result = res.getString(resId);
            return LocalizationDecorator.INSTANCE.transform(resId, result, true);
        }

        return "Resource not found.";
    }

    /**
     * Gets string from string resources by name
     */
    @Deprecated
    public static String strByName(final String name, final String resName) {

        // The two parts are joined with no separator; for example, "lng_" and "title" look up a
        // string resource named "lng_title".
        final int id = getResourceID(name + resName);
        if (id != 0) {
            return strById(id);
        }

        // On a miss, only the second part is returned, not the joined name, and the miss is logged
        // at info level.
        Log.i("GetLang", "missing lang translation: " + name + " " + resName);
        return resName;
    }

    /**
     * Gets string resource id by its name
     */
    public static int getResourceID(final String name) {
        // Restricts the lookup to the "string" resource type; plurals use the private overload
        // directly.
        return getResourceID(name, "string");
    }

    private static int getResourceID(final String name, final String defType) {

        final Context context = App.getAppContext();

        // getIdentifier searches by name within this app's package and returns 0 when nothing
        // matches. Callers treat 0 as "not found".
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    public static String formatDatePeriod(final ProfilePeriodValue periodValue) {
        // Each bound that is present is passed through TimeUtils.getDateFromDateNoTime; a missing
        // bound stays null so the overload below can substitute a default.
        Date dateFrom = (periodValue.periodFrom != null) ? TimeUtils.getDateFromDateNoTime(periodValue.periodFrom) :
                null;
        Date dateTo = (periodValue.periodTo != null) ? TimeUtils.getDateFromDateNoTime(periodValue.periodTo) : null;
        return formatDatePeriod(dateFrom, dateTo, periodValue.type);
    }

    public static String formatDatePeriod(Date dateFrom, Date dateTo, PeriodType periodType) {
        // Only Custom periods show explicit dates. Every other type is mapped to its label
        // elsewhere, and the dates are ignored.
        if (periodType == PeriodType.Custom) {
            // If either bound is missing, both are replaced, which keeps the range consistent.
            // From and to come from TimeUtils.getYearBeginningOrEndDate on the current date, with
            // false for the start and true for the end.
            if ((dateFrom == null) || (dateTo == null)) {
                final Date nowDate = new Date();
                dateFrom = TimeUtils.getYearBeginningOrEndDate(nowDate, false);
                dateTo = TimeUtils.getYearBeginningOrEndDate(nowDate, true);
            }
            // The label is the enum constant's name, not a localized string, followed by both
            // dates formatted in the device's default time zone, e.g. "Custom (<from> - <to>)".
            return String.format("%s (%s - %s)", PeriodType.Custom.name(),
                    TimeUtils.getFormattedDate(dateFrom, TimeZone.getDefault()),
                    TimeUtils.getFormattedDate(dateTo, TimeZone.getDefault()));
        } else {
            return GetLangKt.getPeriodType(periodType);
        }
    }

    public static String getPeriodDirection(final PeriodDirection direction) {

        final int resId;
        final String name;

        // Switching on a null direction throws a NullPointerException before any case is checked.
        switch (direction) {
            case PeriodDirection_Next:
                resId = R.string.lng_ep_dynamic_direction_next;
                break;
            case PeriodDirection_This:
                resId = R.string.lng_ep_dynamic_direction_this;
                break;
            case PeriodDirection_Previous:
                resId = R.string.lng_ep_dynamic_direction_last;
                break;
            case PeriodDirection_After:
                resId = R.string.lng_ep_dynamic_direction_after;
                break;
            case PeriodDirection_Before:
                resId = R.string.lng_ep_dynamic_direction_before;
                break;
            default:
                Log.d("GetLang", "missing PeriodDirection: " + direction);
                return direction.name();
        }
        // The resolved text goes through strById, so it is already decorated before it is
        // capitalized.
        name = strById(resId);
        // Only the first character is upper-cased with the default locale; for example, "next"
        // becomes "Next". An empty resolved string would make substring(0, 1) throw.
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    public static String getDatePeriod(final DatePeriod period) {

        final int resId;

        switch (period) {
            case Period_Day:
                resId = R.string.lng_ep_dynamic_date_days_one;
                break;
            case Period_Week:
                resId = R.string.lng_ep_dynamic_date_weeks_one;
                break;
            case Period_Month:
                resId = R.string.lng_ep_dynamic_date_months_one;
                break;
            case Period_Quarter:
                resId = R.string.lng_ep_dynamic_date_quarters_one;
                break;
            case Period_Year:
                resId = R.string.lng_ep_dynamic_date_years_one;
                break;
            case Period_FinancialYear:
                resId = R.string.lng_ep_dynamic_date_financial_years_one;
                break;
            default:
                Log.d("GetLang", "missing DatePeriod: " + period);
                return period.name();
        }
        // Capitalized through StringUtilsKt.ucfirst; the direction mapper above does the same job
        // with substring instead.
        return StringUtilsKt.ucfirst(strById(resId));
    }

    public static String getRelativeDateValueText(DatePeriod datePeriod, PeriodDirection direction, int duration) {
        // Every direction except This includes the count. For example, direction Next, duration 3
        // and Period_Month give "<title> (<Next> 3 <Month>)", while This gives "<title> (<This>
        // <Month>)" and ignores duration.
        if (direction != PeriodDirection.PeriodDirection_This) {
            return String.format("%s (%s %s %s)", strById(R.string.lng_ep_dynamic_custom_title),
                    getPeriodDirection(direction), duration, getDatePeriod(datePeriod));
        } else {
            return String.format("%s (%s %s)", strById(R.string.lng_ep_dynamic_custom_title),
                    getPeriodDirection(direction), getDatePeriod(datePeriod));
        }
    }

    public static String getReminderStatus(final ReminderStatus status) {

        final int resId;

        // Each of the four listed reminder states has its own string; any other constant falls
        // back to its enum name.
        switch (status) {
            case NoReminder:
                resId = R.string.lng_reminder_noReminder;
                break;
            case Scheduled:
                resId = R.string.lng_reminder_scheduled;
                break;
            case Snoozed:
                resId = R.string.lng_reminder_snoozed;
                break;
            case Active:
                resId = R.string.lng_reminder_active;
                break;
            default:
                Log.d("GetLang", "missing reminder status: " + status);
                return status.name();
        }
        return strById(resId);
    }

    public static String getTaskStatus(final TaskStatusEnum status) {

        final int resId;

        // Covers five task states; a state added to the enum later would show its raw constant
        // name until a case is added here.
        switch (status) {
            case NotStarted:
                resId = R.string.lng_task_status_notStarted;
                break;
            case InProgress:
                resId = R.string.lng_task_status_inProgress;
                break;
            case Completed:
                resId = R.string.lng_task_status_completed;
                break;
            case Waiting:
                resId = R.string.lng_task_status_waiting;
                break;
            case Deferred:
                resId = R.string.lng_task_status_deferred;
                break;
            default:
                Log.d("GetLang", "missing task status: " + status);
                return status.name();
        }
        return strById(resId);
    }

    /**
     * Returns comparison symbols instead of localized words, so only the five ordering operators
     * are covered. Between, Contains, IsEmpty and the others reach the default branch and return
     * their enum names.
     */
    public static String getOpptyOperator(final Operator oppOperator) {

        final String str;

        switch (oppOperator) {
            case Is:
                str = "=";
                break;
            case Less:
                str = "<";
                break;
            case LessEqual:
                str = "<=";
                break;
            case More:
                str = ">";
                break;
            case MoreEqual:
                str = ">=";
                break;
            default:
                Log.d("GetLang", "missing Oppty Operator: " + oppOperator);
                return oppOperator.name();
        }
        return str;
    }

    /**
     * Maps each filter operator to a localized phrase; unlike the symbol variant above, this
     * covers the range, text, set, emptiness and relative operators as well.
     */
    public static String getOperator(final Operator operator) {

        final int resId;

        switch (operator) {
            case Is:
                resId = R.string.lng_profile_settings_is;
                break;
            case Less:
                resId = R.string.lng_profile_settings_less;
                break;
            case LessEqual:
                resId = R.string.lng_profile_settings_lessEqual;
                break;
            case More:
                resId = R.string.lng_profile_settings_more;
                break;
            case MoreEqual:
                resId = R.string.lng_profile_settings_moreEqual;
                break;
            case Between:
                resId = R.string.lng_profile_settings_between;
                break;
            case BetweenNot:
                resId = R.string.lng_profile_settings_betweenNot;
                break;
            case Contains:
                resId = R.string.lng_profile_settings_contains;
                break;
            case ContainsNot:
                resId = R.string.lng_profile_settings_containsNot;
                break;
            case Has:
                resId = R.string.lng_profile_settings_has;
                break;
            case HasNot:
                resId = R.string.lng_profile_settings_hasNot;
                break;
            case In:
                resId = R.string.lng_profile_settings_in;
                break;
            case InNot:
                resId = R.string.lng_profile_settings_inNot;
                break;
            case IsEmpty:
                resId = R.string.lng_profile_settings_isEmpty;
                break;
            case IsNot:
                resId = R.string.lng_profile_settings_isNot;
                break;
            case IsNotEmpty:
                resId = R.string.lng_profile_settings_isNotEmpty;
                break;
            case Nop:
                resId = R.string.lng_profile_settings_nop;
                break;
            case Relative:
                resId = R.string.lng_profile_settings_relative;
                break;
            case RelativeNot:
                resId = R.string.lng_profile_settings_relativeNot;
                break;
            default:
                Log.d("GetLang", "missing Operator: " + operator);
                return operator.name();
        }
        return GetLang.strById(resId);
    }

    /**
     * Uses exact class identity (==), so a subclass of any listed entity, or a null argument,
     * matches no branch and returns an empty string.
     */
    public static String getEntityType(final Class<? extends AbstractEntity> entityType) {

        if (entityType == Account.class) {
            return getProfileEntityType(ProfileEntityType.Account);
        } else if (entityType == Contact.class) {
            return getProfileEntityType(ProfileEntityType.Contact);
        } else if (entityType == Opportunity.class) {
            return getProfileEntityType(ProfileEntityType.Opportunity);
        } else if (entityType == Lead.class) {
            return getProfileEntityType(ProfileEntityType.Lead);
        } else if (entityType == Task.class) {
            return getProfileEntityType(ProfileEntityType.Task);
        } else if (entityType == Appointment.class) {
            return getProfileEntityType(ProfileEntityType.Appointment);
        } else if (entityType == Client.class) {
            return getProfileEntityType(ProfileEntityType.Client);
        } else if (entityType == Product.class) {
            return getProfileEntityType(ProfileEntityType.Product);
        } else {
            return "";
        }
    }

    /**
     * Uses the same exact-class matching as the singular variant, but resolves the plural labels;
     * an unmatched or null class gives an empty string.
     */
    public static String getEntityTypePlural(final Class<? extends AbstractEntity> entityType) {

        if (entityType == Account.class) {
            return getProfileEntityTypePlural(ProfileEntityType.Account);
        } else if (entityType == Contact.class) {
            return getProfileEntityTypePlural(ProfileEntityType.Contact);
        } else if (entityType == Opportunity.class) {
            return getProfileEntityTypePlural(ProfileEntityType.Opportunity);
        } else if (entityType == Lead.class) {
            return getProfileEntityTypePlural(ProfileEntityType.Lead);
        } else if (entityType == Task.class) {
            return getProfileEntityTypePlural(ProfileEntityType.Task);
        } else if (entityType == Appointment.class) {
            return getProfileEntityTypePlural(ProfileEntityType.Appointment);
        } else if (entityType == Client.class) {
            return getProfileEntityTypePlural(ProfileEntityType.Client);
        } else if (entityType == Product.class) {
            return getProfileEntityTypePlural(ProfileEntityType.Product);
        } else {
            return "";
        }
    }

    /**
     * Several constants share labels: ActivityComment, Memo, MemoComment and MessageAbstract all
     * use the message plural. LeadOpptyAbstract and Unknown reuse the filter labels. Timeframe has
     * no case here, so it returns its enum name.
     */
    public static String getProfileEntityTypePlural(ProfileEntityType profileEntityType) {
        final int resId;
        switch (profileEntityType) {
            case Account:
                resId = R.string.lng_entity_plural_Account_other;
                break;
            case ActivityAbstract:
                resId = R.string.lng_entity_plural_Activity_other;
                break;
            case Appointment:
                resId = R.string.lng_entity_plural_Appointment_other;
                break;
            case CloudObject:
                resId = R.string.lng_entity_plural_Document_other;
                break;
            case Comment:
                resId = R.string.lng_entity_plural_MessageComment_other;
                break;
            case Contact:
                resId = R.string.lng_entity_plural_Contact_other;
                break;
            case Email:
                resId = R.string.lng_entity_plural_Email_other;
                break;
            case Lead:
                resId = R.string.lng_entity_plural_Lead_other;
                break;
            case LeadOpptyAbstract:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_LeadOpptyAbstract;
                break;
            case MessageAbstract:
                resId = R.string.lng_entity_plural_Message_other;
                break;
            // The three types fall through to one shared resource, so they cannot be told apart in
            // plural form.
            case ActivityComment:
            case Memo:
            case MemoComment:
                resId = R.string.lng_entity_plural_Message_other;
                break;
            case Note:
                resId = R.string.lng_entity_plural_Note_other;
                break;
            case Opportunity:
                resId = R.string.lng_entity_plural_Opportunity_other;
                break;
            case Product:
                resId = R.string.lng_entity_plural_Product_other;
                break;
            case Task:
                resId = R.string.lng_entity_plural_Task_other;
                break;
            case Unknown:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Unknown;
                break;
            case Client:
                resId = R.string.lng_entity_plural_client_other;
                break;
            default:
                Log.d("GetLang", "missing task status: " + profileEntityType);
                return profileEntityType.name();
        }
        // Resolved through strById, so a plural label is decorated the same way as any plain
        // string.
        return strById(resId);
    }

    /**
     * Singular labels mostly come from the filter entity-type strings, but CloudObject and Client
     * use the "_one" forms of their plural resources. Unlike the plural variant, this one maps
     * Timeframe.
     */
    public static String getProfileEntityType(ProfileEntityType profileEntityType) {
        final int resId;
        switch (profileEntityType) {
            case Account:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Account;
                break;
            case ActivityAbstract:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_ActivityAbstract;
                break;
            case Appointment:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Appointment;
                break;
            case CloudObject:
                resId = R.string.lng_entity_plural_Document_one;
                break;
            case Comment:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Comment;
                break;
            case Contact:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Contact;
                break;
            case Email:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Email;
                break;
            case Lead:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Lead;
                break;
            case LeadOpptyAbstract:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_LeadOpptyAbstract;
                break;
            case MessageAbstract:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_MessageAbstract;
                break;
            case Memo:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Message;
                break;
            case Note:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Note;
                break;
            case Opportunity:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Opportunity;
                break;
            case Product:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Product;
                break;
            case Task:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Task;
                break;
            case Unknown:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Unknown;
                break;
            case Client:
                resId = R.string.lng_entity_plural_client_one;
                break;
            // Both comment types share the message label with Memo, so in this view they read the
            // same as a memo.
            case ActivityComment:
            case MemoComment:
                resId = R.string.lng_profile_filter_entity_type_ProfileEntity_Message;
                break;
            case Timeframe:
                resId = R.string.lng_timeframe;
                break;
            default:
                Log.d("GetLang", "missing task status: " + profileEntityType);
                return profileEntityType.name();
        }
        // The switch assigns resId on every path that does not return early, so the lookup always
        // gets a mapped id.
        return strById(resId);
    }

    private static void printStackTrace() {
    }
}
