/*
 * Each of the ten constants has a distinct power-of-two code from 1 to 512; getItem accepts only
 * one exact code, so a sum such as 5 (Contact plus Opportunity) throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum LinkedItemTypesEnum {
	Contact(1),
	Account(2),
	Opportunity(4),
	Lead(8),
	Project(16),
	Quote(32),
	CustomEntity(64),
	Task(128),
	Appointment(256),
	OnlineForm(512),
	;
	private int value;

	public static LinkedItemTypesEnum getItem(int value) {
		for(LinkedItemTypesEnum item: LinkedItemTypesEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum LinkedItemTypesEnum has no value corresponding to integer value " + value);
	}

	LinkedItemTypesEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
