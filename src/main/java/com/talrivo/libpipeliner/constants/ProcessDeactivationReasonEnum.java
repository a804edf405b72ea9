/*
 * Four constants carry codes 0 to 3; getValue gives the code and getItem returns the constant
 * holding an equal code, throwing NoSuchElementException when none does, as for 4.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ProcessDeactivationReasonEnum {
	NoReason(0),
	Manual(1),
	TooManyErrors(2),
	DisabledFeature(3),
	;
	private int value;

	public static ProcessDeactivationReasonEnum getItem(int value) {
		for(ProcessDeactivationReasonEnum item: ProcessDeactivationReasonEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum ProcessDeactivationReasonEnum has no value corresponding to integer value " + value);
	}

	ProcessDeactivationReasonEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
