package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ProcessStatusEnum {
	Ok(1),
	Warning(2),
	Error(3),
	;
	private int value;

	/**
	 * Only 1 to 3 resolve; 0 throws NoSuchElementException rather than defaulting to Ok.
	 */
	public static ProcessStatusEnum getItem(int value) {
		for(ProcessStatusEnum item: ProcessStatusEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum ProcessStatusEnum has no value corresponding to integer value " + value);
	}

	ProcessStatusEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
