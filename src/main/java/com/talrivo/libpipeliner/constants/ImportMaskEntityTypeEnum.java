/*
 * Assigns eight constants the codes 1 to 8 and converts between them; getItem compares codes, not
 * ordinals, so getItem(0) throws NoSuchElementException even though Lead has ordinal 0.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum ImportMaskEntityTypeEnum {
	Lead(1),
	Opportunity(2),
	Account(3),
	Contact(4),
	Client(5),
	Product(6),
	ProductPriceListPrice(7),
	CustomEntity(8),
	;
	private int value;

	public static ImportMaskEntityTypeEnum getItem(int value) {
		for(ImportMaskEntityTypeEnum item: ImportMaskEntityTypeEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum ImportMaskEntityTypeEnum has no value corresponding to integer value " + value);
	}

	ImportMaskEntityTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
