/*
 * Integer codes for form section kinds; the two constants share their names with FormSection's two
 * subclasses.
 */
package com.talrivo.libpipeliner.forms;

import java.util.NoSuchElementException;

public enum FormSectionType {
	Separator(0), FormContainer(1);
	
	private int value;

	/**
	 * Linear search by code: 0 gives Separator, 1 gives FormContainer, and any other code throws
	 * NoSuchElementException.
	 */
	public static FormSectionType getItem(int value) {
		for(FormSectionType item : FormSectionType.values()) {
			if(item.getValue() == value)
				return item;
		}
		throw new NoSuchElementException("Enum FormSectionType has no value corresponding to integer value " + value);
	}
	
	private FormSectionType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return this.value;
	}
}
