/*
 * Serializable snapshot of fitness: a FitnessValueEnum level plus won, on-time, scheduled-activity
 * and overdue-activity flags, all public fields set by one constructor.
 */
package com.talrivo.libpipeliner.entity.bases;

import java.io.Serializable;

public class FitnessDescriptor implements Serializable {
	/**
	 * Green, Yellow or Red; being an enum, it serializes along with the boolean flags.
	 */
	public FitnessValueEnum fitness;
	public boolean isWon;
	public boolean isOnTime;
	public boolean hasScheduledActivity;
	public boolean hasOverdueActivity;

	public FitnessDescriptor(FitnessValueEnum fitness, boolean isWon, boolean isOnTime, boolean hasScheduledActivity, boolean hasOverdueActivity) {
		this.fitness = fitness;
		this.isWon = isWon;
		this.isOnTime = isOnTime;
		this.hasScheduledActivity = hasScheduledActivity;
		this.hasOverdueActivity = hasOverdueActivity;
	}
}
