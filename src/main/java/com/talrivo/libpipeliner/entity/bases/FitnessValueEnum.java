/*
 * Three fitness levels with integer codes: Green 0, Yellow 1, Red 2.
 */
package com.talrivo.libpipeliner.entity.bases;

import java.util.NoSuchElementException;

public enum FitnessValueEnum {
	Green(0),
	Yellow(1),
	Red(2),;

	private int value;

	/**
	 * Scans values() in order; getItem(2) returns Red, and any code outside 0 to 2 throws
	 * NoSuchElementException.
	 */
	public static FitnessValueEnum getItem(int value) {
		for (FitnessValueEnum item: FitnessValueEnum.values()) {
			if (item.getValue() == value) {
		    	return item;
		    }
		}
		throw new NoSuchElementException("Enum FitnessValueEnum has no value corresponding to integer value " + value);
	}

	FitnessValueEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
