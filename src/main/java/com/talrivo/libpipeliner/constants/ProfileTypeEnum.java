/*
 * Converts between two constants and codes 1 and 2; getItem compares each constant's code with the
 * argument and throws NoSuchElementException if none is equal.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ProfileTypeEnum {
	Dynamic(1),
	Static(2),
	;
	private int value;

	public static ProfileTypeEnum getItem(int value) {
		for(ProfileTypeEnum item: ProfileTypeEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum ProfileTypeEnum has no value corresponding to integer value " + value);
	}

	ProfileTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
