/*
 * Maps opportunity parts to integer codes 0 to 4 and back through getItem.
 */
package com.talrivo.libpipeliner.services.domain.voyager.opportunity;

import java.util.NoSuchElementException;

public enum OpportunityVoyagerPart {
	ProductivityVelocityAnalysis(0),
	AmountAnalysis(1),
	EfficiencyAnalysis(2),
	HotNow(3),
	Arena(4);

	private int value;

	/**
	 * Scans all five constants; a code outside 0 to 4 throws NoSuchElementException, and Arena
	 * here is 4, not the 3 used by LeadVoyagerPart.
	 */
	public static OpportunityVoyagerPart getItem(int value) {
		for (OpportunityVoyagerPart voyagerPart : OpportunityVoyagerPart.values()) {
			if (voyagerPart.getValue() == value) {
				return voyagerPart;
			}
		}
		throw new NoSuchElementException("Enum OpportunityVoyagerPart has no value corresponding to integer value " + value);
	}

	private OpportunityVoyagerPart(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
