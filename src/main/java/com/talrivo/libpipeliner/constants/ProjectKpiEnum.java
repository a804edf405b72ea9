/*
 * Holds a single constant with code 1; getItem returns it for 1 and throws NoSuchElementException
 * for every other int.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ProjectKpiEnum {
	ProjectCompleted(1),
	;
	private int value;

	public static ProjectKpiEnum getItem(int value) {
		for(ProjectKpiEnum item: ProjectKpiEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum ProjectKpiEnum has no value corresponding to integer value " + value);
	}

	ProjectKpiEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
