/*
 * Two constants carry codes 0 and 1; getValue returns a constant's code and getItem maps a code
 * back, throwing NoSuchElementException for every other int.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum FormTypeEnum {
	Edit(0),
	Lost(1),
	;
	private int value;

	public static FormTypeEnum getItem(int value) {
		for(FormTypeEnum item: FormTypeEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum FormTypeEnum has no value corresponding to integer value " + value);
	}

	FormTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
