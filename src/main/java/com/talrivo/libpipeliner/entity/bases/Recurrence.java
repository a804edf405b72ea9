/*
 * Recurrence rule entity whose fields are native get and set pairs. They cover start and end dates
 * without time, an every interval, an occurrence count, a RecurrenceTypeEnum, and day, weekday,
 * month and week selectors.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.constants.DateDayEnum;
import com.talrivo.libpipeliner.constants.DateMonthEnum;
import com.talrivo.libpipeliner.constants.DateWeekEnum;
import com.talrivo.libpipeliner.constants.RecurrenceTypeEnum;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.util.date.DateNoTime;

public class Recurrence extends AbstractEntity {
	protected Recurrence(long nativePtr) {
		super(nativePtr);
	}

	public native DateNoTime getStartingDate();
	public native void setStartingDate(DateNoTime date);
	public native DateNoTime getEndDate();
	public native void setEndDate(DateNoTime date);
	/**
	 * The interval and the occurrence count are plain ints with no range check on the Java side
	 * before the native call.
	 */
	public native int getEvery();
	public native void setEvery(int every);
	public native int getOccurences();
	public native void setOccurences(int occurences);
	public native RecurrenceTypeEnum getType();
	public native void setType(RecurrenceTypeEnum type);
	public native DateDayEnum getDay();
	public native void setDay(DateDayEnum day);
	/**
	 * Day of week is a raw int, unlike the enum-typed day, month and week fields around it.
	 */
	public native int getDayOfWeek();
	public native void setDayOfWeek(int dayOfWeek);
	public native DateMonthEnum getMonth();
	public native void setMonth(DateMonthEnum month);
	public native DateWeekEnum getWeek();
	public native void setWeek(DateWeekEnum week);
	/**
	 * Whether the rule is set is answered by its own native query, not worked out from the fields
	 * in Java.
	 */
	public native boolean isSet();
}
