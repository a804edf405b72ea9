package com.talrivo.libpipeliner.metadata;

import java.util.NoSuchElementException;

/** 
 * Defines how SoftDeleted entities are handled.
 * This is used by queries.
 */
public enum SoftDeleted {
	/**
	 * Indicating that queries will only retrieve entities that are not SoftDeleted. 
	 */
	Exclude(0),

	/**
	 * Indicating that queries will also retrieve entities that are SoftDeleted.
	 */
	Include(1);

	private int value;

	/**
	 * Linear search over values(). An integer with no matching constant, such as 2, throws
	 * NoSuchElementException instead of returning null.
	 */
	public static SoftDeleted getItem(int value) {
		for (SoftDeleted item : SoftDeleted.values()) {
			if (item.getValue() == value) {
				return item;
			}
		}
		throw new NoSuchElementException("Enum SoftDeleted has no value corresponding to integer value " + value);
	}

	SoftDeleted(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
