/*
 * Pairs four constants with int codes and converts between them through getValue and getItem.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ProcessTriggerTypeEnum {
	ProcessRecordTrigger(0),
	ProcessScheduleTrigger(1),
	/**
	 * Codes jump from 1 to 3, so getItem(2) throws NoSuchElementException, and from here on a
	 * constant's ordinal no longer equals its code.
	 */
	ProcessManualTrigger(3),
	ProcessOnlineFormTrigger(4),
	;
	private int value;

	public static ProcessTriggerTypeEnum getItem(int value) {
		for(ProcessTriggerTypeEnum item: ProcessTriggerTypeEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum ProcessTriggerTypeEnum has no value corresponding to integer value " + value);
	}

	ProcessTriggerTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
