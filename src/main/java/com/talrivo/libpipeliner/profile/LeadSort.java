package com.talrivo.libpipeliner.profile;

import java.util.NoSuchElementException;

/**
 * Sorting criteria for view settings information.
 */
public enum LeadSort {
	/**
	 * Sorting by lead name.
	 */
	Name(0),
	/**
	 * Sorting by lead's owner.
	 */
	Owner(1),
	/**
	 * Sorting by lead's linked contact.
	 */
	Contact(2),
	/**
	 * Sorting by lead's linked account.
	 */
	Account(3),
	/**
	 * Sorting by lead's sales unit.
	 */
	SalesUnit(4),
	/**
	 * Sorting by lead's rank.
	 */
	Ranking(5),
	/**
	 * Sorting by lead's age.
	 */
	TimeInQueue(6),
	/**
	 * Sorting by lead's status.
	 */
	Status(7);
	/**
	 * Linear search over values(). Codes 0 through 7 are valid, so getItem(5) gives Ranking and
	 * getItem(8) throws NoSuchElementException.
	 */
	public static LeadSort getItem(int value) {
		for (final LeadSort item : LeadSort.values()) {
			if (item.getValue() == value) {
				return item;
			}
		}
		throw new NoSuchElementException("Enum LeadSort has no value corresponding to integer value " + value);
	}
	/**
	 * Explicit codes keep getValue unchanged if constants are reordered.
	 */
	private int value;
	LeadSort(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
}
