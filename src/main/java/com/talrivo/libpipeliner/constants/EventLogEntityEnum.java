/*
 * Associates each constant with an int code and converts in both directions: getValue returns the
 * code, and getItem scans values() in declaration order, returning the match or throwing
 * NoSuchElementException.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum EventLogEntityEnum {
	Account(0),
	Appointment(1),
	Approval(2),
	Client(3),
	CloudObject(4),
	Contact(5),
	CustomEntity(6),
	Email(7),
	EmailSequence(8),
	LeadOppty(9),
	Memo(10),
	Note(11),
	OnlineForm(12),
	OpptyProductRelation(13),
	Process(14),
	Product(15),
	Project(16),
	Quote(17),
	Step(18),
	Task(19),
	TextMessage(20),
	Unit(21),
	;
	private int value;

	/**
	 * Codes here run 0 to 21 and equal ordinal(), but lookup compares codes only, so getItem(22)
	 * throws.
	 */
	public static EventLogEntityEnum getItem(int value) {
		for(EventLogEntityEnum item: EventLogEntityEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum EventLogEntityEnum has no value corresponding to integer value " + value);
	}

	EventLogEntityEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
