/*
 * Integer codes for form item kinds, named after ItemOnForm's two subclasses.
 */
package com.talrivo.libpipeliner.forms;

import java.util.NoSuchElementException;

public enum ItemOnFormType {
	Field(0), WebResource(1);
	
	private int value;

	/**
	 * Linear search by code: 0 gives Field, 1 gives WebResource, and any other code throws
	 * NoSuchElementException.
	 */
	public static ItemOnFormType getItem(int value) {
		for(ItemOnFormType item : ItemOnFormType.values()) {
			if(item.getValue() == value)
				return item;
		}
		throw new NoSuchElementException("Enum ItemOnFormType has no value corresponding to integer value " + value);
	}
	
	private ItemOnFormType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return this.value;
	}
}
