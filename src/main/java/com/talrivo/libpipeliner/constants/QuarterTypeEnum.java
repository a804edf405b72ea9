/*
 * Maps four constants to codes 1 to 4, one above their ordinals; getItem returns the constant with
 * a matching code and throws NoSuchElementException for 0 or 5.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum QuarterTypeEnum {
	Quarter1(1),
	Quarter2(2),
	Quarter3(3),
	Quarter4(4),
	;
	private int value;

	public static QuarterTypeEnum getItem(int value) {
		for(QuarterTypeEnum item: QuarterTypeEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum QuarterTypeEnum has no value corresponding to integer value " + value);
	}

	QuarterTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
