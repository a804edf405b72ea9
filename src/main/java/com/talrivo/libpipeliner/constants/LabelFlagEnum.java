/*
 * Codes are the powers of two 1, 2 and 4; getItem matches a single code exactly, so an OR of codes
 * such as 3 has no constant and throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum LabelFlagEnum {
	Priority(1),
	Hot(2),
	Stalled(4),
	;
	private int value;

	public static LabelFlagEnum getItem(int value) {
		for(LabelFlagEnum item: LabelFlagEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum LabelFlagEnum has no value corresponding to integer value " + value);
	}

	LabelFlagEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
