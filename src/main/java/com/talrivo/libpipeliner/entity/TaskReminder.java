package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.entity.bases.Reminder;

import java.util.Date;

/**
 * Native-backed reminder whose absolute time is set from a java.util.Date.
 */
public class TaskReminder extends Reminder {
    protected TaskReminder(long cppPointer) {
        super(cppPointer);
    }

    public native void setAbsoluteDate(Date date);
}
