package com.talrivo.mobile.Elements.Forms;

import java.util.Date;
import java.util.TimeZone;

/**
 * Implement this to create element that provides date value.
 */
public interface DateFormElement extends FormElement {
    /**
     * Time zone applied when the date is shown and read back.
     */
    void setTimeZone(TimeZone timeZone);

    /**
     * Set date value to show. Null to clear.
     */
    void setValue(Date date);

    /**
     * Get current date value for saving etc.
     */
    Date getDateValue();
}
