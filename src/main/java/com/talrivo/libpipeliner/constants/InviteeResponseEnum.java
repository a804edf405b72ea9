/*
 * Three constants hold codes 0, 1 and 2; getValue yields the code and getItem returns the constant
 * with an equal code or throws NoSuchElementException, for example on -1.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum InviteeResponseEnum {
	NoResponse(0),
	Accepted(1),
	Rejected(2),
	;
	private int value;

	public static InviteeResponseEnum getItem(int value) {
		for(InviteeResponseEnum item: InviteeResponseEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum InviteeResponseEnum has no value corresponding to integer value " + value);
	}

	InviteeResponseEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
