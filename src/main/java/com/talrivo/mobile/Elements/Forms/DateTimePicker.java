/*
 * A form input that picks a date and then a time through two separate dialogs. Tapping the
 * non-typable text field opens the date dialog. Confirming it opens the time dialog and redraws
 * the text. Confirming the time clears error mode, raises the change event and notifies the
 * confirm listener. The value is rebuilt from the date fields of one dialog and the time fields of
 * the other. Dialog listeners and the text watcher are attached only by setIsEditable(true), so
 * the dialogs change nothing until that is called. Subclasses reshape behaviour through showFirst,
 * showSecond, getDateInternal and getEmptyStringValue.
 */
package com.talrivo.mobile.Elements.Forms;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talrivo.mobile.Elements.Dialogs.DateTimePickerDialog;
import com.talrivo.mobile.Elements.Forms.Inputs.EnhancedInput;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimePicker extends EnhancedInput implements DateFormElement {

    /**
     * The date-only and time-only dialogs. They are created in initDateDialogs, so they are null
     * until initializeElements runs.
     */
    protected DateTimePickerDialog datePickerDialog;
    protected DateTimePickerDialog timePickerDialog;
    protected OnDateConfirmListener listener;
    protected OnDeleteButtonClickListener deleteListener;
    /**
     * Set on touch and reset once used, so that only focus that follows a touch opens the dialog.
     */
    private boolean touched;

    @Override
    public void setTimeZone(TimeZone timeZone) {
        datePickerDialog.setTimeZone(timeZone);
        timePickerDialog.setTimeZone(timeZone);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeElements() {
        super.initializeElements();
        initDateDialogs();
        // Must come after initDateDialogs because it configures both dialogs. The value comes from
        // the overridable isClearButtonVisible.
        setIsClearButtonVisible(isClearButtonVisible());
        // With focus and key listener removed, the keyboard cannot be used and the value changes
        // only through the dialogs.
        editTextInput.setFocusable(false);
    }

    protected void initDateDialogs() {
        datePickerDialog = new DateTimePickerDialog(getContext(), attrs);
        datePickerDialog.showDateOnly();

        timePickerDialog = new DateTimePickerDialog(getContext(), attrs);
        timePickerDialog.showTimeOnly();
    }

    @Override
    public void initializeElementsListeners() {
        editTextInput.setKeyListener(null);
        editTextInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touched = true;
                // Returning false lets the touch carry on to normal focus and click handling.
                return false;
            }
        });
        editTextInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus that did not come from a touch does not open the dialog.
                if (hasFocus && touched) {
                    showFirst();
                    touched = false;
                }
            }
        });

        editTextInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextClickHandler();
                touched = false;
            }
        });
    }

    public void editTextClickHandler() {
        showFirst();
    }

    @Override
    protected void deleteButtonClickHandler() {
        // Clearing sets the text value to null, redraws, raises the change event and then notifies
        // the delete listener, in that order.
        inputTextValue = null;
        setupTextField();
        raiseOnElementValueChange();
        if (deleteListener != null) {
            deleteListener.onDelete();
        }
    }

    @Override
    protected void showKeyboardOnFocusChange(View v) {
        //Do nothing
    }

    public void setIsClearButtonVisible(boolean isVisible) {
        datePickerDialog.setIsClearButtonVisible(isVisible);
        timePickerDialog.setIsClearButtonVisible(isVisible);
        setShowDeleteButton(isVisible);
    }

    protected void setOnChangeListener() {
        datePickerDialog.setOnChangeListener(new DateTimePickerDialog.OnChangeListener() {
            @Override
            public void onDateChanged(DateTimePickerDialog picker, int year, int month, int dayOfMonth) {
            }

            @Override
            public void onTimeChanged(DateTimePickerDialog picker, int hour, int minute) {
            }

            @Override
            public void onDateTimeCancel(Calendar calendar) {
            }

            @Override
            public void onDateTimeConfirm(Calendar calendar) {
                // The time dialog opens and the text is redrawn with the new date and the time
                // dialog's current time.
                showSecond();
                refreshDate();
            }

            @Override
            public void onDateTimeClear(Calendar calendar) {
                deleteButtonClickHandler();
            }
        });
        timePickerDialog.setOnChangeListener(new DateTimePickerDialog.OnChangeListener() {
            @Override
            public void onDateChanged(DateTimePickerDialog picker, int year, int month, int dayOfMonth) {
            }

            @Override
            public void onTimeChanged(DateTimePickerDialog picker, int hour, int minute) {
            }

            @Override
            public void onDateTimeCancel(Calendar calendar) {
                // Cancelling the time step still raises a change, because the date confirmation
                // has already put a new date into the text.
                raiseOnElementValueChange();
            }

            @Override
            public void onDateTimeConfirm(Calendar calendar) {
                onDateTimeConfirmed();
            }

            @Override
            public void onDateTimeClear(Calendar calendar) {
                deleteButtonClickHandler();
            }
        });
    }

    /**
     * The text is redrawn before the change event so listeners read the new value.
     */
    protected void onDateTimeConfirmed() {
        refreshDate();
        if (errorModeOn) {
            setToDefaultMode();
        }
        raiseOnElementValueChange();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void show() {
        showFirst();
    }

    protected void showFirst() {
        datePickerDialog.showDialogs();
    }

    protected void showSecond() {
        timePickerDialog.showDialogs();
    }

    public Date getDateTime() {
        if (TextUtils.isEmpty(editTextInput.getText())) {
            return null;
        }
        return getDateTimeFromPickers();
    }

    protected Date getDateTimeFromPickers() {
        Calendar dateSelected = datePickerDialog.getCalendar();
        Calendar timeSelected = timePickerDialog.getCalendar();
        // Uses the date dialog's time zone. For example, a chosen day plus 14:30 from the time
        // dialog gives that day at 14:30:00.000, because seconds and milliseconds are zeroed.
        Calendar calendarResult = Calendar.getInstance(dateSelected.getTimeZone());
        calendarResult.set(Calendar.YEAR, dateSelected.get(Calendar.YEAR));
        calendarResult.set(Calendar.MONTH, dateSelected.get(Calendar.MONTH));
        calendarResult.set(Calendar.DATE, dateSelected.get(Calendar.DATE));
        calendarResult.set(Calendar.HOUR_OF_DAY, timeSelected.get(Calendar.HOUR_OF_DAY));
        calendarResult.set(Calendar.MINUTE, timeSelected.get(Calendar.MINUTE));
        calendarResult.set(Calendar.SECOND, 0);
        calendarResult.set(Calendar.MILLISECOND, 0);

        return new Date(calendarResult.getTimeInMillis());
    }

    public void setDateTime(Date date) {
        Date time = date;
        if (date == null) {
            // With null, both dialogs are set to the current time so they open on now, but the
            // text is set to the empty value, so getDateTime returns null.
            time = Calendar.getInstance().getTime();
        }
        datePickerDialog.setDateTime(time);
        timePickerDialog.setDateTime(time);
        if (date == null) {
            inputTextValue = getEmptyStringValue();
            setupTextField();
        } else {
            refreshDate();
        }
    }

    protected void refreshDate() {
        inputTextValue = getDateInternal();
        setupTextField();
    }

    protected String getDateInternal() {
        // Text is the date string and the time string joined by one space.
        return String.format("%s %s", datePickerDialog.getDateTimeInString(), timePickerDialog.getDateTimeInString());
    }

    protected String getEmptyStringValue() {
        return "";
    }

    @Override
    public void setIsEditable(boolean val) {
        super.setIsEditable(val);
        // When read-only, the dialog listeners are detached so confirmations cannot change the
        // value, and the icon-refresh watcher is removed as well.
        if (!val) {
            datePickerDialog.setOnChangeListener(null);
            timePickerDialog.setOnChangeListener(null);
            editTextInput.removeTextChangedListener(textWatcherListener);
        } else {
            setOnChangeListener();
            editTextInput.addTextChangedListener(textWatcherListener);
        }
    }

    private TextWatcher textWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Redraws the second icon to match the new text.
            setupSecondIcon();
        }
    };

    @Override
    public void setValue(Date dateTime) {
        setDateTime(dateTime);
    }

    @Override
    public Date getDateValue() {
        return getDateTime();
    }

    /**
     * Subclasses can override this to hide the clear button in both dialogs and on the field.
     */
    protected boolean isClearButtonVisible() {
        return true;
    }

    public void setOnDateConfirmListener(OnDateConfirmListener listener) {
        this.listener = listener;
    }

    public void setOnOnDeleteButtonClickListener(OnDeleteButtonClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDateConfirmListener {
        void onConfirm();
    }

    public interface OnDeleteButtonClickListener {
        void onDelete();
    }
}
