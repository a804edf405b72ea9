/*
 * Four constants take codes 1 through 4; getValue returns the code and getItem searches for an
 * equal code, throwing NoSuchElementException when none matches.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum QuoteKpiEnum {
	Create(1),
	Accept(2),
	Archive(3),
	LastMove(4),
	;
	private int value;

	public static QuoteKpiEnum getItem(int value) {
		for(QuoteKpiEnum item: QuoteKpiEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum QuoteKpiEnum has no value corresponding to integer value " + value);
	}

	QuoteKpiEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
