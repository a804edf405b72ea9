/*
 * Adds to the VoyagerSettings period type and count the list of ContactVoyagerPart sections that
 * ContactVoyager exposes through getSettings and setSettings.
 */
package com.talrivo.libpipeliner.services.domain.voyager.contact;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerSettings;
import com.talrivo.libpipeliner.util.date.PeriodType;

import java.util.List;

public class ContactVoyagerSettings extends VoyagerSettings {
    public List<ContactVoyagerPart> parts;

    /**
     * The parts list is stored by reference, not copied.
     */
    public ContactVoyagerSettings(PeriodType periodType, int periodCount, List<ContactVoyagerPart> parts) {
        super(periodType, periodCount);
        this.parts = parts;
    }
}
