package com.talrivo.libpipeliner.profile;

import java.util.NoSuchElementException;

/**
 * Activity sorting criteria for view settings information.
 */
public enum ActivitySort {
	/**
	 * Sorting by activity subject.
	 */
	Subject(0),
	/**
	 * Sorting by activity owner.
	 */
	Owner(1),
	/**
	 * Sorting by linked entity.
	 */
	LinkedItem(2),
	/**
	 * Sorting by activity priority.
	 */
	Priority(3),
	/**
	 * Sorting by activity due date.
	 */
	DueDate(4),
	/**
	 * Sorting by activity modification date.
	 */
	Modified(5),
	/**
	 * Sorting by activity creation date.
	 */
	Created(6),
	/**
	 * Sorting by activity type name.
	 */
	Type(7);
	/**
	 * Codes run 0 through 7 with no gaps, so getItem(7) gives Type and getItem(8) throws
	 * NoSuchElementException. The search is linear over values().
	 */
	public static ActivitySort getItem(int value) {
		for (final ActivitySort item : ActivitySort.values()) {
			if (item.getValue() == value) {
				return item;
			}
		}
		throw new NoSuchElementException("Enum ActivitySort has no value corresponding to integer value " + value);
	}
	/**
	 * Explicit codes keep getValue stable if constants are reordered.
	 */
	private int value;
	ActivitySort(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
}
