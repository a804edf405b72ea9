package com.talrivo.libpipeliner.profile;

import java.util.NoSuchElementException;

/**
 * Opportunity sorting criteria for view settings information.
 */
public enum OpportunitySort {
	/**
	 * Sorting by opportunity name.
	 */
	Name(0),
	/**
	 * Sorting by opportunity owner.
	 */
	Owner(1),
	/**
	 * Sorting by opportunity's linked contact.
	 */
	Contact(2),
	/**
	 * Sorting by opportunity's linked account.
	 */
	Account(3),
	/**
	 * Sorting by sales unit.
	 */
	SalesUnit(4),
	/**
	 * Sorting by opportunity expected close date.
	 */
	ClosingDate(5),
	/**
	 * Sorting by opportunity rank.
	 */
	Ranking(6),
	/**
	 * Sorting by opportunity velocity.
	 */
	Velocity(7),
	/**
	 * Sorting by opportunity value.
	 */
	Value(8),
	/**
	 * Sorting by opportunity status.
	 */
	Status(9);
	/**
	 * Linear search over values(). Codes 0 through 9 are valid, so getItem(8) gives Value and
	 * getItem(10) throws NoSuchElementException.
	 */
	public static OpportunitySort getItem(int value) {
		for (final OpportunitySort item : OpportunitySort.values()) {
			if (item.getValue() == value) {
				return item;
			}
		}
		throw new NoSuchElementException("Enum OpportunitySort has no value corresponding to integer value " + value);
	}
	/**
	 * Codes are explicit. Keep them unique, because getItem returns the first match.
	 */
	private int value;
	OpportunitySort(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
}
