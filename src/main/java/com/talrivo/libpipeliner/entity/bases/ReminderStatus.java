/*
 * Seven reminder states with codes 0 through 6, from NoReminder up to AppointmentCanceled.
 */
package com.talrivo.libpipeliner.entity.bases;

import java.util.NoSuchElementException;

public enum ReminderStatus {
	NoReminder(0),
	Scheduled(1),
	Snoozed(2),
	Active(3),
	ActivityCompleted(4),
	AppointmentRejected(5),
	AppointmentCanceled(6),;

	private int value;

	/**
	 * Scans values() in order; getItem(3) returns Active, while 7 or any negative code throws
	 * NoSuchElementException.
	 */
	public static ReminderStatus getItem(int value) {
		for (ReminderStatus item: ReminderStatus.values()) {
			if (item.getValue() == value) {
		    	return item;
		    }
		}
		throw new NoSuchElementException("Enum ReminderStatus has no value corresponding to integer value " + value);
	}

	ReminderStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
