/*
 * Adds to the VoyagerSettings period type and count the list of CalendarVoyagerPart sections that
 * CalendarVoyager exposes through getSettings and setSettings.
 */
package com.talrivo.libpipeliner.services.domain.voyager.calendar;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerSettings;
import com.talrivo.libpipeliner.util.date.PeriodType;

import java.util.List;

public class CalendarVoyagerSettings extends VoyagerSettings {
    public List<CalendarVoyagerPart> parts;

    /**
     * The parts list is stored by reference, not copied.
     */
    public CalendarVoyagerSettings(PeriodType periodType, int periodCount, List<CalendarVoyagerPart> parts) {
        super(periodType, periodCount);
        this.parts = parts;
    }
}
