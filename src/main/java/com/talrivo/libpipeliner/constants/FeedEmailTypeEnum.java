/*
 * Gives each constant an int code, 0 through 7, matching declaration order; getValue reads it and
 * getItem finds the constant by code, throwing NoSuchElementException for anything outside 0 to 7.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum FeedEmailTypeEnum {
	Opened(0),
	Clicked(1),
	NotOpened(2),
	Unsubscribed(3),
	Bounced(4),
	Automated(5),
	Incoming(6),
	Outgoing(7),
	;
	private int value;

	public static FeedEmailTypeEnum getItem(int value) {
		for(FeedEmailTypeEnum item: FeedEmailTypeEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum FeedEmailTypeEnum has no value corresponding to integer value " + value);
	}

	FeedEmailTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
