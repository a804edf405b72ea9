/*
 * Exposes date calculations that run in native code, through a CppBackedClass wrapper whose only
 * constructor is protected and takes the native instance pointer. Each method is a JNI call
 * returning a java.util.Date. The Date and DateTime variants come in pairs for most periods. The
 * two calculate methods take the settings from a DateDefaultValue instead of a fixed period.
 */
package com.talrivo.libpipeliner.util.date;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.metadata.field.DateDefaultValue;

import java.util.Date;

public class DateCalculator extends CppBackedClass {
    protected DateCalculator(long cppInstancePtr) {
        super(cppInstancePtr);
    }

    public native Date relativeUserDefDate ();
    public native Date relativeUserDefDateTime ();
    public native Date endOfTodayDate();
    public native Date endOfCurrentMonthDate();
    public native Date endOfCurrentMonthDateTime();
    public native Date endOfCurrentQuarterDate();
    public native Date endOfCurrentQuarterDateTime();
    public native Date endOfCurrentYearDate();
    public native Date endOfCurrentYearDateTime();
    public native Date calculateDate (DateDefaultValue dateDefaultValue);
    public native Date calculateDateTime (DateDefaultValue dateDefaultValue);
}
