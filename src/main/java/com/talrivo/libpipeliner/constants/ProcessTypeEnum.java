/*
 * Two constants hold codes 1 and 2; getValue returns a code and getItem maps it back, throwing
 * NoSuchElementException for other ints including 0.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ProcessTypeEnum {
	Personal(1),
	Space(2),
	;
	private int value;

	public static ProcessTypeEnum getItem(int value) {
		for(ProcessTypeEnum item: ProcessTypeEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum ProcessTypeEnum has no value corresponding to integer value " + value);
	}

	ProcessTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
