/*
 * Builds two display lines describing an appointment's time span from the model's entity data.
 * loadModelData computes both lines once, using the dates of an optional virtual appointment
 * context in place of the appointment's own. getLine1 and getLine2 return the stored results,
 * which stay null until loadModelData has run.
 */
package com.talrivo.mobile.Elements.Details.Overview;

import android.content.Context;

import com.talrivo.libpipeliner.entity.Appointment;
import com.talrivo.mobile.DataModels.EntityDetail.EntityModelBase;
import com.talrivo.mobile.DataModels.Preview.Calendar.VirtualCalendarAgendaEventItem;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.GeneralInfoWithIconStrategy;
import com.talrivo.mobile.Elements.Details.Overview.Strategies.OverviewElementStrategy;
import com.talrivo.mobile.Utils.TimeUtils;

import java.util.Date;
import java.util.TimeZone;

public class AppointmentInfoStrategy  extends OverviewElementStrategy<EntityModelBase> implements GeneralInfoWithIconStrategy {

    private String line1;
    private String line2;
    private boolean isOneDayAppointment;


    //When set, its dates replace the appointment's own dates.
    private VirtualCalendarAgendaEventItem.VirtualAppoContext virtAppoContext = null;


    public AppointmentInfoStrategy(Context context, EntityModelBase model, VirtualCalendarAgendaEventItem.VirtualAppoContext virtAppoContext) {
        this(context, model);
        this.virtAppoContext = virtAppoContext;
    }


    public AppointmentInfoStrategy(Context context, EntityModelBase model) {
        super(context, model);
    }

    @Override
    public void loadModelData() {
        super.loadModelData();

        // The model's entity data must be an Appointment, or the cast throws.
        Appointment appointment = (Appointment) getModel().getEntityData();
        Date startDate = appointment.getStartDate();
        Date endDate = appointment.getEndDate();

        if (virtAppoContext != null) {
            startDate = virtAppoContext.getStartDate();
            endDate = virtAppoContext.getEndDate();
        }


        // The same-day check picks the layout. For example, 09:00 to 10:30 on one day gives line1
        // as the long date and line2 as both times joined by " - ". An event ending on the next
        // day instead gives each line its own long date followed by its time.
        isOneDayAppointment = TimeUtils.isInSameDay(startDate, endDate);

        // Times are formatted in the device's default time zone, so the same appointment can read
        // differently on devices set to other zones.
        final TimeZone timeZone = TimeZone.getDefault();

        if (isOneDayAppointment) {
            line1 = TimeUtils.getLongFormattedDate(startDate, timeZone);
            line2 = String.format("%s - %s",
                    TimeUtils.getFormattedTime(startDate, timeZone),
                    TimeUtils.getFormattedTime(endDate, timeZone));
        } else {
            line1 = String.format("%s, %s",
                    TimeUtils.getLongFormattedDate(startDate, timeZone),
                    TimeUtils.getFormattedTime(startDate, timeZone));
            line2 = String.format("%s, %s",
                    TimeUtils.getLongFormattedDate(endDate, timeZone),
                    TimeUtils.getFormattedTime(endDate, timeZone));
        }
    }


    @Override
    public String getLine1() {
        return line1;
    }

    @Override
    public String getLine2() {
        return line2;
    }

}
