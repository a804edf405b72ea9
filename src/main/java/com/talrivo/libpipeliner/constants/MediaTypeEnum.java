/*
 * Three constants are paired with codes 1, 2 and 3; getValue returns a code and getItem maps a
 * code back or throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum MediaTypeEnum {
	Audio(1),
	Video(2),
	Transcription(3),
	;
	private int value;

	public static MediaTypeEnum getItem(int value) {
		for(MediaTypeEnum item: MediaTypeEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum MediaTypeEnum has no value corresponding to integer value " + value);
	}

	MediaTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
