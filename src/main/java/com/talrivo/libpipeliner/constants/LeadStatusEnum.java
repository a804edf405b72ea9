/*
 * Three constants carry codes 1, 2 and 4; getItem returns the one whose code equals the argument,
 * so 3 or 0 throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum LeadStatusEnum {
	Open(1),
	Lost(2),
	Qualified(4),
	;
	private int value;

	public static LeadStatusEnum getItem(int value) {
		for(LeadStatusEnum item: LeadStatusEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum LeadStatusEnum has no value corresponding to integer value " + value);
	}

	LeadStatusEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
