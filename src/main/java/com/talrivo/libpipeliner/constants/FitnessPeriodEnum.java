/*
 * Maps three constants to codes 1, 2 and 3; getValue returns the code and getItem reverses it,
 * throwing NoSuchElementException for any other int such as 0.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum FitnessPeriodEnum {
	CurrentWeek(1),
	LastTwoWeeks(2),
	CurrentMonth(3),
	;
	private int value;

	public static FitnessPeriodEnum getItem(int value) {
		for(FitnessPeriodEnum item: FitnessPeriodEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum FitnessPeriodEnum has no value corresponding to integer value " + value);
	}

	FitnessPeriodEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
