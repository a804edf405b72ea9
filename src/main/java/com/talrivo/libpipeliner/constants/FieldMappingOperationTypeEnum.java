/*
 * Ties each constant to an int code from 1 to 6, converting with getValue and getItem; getItem(0)
 * or getItem(7) finds no match and throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum FieldMappingOperationTypeEnum {
	Default(1),
	Qualification(2),
	FollowUp(3),
	Parent(4),
	QualificationAndAutocreate(5),
	Conversion(6),
	;
	private int value;

	public static FieldMappingOperationTypeEnum getItem(int value) {
		for(FieldMappingOperationTypeEnum item: FieldMappingOperationTypeEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum FieldMappingOperationTypeEnum has no value corresponding to integer value " + value);
	}

	FieldMappingOperationTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
