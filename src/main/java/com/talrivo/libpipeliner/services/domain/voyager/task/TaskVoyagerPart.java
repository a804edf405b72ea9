/*
 * Enumerates the sections a task Voyager analysis can contain. Each section carries an explicit
 * integer code, and getItem maps a code back to its constant.
 */
package com.talrivo.libpipeliner.services.domain.voyager.task;

import java.util.NoSuchElementException;

public enum TaskVoyagerPart
{
	/**
	 * The codes 0 to 4 run in declaration order, so each code currently equals the constant's
	 * ordinal.
	 */
	OveralProductivityVelocityAnalysis (0),
	ProductivityVelocityAnalysisByType (1),
	MostActiveEntities (2),
	MostInactiveTasks (3),
	Arena (4),

	;

	TaskVoyagerPart(int value) { this.value = value; }

	public int getValue() { return value; }
	/**
	 * Scans values() in order. An integer with no matching constant, such as 5 or -1, throws
	 * NoSuchElementException instead of returning null.
	 */
	public static TaskVoyagerPart getItem(int i) {
		for (TaskVoyagerPart o : values()) {
			if (o.getValue() == i) return o;
		}
		throw new NoSuchElementException("Enum TaskVoyagerPart has no value corresponding to integer value " + i);
	}

	private int value;

}
