/*
 * Java handle to a native calendar analysis object: getData fills a CalendarVoyagerResult for a
 * Profile, and getSettings and setSettings read and replace its CalendarVoyagerSettings.
 */
package com.talrivo.libpipeliner.services.domain.voyager.calendar;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.entity.Profile;
import com.talrivo.libpipeliner.services.domain.voyager.Voyager;

public class CalendarVoyager extends CppBackedClass implements Voyager {
    /**
     * The protected constructor only passes the native address to CppBackedClass, so instances are
     * created within this package or by subclasses.
     */
    protected CalendarVoyager(long address) {
        super(address);
    }

    //region Native methods
    public native CalendarVoyagerResult getData(Profile profile);

    public native CalendarVoyagerSettings getSettings();

    public native void setSettings(CalendarVoyagerSettings settings);
    //endregion
}
