/*
 * Maps lead parts to integer codes and back through getItem.
 */
package com.talrivo.libpipeliner.services.domain.voyager.lead;

import java.util.NoSuchElementException;

public enum LeadVoyagerPart {
	ProductivityVelocityAnalysis(0),
	EfficiencyAnalysis(1),
	/**
	 * Codes skip 2, so getItem(2) throws NoSuchElementException, and since codes are not ordinal
	 * positions, ordinal() cannot stand in for getValue().
	 */
	Arena(3);

	private int value;

	public static LeadVoyagerPart getItem(int value) {
		for (LeadVoyagerPart voyagerPart : LeadVoyagerPart.values()) {
			if (voyagerPart.getValue() == value) {
				return voyagerPart;
			}
		}
		throw new NoSuchElementException("Enum LeadVoyagerPart has no value corresponding to integer value " + value);
	}

	private LeadVoyagerPart(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
