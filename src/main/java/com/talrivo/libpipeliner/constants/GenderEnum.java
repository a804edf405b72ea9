/*
 * Converts between four constants and int codes 0 to 3; getItem scans the constants for an equal
 * code and throws NoSuchElementException when the code is outside that range.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum GenderEnum {
	Unknown(0),
	Male(1),
	Female(2),
	NonBinary(3),
	;
	private int value;

	public static GenderEnum getItem(int value) {
		for(GenderEnum item: GenderEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum GenderEnum has no value corresponding to integer value " + value);
	}

	GenderEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
