package com.talrivo.libpipeliner.profile;

import java.util.NoSuchElementException;

/**
 * Account sort criteria for view settings information.
 */
public enum AccountSort {
	/**
	 * Sort by account name.
	 */
	Name(0),
	/**
	 * Sort by account owner.
	 */
	Owner(1),
	/**
	 * Sort by account sales unit.
	 */
	SalesUnit(2),
	/**
	 * Sort by account classification.
	 */
	Class(3);
	/**
	 * Linear search over values(). 3 gives Class, while 4 or a negative number throws
	 * NoSuchElementException.
	 */
	public static AccountSort getItem(int value) {
		for (final AccountSort item : AccountSort.values()) {
			if (item.getValue() == value) {
				return item;
			}
		}
		throw new NoSuchElementException("Enum AccountSort has no value corresponding to integer value " + value);
	}
	/**
	 * Codes are explicit, so reordering constants keeps getValue stable.
	 */
	private int value;
	AccountSort(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
}
