/*
 * Date fill strategy that reads its value from the get closure and writes the element's date
 * through the set closure. It can also apply a time zone to the element before filling.
 */
package com.talrivo.mobile.Elements.Forms.Strategies.FillStrategies

import com.talrivo.mobile.Elements.Forms.DateFormElement

import java.util.Date
import java.util.TimeZone

class ClosureDateFillStrategy(private val get: () -> Date?, private val set: (Date?) -> Unit, private val timeZone: TimeZone? = null): DateFillStrategy() {

    override fun onElementValueChange() {
        val date = (element as DateFormElement).getDateValue()
        set(date)
    }

    override fun getDateValue(): Date? {
        return get()
    }

    override fun fillElementValue() {
        // Applied before super.fillElementValue. A null timeZone leaves the element's zone as it
        // was.
        timeZone?.let {
            (element as DateFormElement).setTimeZone(it)
        }
        super.fillElementValue()
    }
}
