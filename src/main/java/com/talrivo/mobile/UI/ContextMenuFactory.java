/*
 * Builds cancelable AlertDialogs that list strings and have a cancel button, all using the same
 * item layout; callers must show the dialogs themselves. Contact dialogs pass the chosen string
 * and the entity to BaseActivity.callAndLog. MenuType dialogs hand the chosen value to
 * IntentActionHelper for email or SMS, and the plain variant forwards the click to a caller's
 * listener. For two-line items, both lines are shown joined by a newline, but only the second
 * line's text is acted on.
 */
package com.talrivo.mobile.UI;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.mobile.Activities.BaseActivity;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.IntentActionHelper;
import com.talrivo.mobile.Utils.Utility;

import java.util.List;

public final class ContextMenuFactory {

    /**
     * Each kind carries the string resource used as the dialog title; the click handler also
     * switches on it to pick email or SMS.
     */
    public enum MenuType {
        Emails(R.string.lng_detail_emails),
        Sms(R.string.lng_context_menu_sms);

        private final int resId;

        MenuType(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    /**
     * The click position indexes straight into items, so the adapter and the array must stay the
     * same length.
     */
    private static AlertDialog createContactsInstance(final BaseActivity activity, final AbstractEntity entity,
                                                      final String[] items) {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter(activity, R.layout.simple_list_item_custom, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(GetLang.strById(R.string.lng_entity_plural_Contact_other)).setCancelable(true)
                .setNegativeButton(android.R.string.cancel, null)
                .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        activity.callAndLog(items[position], entity);
                    }
                });
        return builder.create();
    }

    public static AlertDialog createContactsInstance(final BaseActivity activity, final AbstractEntity entity, final List<String> items) {
        // toArray fills the sized array; an empty list gives an empty dialog list.
        String[] phones = new String[items.size()];
        phones = items.toArray(phones);

        return createContactsInstance(activity, entity, phones);
    }

    public static AlertDialog createInstanceTwoLines(Activity activity, MenuType menuType,
                                                     List<SpannableTwoLineString> items, AbstractEntity sender) {
        return createInstance(activity, menuType, getTwoLinesAdapter(activity, items), sender);
    }

    /**
     * Adapter that overrides only the row text, keeping the inflated row view.
     */
    private static ArrayAdapter<SpannableTwoLineString> getTwoLinesAdapter(
            final Activity activity, final List<SpannableTwoLineString> items) {
        return new ArrayAdapter<SpannableTwoLineString>(activity, R.layout.simple_list_item_custom, items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // The row view must be a TextView; with items first "Mobile" and second "12345" it
                // shows "Mobile" above "12345".
                TextView secondLine = (TextView) v;
                SpannableTwoLineString info = items.get(position);
                secondLine.setText(TextUtils.concat(info.getFirstLine(), "\n", info.getSecondLine()));
                return v;
            }
        };
    }

    public static AlertDialog createInstanceTwoLines(BaseActivity activity,
                                                     final AbstractEntity entity, final List<SpannableTwoLineString> items) {
        final ArrayAdapter<SpannableTwoLineString> arrayAdapter = getTwoLinesAdapter(activity, items);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(GetLang.strById(R.string.lng_entity_plural_Contact_other)).setCancelable(true)
                .setNegativeButton(android.R.string.cancel, null)
                .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        // The second line is turned into a plain string, dropping its spans,
                        // before being passed on.
                        activity.callAndLog(items.get(position).getSecondLine().toString(), entity);
                    }
                });
        return builder.create();
    }

    public static AlertDialog createInstance(Context activity, MenuType menuType, String[] items, AbstractEntity entity) {
        return createInstance(activity, menuType, new ArrayAdapter<>(activity, R.layout.simple_list_item_custom, items), entity);
    }

    /**
     * Takes a raw title resource id; a null listener is accepted.
     */
    public static AlertDialog createInstance(Context activity, int titleResId, String[] items,
                                             final DialogInterface.OnClickListener onClickListener) {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, R.layout.simple_list_item_custom, items);
        return createInstance(activity, titleResId, arrayAdapter, onClickListener);
    }

    private static AlertDialog createInstance(Context context, int titleResId, ArrayAdapter<String> items,
                                              final DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleResId).setCancelable(true)
                .setNegativeButton(android.R.string.cancel, null)
                .setAdapter(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        // With no listener, a click does nothing beyond the dialog's own handling.
                        if (onClickListener != null) {
                            onClickListener.onClick(dialog, position);
                        }
                    }
                });
        return builder.create();
    }

    /**
     * Clicks act only on String or SpannableTwoLineString items; items of any other type are
     * ignored.
     */
    private static <T> AlertDialog createInstance(final Context activity, final MenuType menuType, final ArrayAdapter<T> items,
                                                  AbstractEntity entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(menuType.getResId()).setCancelable(true)
                .setNegativeButton(android.R.string.cancel, null)
                .setAdapter(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        final boolean isTwoLines = items.getItem(position) instanceof SpannableTwoLineString;
                        if (isTwoLines || items.getItem(position) instanceof String) {
                            // A two-line item gives its second line, so ("Work", "12345") with Sms
                            // sends "12345".
                            final String data = isTwoLines ?
                                    ((SpannableTwoLineString) items.getItem(position)).getSecondLine().toString() :
                                    (String) items.getItem(position);
                            switch (menuType) {
                                case Emails:
                                    // The context is passed through Utility.scanForContextActivity
                                    // before the intent helper is called.
                                    IntentActionHelper.intentActionEmail(Utility.scanForContextActivity(activity), data);
                                    break;
                                case Sms:
                                    IntentActionHelper.intentActionSms(Utility.scanForContextActivity(activity), data);
                                    break;
                            }
                        }
                    }
                });
        return builder.create();
    }

    /**
     * Pairs a label with a value for two-line rows; neither part is checked for null.
     */
    public static class SpannableTwoLineString {

        SpannableString firstLine;
        SpannableString secondLine;

        public SpannableTwoLineString(SpannableString firstLine, SpannableString secondLine) {
            this.firstLine = firstLine;
            this.secondLine = secondLine;
        }

        public SpannableString getFirstLine() {
            return firstLine;
        }

        public SpannableString getSecondLine() {
            return secondLine;
        }
    }

}
