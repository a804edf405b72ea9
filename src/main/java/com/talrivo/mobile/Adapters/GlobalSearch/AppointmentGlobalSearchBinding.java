/*
 * Gives appointment rows a secondary line from the viewed date or, failing that, from the
 * start-to-end time range.
 */
package com.talrivo.mobile.Adapters.GlobalSearch;

import android.text.TextUtils;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.mobile.Utils.TimeUtils;

public class AppointmentGlobalSearchBinding extends ActivityGlobalSearchBinding<Appointment>
{
    @Override
    public String getSecondaryValue() {
        String result = super.getSecondaryValue();

        if (TextUtils.isEmpty(result) && getEntity() != null)
        {
            // Reached only when no viewed date is set and an entity is present.
            return TimeUtils.getFormattedFromTo(getEntity().getStartDate(), getEntity().getEndDate());
        }

        return result;
    }
}
