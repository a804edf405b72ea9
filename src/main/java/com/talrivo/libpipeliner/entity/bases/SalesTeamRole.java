/*
 * Two sales-team roles with codes Watcher 1 and Editor 2.
 */
package com.talrivo.libpipeliner.entity.bases;

import java.util.NoSuchElementException;

public enum SalesTeamRole {
	Watcher(1),
	Editor(2),;

	private int value;

	/**
	 * Codes start at 1, so getItem(0) throws NoSuchElementException, while getItem(2) returns
	 * Editor.
	 */
	public static SalesTeamRole getItem(int value) {
		for (SalesTeamRole item: SalesTeamRole.values()) {
			if (item.getValue() == value) {
		    	return item;
		    }
		}
		throw new NoSuchElementException("Enum SalesTeamRole has no value corresponding to integer value " + value);
	}

	SalesTeamRole(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
