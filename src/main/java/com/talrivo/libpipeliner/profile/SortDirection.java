/*
 * Two sort directions with fixed integer codes 0 and 1, plus a reverse lookup from a code to its
 * constant.
 */
package com.talrivo.libpipeliner.profile;

import java.util.NoSuchElementException;

/**
 * Sort direction.
 */
public enum SortDirection {
	/**
	 * Sort ascending.
	 */
	Ascending(0),
	/**
	 * Sort descending.
	 */
	Descending(1);
	/**
	 * Linear scan over values(). Any code other than 0 or 1, such as 2 or -1, throws
	 * NoSuchElementException.
	 */
	public static SortDirection getItem(int value) {
		for (final SortDirection item : SortDirection.values()) {
			if (item.getValue() == value) {
				return item;
			}
		}
		throw new NoSuchElementException("Enum SortDirection has no value corresponding to integer value " + value);
	}
	/**
	 * Fixed per constant by the constructor and returned by getValue.
	 */
	private int value;
	SortDirection(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
}
