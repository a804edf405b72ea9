/*
 * Lists the allowed default appointment lengths, each carrying minutes times 60 as its int value,
 * and maps an int back to its constant.
 */
package com.talrivo.libpipeliner.services.domain.client;

import java.util.NoSuchElementException;

public enum DefaultAppointmentDuration {
    FifteenMinutes(15*60),
    ThirtyMinutes(30*60),
    OneHour(60*60),
    OneAndHalfHour(90*60),
    TwoHours(120*60);

	private int value;

	/**
	 * Scans values() in declaration order and returns the match, e.g. 5400 gives OneAndHalfHour.
	 * An unlisted value such as 600 throws NoSuchElementException instead of returning null.
	 */
	public static DefaultAppointmentDuration getItem(int value) {
		for (DefaultAppointmentDuration item : DefaultAppointmentDuration.values()) {
			if (item.getValue() == value) {
				return item;
			}
		}
		throw new NoSuchElementException("Enum DefaultAppointmentDuration has no value corresponding to integer value " + value);
	}

	DefaultAppointmentDuration(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
