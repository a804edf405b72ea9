/*
 * Two constants hold codes 0 and 1, equal to their ordinals; getValue reads a code and getItem
 * maps it back, throwing NoSuchElementException for any other int.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ProjectTypeIconEnum {
	GeneralIcon(0),
	Account(1),
	;
	private int value;

	public static ProjectTypeIconEnum getItem(int value) {
		for(ProjectTypeIconEnum item: ProjectTypeIconEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum ProjectTypeIconEnum has no value corresponding to integer value " + value);
	}

	ProjectTypeIconEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
