/*
 * Maps the two address-book kinds to integer codes and back.
 */
package com.talrivo.libpipeliner.entity.bases;

import java.util.NoSuchElementException;

public enum AddressbookType {
	Contact(0),
	Account(1),;

	private int value;

	/**
	 * Scans values() in order; getItem(1) returns Account, while getItem(2) matches nothing and
	 * throws NoSuchElementException.
	 */
	public static AddressbookType getItem(int value) {
		for (AddressbookType item: AddressbookType.values()) {
			if (item.getValue() == value) {
		    	return item;
		    }
		}
		throw new NoSuchElementException("Enum AddressbookType has no value corresponding to integer value " + value);
	}

	AddressbookType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
