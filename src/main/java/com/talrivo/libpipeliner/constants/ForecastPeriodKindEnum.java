/*
 * Maps three constants to codes 0, 1 and 2, equal to their ordinals; getItem recovers a constant
 * from its code and throws NoSuchElementException for any other value, including 3.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ForecastPeriodKindEnum {
	Monthly(0),
	Quarterly(1),
	Yearly(2),
	;
	private int value;

	public static ForecastPeriodKindEnum getItem(int value) {
		for(ForecastPeriodKindEnum item: ForecastPeriodKindEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum ForecastPeriodKindEnum has no value corresponding to integer value " + value);
	}

	ForecastPeriodKindEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
