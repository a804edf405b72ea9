/*
 * Three constants carry codes 1, 2 and 4; getItem returns the constant with an equal code, so 3
 * finds none and throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ProjectStatusEnum {
	NotStarted(1),
	InProgress(2),
	Completed(4),
	;
	private int value;

	public static ProjectStatusEnum getItem(int value) {
		for(ProjectStatusEnum item: ProjectStatusEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum ProjectStatusEnum has no value corresponding to integer value " + value);
	}

	ProjectStatusEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
