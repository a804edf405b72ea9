/*
 * Maps three constants to codes 1, 2 and 3 and back; getItem throws NoSuchElementException when
 * handed any code outside that set.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum PriorityEnum {
	Low(1),
	Medium(2),
	High(3),
	;
	private int value;

	public static PriorityEnum getItem(int value) {
		for(PriorityEnum item: PriorityEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum PriorityEnum has no value corresponding to integer value " + value);
	}

	PriorityEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
