package com.talrivo.libpipeliner.orm.profile;

import java.util.NoSuchElementException;

/**
 * Format to display contact's name in UI.
 */
public enum ContactNameFormat {
	/**
	 * Displays last name first.
	 */
	LeadingLastName(0),
	/**
	 * Displays first name first.
	 */
	LeadingFirstName(1);
	/**
	 * Maps a stored integer back to a constant by linear search. 0 gives LeadingLastName, 1 gives
	 * LeadingFirstName, and anything else throws NoSuchElementException.
	 */
	public static ContactNameFormat getItem(int value) {
		for (final ContactNameFormat item : ContactNameFormat.values()) {
			if (item.getValue() == value) {
				return item;
			}
		}
		throw new NoSuchElementException("Enum ContactNameFormat has no value corresponding to integer value " + value);
	}
	private int value;
	ContactNameFormat(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
}
