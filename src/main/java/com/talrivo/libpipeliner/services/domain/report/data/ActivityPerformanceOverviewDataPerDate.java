/*
 * One date's row in the activity overview, with six int counts, one per record kind named by each
 * count_ field.
 */
package com.talrivo.libpipeliner.services.domain.report.data;

import java.io.Serializable;
import java.util.Date;

public class ActivityPerformanceOverviewDataPerDate implements Serializable {

    public Date date;
    public int count_oppty;
    public int count_lead;
    public int count_task;
    public int count_appointment;
    public int count_account;
    public int count_contact;

    /**
     * Parameters follow the field order oppty, lead, task, appointment, account, contact. All six
     * are int, so swapping two of them still compiles and silently files counts under the wrong
     * kind.
     */
    public ActivityPerformanceOverviewDataPerDate(Date date,
                                        int count_oppty,
                                        int count_lead,
                                        int count_task,
                                        int count_appointment,
                                        int count_account,
                                        int count_contact) {
        this.date = date;
        this.count_oppty = count_oppty;
        this.count_lead = count_lead;
        this.count_task = count_task;
        this.count_appointment = count_appointment;
        this.count_account = count_account;
        this.count_contact = count_contact;
    }
}
