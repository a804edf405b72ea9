/*
 * Pairs each constant with an int code from 1 to 12 and converts both ways; getItem loops over
 * values() and returns the first constant whose code equals the argument, otherwise throwing
 * NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum FitnessIndicatorTypeEnum {
	/**
	 * Codes are one above ordinal(), so the two cannot be used interchangeably with getItem.
	 */
	Custom(1),
	LowEmailOutreach(2),
	LowEmailEngagement(3),
	TasksOverdue(4),
	NoFollowUp(5),
	ClosingDateOverdue(6),
	SalesStepVelocityOverdue(7),
	SalesCycleOverdue(8),
	ManyClosingDateUpdates(9),
	MovedToPreviousStep(10),
	RankingDecrease(11),
	ValueDecrease(12),
	;
	private int value;

	public static FitnessIndicatorTypeEnum getItem(int value) {
		for(FitnessIndicatorTypeEnum item: FitnessIndicatorTypeEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum FitnessIndicatorTypeEnum has no value corresponding to integer value " + value);
	}

	FitnessIndicatorTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
