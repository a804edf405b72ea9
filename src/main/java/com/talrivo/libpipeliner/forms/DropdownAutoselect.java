/*
 * Maps dropdown autoselect modes to fixed integer codes and back again.
 */
package com.talrivo.libpipeliner.forms;

import java.util.NoSuchElementException;

public enum DropdownAutoselect {
	None(0), SelectFirst(1), SelectOnly(2);
	
	private int value;

	/**
	 * Scans values() in order and returns the constant whose code matches; an unknown code such as
	 * 5 throws NoSuchElementException instead of returning null.
	 */
	public static DropdownAutoselect getItem(int value) {
		for(DropdownAutoselect item : DropdownAutoselect.values()) {
			if(item.getValue() == value)
				return item;
		}
		throw new NoSuchElementException("Enum DropdownAutoselect has no value corresponding to integer value " + value);
	}
	
	private DropdownAutoselect(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return this.value;
	}
}
