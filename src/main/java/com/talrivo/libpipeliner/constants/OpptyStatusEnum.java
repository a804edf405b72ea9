/*
 * Converts between three constants and codes 1 to 3; getItem searches for an equal code and throws
 * NoSuchElementException for any value outside that set.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum OpptyStatusEnum {
	Open(1),
	Lost(2),
	Won(3),
	;
	private int value;

	public static OpptyStatusEnum getItem(int value) {
		for(OpptyStatusEnum item: OpptyStatusEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum OpptyStatusEnum has no value corresponding to integer value " + value);
	}

	OpptyStatusEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
