// Stand-in for com.borax12.materialdaterangepicker.date.DatePickerDialog (MaterialDateRangePicker): a
// plain dialog with a start and an end date picker that reports both dates when confirmed. Months
// count from 0, as in Calendar.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener callback;

    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        return newInstance(callback, year, monthOfYear, dayOfMonth, year, monthOfYear, dayOfMonth);
    }

    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth,
            int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callback = callback;
        Bundle args = new Bundle();
        args.putIntArray("dates", new int[]{year, monthOfYear, dayOfMonth, yearEnd, monthOfYearEnd, dayOfMonthEnd});
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Unlike the library's tabbed material view, this shows two framework date pickers, start
     * above end, in a scrolling alert dialog; Cancel reports nothing.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int[] dates = getArguments().getIntArray("dates");
        DatePicker start = new DatePicker(getActivity());
        DatePicker end = new DatePicker(getActivity());
        start.updateDate(dates[0], dates[1], dates[2]);
        end.updateDate(dates[3], dates[4], dates[5]);
        LinearLayout pickers = new LinearLayout(getActivity());
        pickers.setOrientation(LinearLayout.VERTICAL);
        pickers.addView(start);
        pickers.addView(end);
        ScrollView content = new ScrollView(getActivity());
        content.addView(pickers);
        return new AlertDialog.Builder(getActivity())
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (callback != null) {
                        callback.onDateSet(this, start.getYear(), start.getMonth(), start.getDayOfMonth(),
                                end.getYear(), end.getMonth(), end.getDayOfMonth());
                    }
                })
                .create();
    }
}
