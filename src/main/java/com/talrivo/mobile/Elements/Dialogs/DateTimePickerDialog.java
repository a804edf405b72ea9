/*
 * A date-and-time picker element that holds its own DatePicker and TimePicker and shows itself
 * inside an AlertDialog with OK, Cancel and Clear buttons. The dialog is created once in
 * initializeElements with this element as its content. The picker lookups also happen there, so it
 * must run before setDateTime, showDateOnly, showTimeOnly or showDialogs. A single Calendar holds
 * the confirmed value: setDateTime loads it into the pickers, OK replaces it with the pickers'
 * values, and Cancel and Clear hand it to the listener unchanged. Picker movements are forwarded
 * to the OnChangeListener as they happen. An optional TimeZone is applied to the calendar, to new
 * calendars and to both formatters.
 */
package com.talrivo.mobile.Elements.Dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.talrivo.mobile.Elements.BaseElement;
import com.talrivo.mobile.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimePickerDialog extends BaseElement 
implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    private AlertDialog dialog;
    /**
     * The confirmed value. getCalendar or getDateTime create it lazily at the current time, and
     * setDateTime and the OK button replace it.
     */
    private Calendar calendar;

    /**
     * Set by showDateOnly/showTimeOnly or by the declared attributes; both flags decide what
     * getDateTimeInString formats.
     */
    private boolean showTime;
    private boolean showDate;

    private boolean isClearButtonVisible;

    private TimePicker timePicker;
    private DatePicker datePicker;

    private DateTimePickerDialog.OnChangeListener listener = null;

    /**
     * Locale-dependent formats taken from the context; setTimeZone retargets them.
     */
    private DateFormat dateFormat;
    private DateFormat timeFormat;

    private TimeZone timeZone;

    public DateTimePickerDialog(Context context, AttributeSet attrs){
        super(context, attrs);

        dateFormat = android.text.format.DateFormat.getDateFormat( context );
        timeFormat = android.text.format.DateFormat.getTimeFormat( context );
    }

    
    /**
     * Stores the zone for calendars made later and applies it now to the existing calendar
     * (creating one if needed) and to both formatters. That keeps formatted strings and picker
     * values in the same zone.
     */
    public void setTimeZone(TimeZone timeZone){
    	this.timeZone = timeZone;

    	getCalendar().setTimeZone( timeZone );
    	dateFormat.setTimeZone( timeZone );
    	timeFormat.setTimeZone( timeZone );
    }
    
    /**
     * The current time, in timeZone when one is set and otherwise in the default zone.
     */
    private Calendar getCalendarInstance(){
    	Calendar result = Calendar.getInstance();
    	if ( timeZone != null ){
    		result.setTimeZone( timeZone );
    	}
    	return result;
    }
    
    @Override
    public int[] getViewResources() {
        return new int[]{ R.layout.element_datetime };
    }

    @Override
    public void initializeElements() {
        super.initializeElements();

        datePicker = (DatePicker) findViewById(R.id.datePicker);
        timePicker = (TimePicker) findViewById(R.id.timePicker);

        // On the first run dialog is still null here, so this only stores the flag; showDialogs
        // applies it once the button exists.
        setIsClearButtonVisible( true );
        if ( dialog == null ) {
            // Created only once, so repeated initialization keeps the same dialog and its button
            // listeners.
            dialog = getBuilderDialog().create();
            dialog.setView(this);
        }
    }

    @Override
    public void setDeclaredAttributes() {
        super.setDeclaredAttributes();

        TypedArray a = getTypedArrayByStyleable(R.styleable.DateTimePicker);

        try {
            // Both flags default to false; with neither set, getDateTimeInString returns null.
            showTime = a.getBoolean(R.styleable.DateTimePicker_showTimeOnly, false);
            showDate = a.getBoolean(R.styleable.DateTimePicker_showDateOnly, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * The date format wins if both flags are set, and the result is null when neither is.
     */
    public String getDateTimeInString() {
        Date dateTime = getDateTime();
        if ( showDate )
            return dateFormat.format( dateTime );

        if ( showTime)
            return timeFormat.format( dateTime );

        return null;
    }

    public Date getDateTime() {
        if (calendar == null){
            calendar = getCalendarInstance();
        }
        return new Date ( calendar.getTimeInMillis() );
    }

    public Calendar getCalendar() {
        if (calendar == null){
            calendar = getCalendarInstance();
        }
        return calendar;
    }

    /**
     * Replaces the calendar with a fresh instance in the current zone before loading the date, so
     * no field of an earlier calendar carries over. It then pushes the value into the pickers.
     */
    public void setDateTime(Date dateTime) {
    	calendar = getCalendarInstance();
        calendar.setTime(dateTime);
        setDateTime( calendar );
    }

    @SuppressWarnings("deprecation")
    private void setDateTime(Calendar calendar){
        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                this);

        // The 12- or 24-hour display follows the device setting, while values are always set as
        // HOUR_OF_DAY from 0 to 23.
        timePicker.setIs24HourView( android.text.format.DateFormat.is24HourFormat( getContext() ));

        // setHour/setMinute exist from API 23; older versions use the deprecated setters.
        if (android.os.Build.VERSION.SDK_INT >= 23){
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        }else{
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        }
        // Attached after the values are set, so on the first call the initial values are not
        // reported to the listener.
        timePicker.setOnTimeChangedListener(this);
    }
    
    private AlertDialog.Builder getBuilderDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable( true );

        builder.setPositiveButton(
        		getContext().getResources().getText( android.R.string.ok ),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only OK changes the stored calendar, and the listener receives the new
                        // one.
                        calendar = getNewCalendar();
                        if ( listener != null )
                        	listener.onDateTimeConfirm( calendar );
                    }
        });
        builder.setNegativeButton(getContext().getResources().getText( android.R.string.cancel ),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel and Clear pass the stored calendar, not what the pickers
                        // currently show.
                        if ( listener != null )
                        	listener.onDateTimeCancel( calendar );
                    }
        });
        builder.setNeutralButton(getContext().getResources().getText( R.string.lng_Clear ),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ( listener != null )
                        	listener.onDateTimeClear( calendar );
                    }
                });
        return builder;
    }

    private void onDatePickerChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth){
        if ( listener != null )
            listener.onDateChanged(this, year, monthOfYear, dayOfMonth);
    }

    private void onTimePickerChanged(TimePicker view, int hourOfDay, int minute){
        if ( listener != null )
            listener.onTimeChanged(this, hourOfDay, minute);
    }

    @SuppressWarnings("deprecation")
    private Calendar getNewCalendar() {
        Calendar result = getCalendarInstance();

        result.set(Calendar.YEAR, datePicker.getYear());
        result.set(Calendar.MONTH, datePicker.getMonth());
        result.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());

        if (android.os.Build.VERSION.SDK_INT >= 23){
            result.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            result.set(Calendar.MINUTE, timePicker.getMinute());
        }else {
            result.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            result.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        }
        return result;
    }

    /**
     * Needs the pickers found in initializeElements. It hides the time picker and makes
     * getDateTimeInString format the date.
     */
    public void showDateOnly() {
	this.showDate = true;
	this.showTime = false;
	timePicker.setVisibility( View.GONE );
	datePicker.setVisibility( View.VISIBLE );
    }

    public void showTimeOnly() {
	this.showDate = false;
	this.showTime = true;
	timePicker.setVisibility( View.VISIBLE );
	datePicker.setVisibility( View.GONE );
    }
    
    
    /**
     * Does nothing while the dialog is already showing. The clear button is set up after show()
     * because getButton can return null before then.
     */
    public void showDialogs(){
        if (dialog.isShowing()) return;

        dialog.show();
        setupClearButton();
    }

    public void setIsClearButtonVisible(boolean visibility) {
        this.isClearButtonVisible = visibility;
        setupClearButton();
    }
    
    /**
     * Does nothing when the dialog or its neutral button does not exist yet.
     */
    private void setupClearButton() {
        if (dialog != null) {
            Button button = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            if (button != null) {
                button.setVisibility(isClearButtonVisible ? View.VISIBLE : View.GONE);
            }
        }
    }
    
    public boolean isClearButtonVisible() {
        return isClearButtonVisible;
    }
    
    @Override
    public void onDateChanged(DatePicker picker, int year, int monthOfYear, int dayOfMonth){
        onDatePickerChanged(picker, year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onTimeChanged(TimePicker picker, int hourOfDay, int minute){
        onTimePickerChanged(picker, hourOfDay, minute);
    }
    
    
    /**
     * onDateChanged and onTimeChanged fire as the pickers move; the other three fire from the
     * dialog buttons, with the calendar each button passes.
     */
    public interface OnChangeListener {
        void onDateChanged(DateTimePickerDialog dateTimePicker, int year, int monthOfYear, int dayOfMonth);
        void onTimeChanged(DateTimePickerDialog dateTimePicker, int hourOfDay, int minute);
        void onDateTimeConfirm(Calendar calendar);
        void onDateTimeCancel(Calendar calendar);
        void onDateTimeClear(Calendar calendar);
    }
    
    public void setOnChangeListener(DateTimePickerDialog.OnChangeListener listener) {
        this.listener = listener;
    }
    
}
