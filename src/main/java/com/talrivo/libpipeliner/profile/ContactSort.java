package com.talrivo.libpipeliner.profile;

import java.util.NoSuchElementException;

/**
 * Contact sorting criteria for view settings information.
 */
public enum ContactSort {
	/**
	 * Sorting by contact name.
	 */
	Name(0),
	/**
	 * Sorting by contact owner.
	 */
	Owner(1),
	/**
	 * Sorting by contact sales unit.
	 */
	SalesUnit(2);
	/**
	 * Linear search. Only 0, 1 and 2 match, so getItem(3) throws NoSuchElementException.
	 */
	public static ContactSort getItem(int value) {
		for (final ContactSort item : ContactSort.values()) {
			if (item.getValue() == value) {
				return item;
			}
		}
		throw new NoSuchElementException("Enum ContactSort has no value corresponding to integer value " + value);
	}
	/**
	 * Explicit codes, independent of declaration order.
	 */
	private int value;
	ContactSort(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
}
