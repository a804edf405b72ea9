/*
 * Gives six constants the codes 1 through 6; getItem loops over values() to return the constant
 * with the same code and throws NoSuchElementException otherwise, for instance for 0.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum PhoneTypeEnum {
	Calling(1),
	CallingSmsUnassigned(2),
	CallingSmsPersonal(3),
	CallingSmsCompany(4),
	WhatsAppPersonal(5),
	WhatsAppCompany(6),
	;
	private int value;

	public static PhoneTypeEnum getItem(int value) {
		for(PhoneTypeEnum item: PhoneTypeEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum PhoneTypeEnum has no value corresponding to integer value " + value);
	}

	PhoneTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
