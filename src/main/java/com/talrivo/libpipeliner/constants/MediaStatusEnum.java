/*
 * Maps six constants to codes 1 through 6 and back; getItem linearly searches values() for an
 * equal code, throwing NoSuchElementException when nothing matches, as for 0 or 7.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum MediaStatusEnum {
	NoRecording(1),
	Uploading(2),
	Uploaded(3),
	Transcoding(4),
	TranscriptionInProgress(5),
	TranscriptionCompleted(6),
	;
	private int value;

	public static MediaStatusEnum getItem(int value) {
		for(MediaStatusEnum item: MediaStatusEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum MediaStatusEnum has no value corresponding to integer value " + value);
	}

	MediaStatusEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
