/*
 * Four constants take codes 0 through 3, matching their ordinals; getValue returns the code and
 * getItem finds the constant for a code, throwing NoSuchElementException for anything else, such
 * as 4.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum OrgRelationshipTypeEnum {
	NoRelationship(0),
	Weak(1),
	Moderate(2),
	Strong(3),
	;
	private int value;

	public static OrgRelationshipTypeEnum getItem(int value) {
		for(OrgRelationshipTypeEnum item: OrgRelationshipTypeEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum OrgRelationshipTypeEnum has no value corresponding to integer value " + value);
	}

	OrgRelationshipTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
