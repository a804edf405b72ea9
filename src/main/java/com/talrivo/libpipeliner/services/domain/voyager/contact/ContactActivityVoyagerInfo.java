/*
 * Counts the tasks and appointments for one Contact, as an element of
 * ContactVoyagerResult.activeList; unlike the calendar counterparts, its counts are ints.
 */
package com.talrivo.libpipeliner.services.domain.voyager.contact;

import com.talrivo.libpipeliner.entity.Contact;

public class ContactActivityVoyagerInfo {
    public Contact contact;
    public int taskCount;
    public int appointmentCount;

    public ContactActivityVoyagerInfo(Contact contact, int taskCount, int appointmentCount) {
        this.contact = contact;
        this.taskCount = taskCount;
        this.appointmentCount = appointmentCount;
    }
}
