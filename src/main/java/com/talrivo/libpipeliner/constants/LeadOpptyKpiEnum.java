/*
 * Links each constant to an int code and back through getValue and getItem, which throws
 * NoSuchElementException when no constant carries the code.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum LeadOpptyKpiEnum {
	CreateLeads(1),
	CreateOppty(2),
	/**
	 * Code 3 is skipped, so getItem(3) throws.
	 */
	QualifyLead(4),
	WinOppty(5),
	LoseLead(6),
	LoseOppty(7),
	LastMove(8),
	;
	private int value;

	public static LeadOpptyKpiEnum getItem(int value) {
		for(LeadOpptyKpiEnum item: LeadOpptyKpiEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum LeadOpptyKpiEnum has no value corresponding to integer value " + value);
	}

	LeadOpptyKpiEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
