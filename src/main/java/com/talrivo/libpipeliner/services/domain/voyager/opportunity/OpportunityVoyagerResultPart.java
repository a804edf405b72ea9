/*
 * Serializable bundle of opportunity metrics: four percentages as boxed Double and fourteen
 * VoyagerIndicator values, grouped as created counts, won and completed counts, times and
 * velocities, and won, lost and efficiency values. OportunityVoyagerArenaClient.create takes one
 * as input, and OpportunityVoyagerResult carries one as mainPart. Beside the lead part it adds a
 * winning percentage and won and lost opportunity values.
 */
package com.talrivo.libpipeliner.services.domain.voyager.opportunity;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator;

import java.io.Serializable;

/**
 * Java serialization also writes each non-null indicator field, so VoyagerIndicator must be
 * Serializable or writing fails with NotSerializableException.
 */
public class OpportunityVoyagerResultPart implements Serializable{

	/**
	 * Eighteen parameters, fourteen of type VoyagerIndicator, so misordered arguments compile
	 * silently; winningPercentValue comes fourth, after efficiency.
	 */
	public OpportunityVoyagerResultPart(Double productivityPercentValue, Double velocityPercentValue, Double efficiencyPercentValue, Double winningPercentValue, VoyagerIndicator createdOpptyCount, VoyagerIndicator createdTaskCount, VoyagerIndicator createdAppointmentCount, VoyagerIndicator wonOpptyCount, VoyagerIndicator completedTaskCount, VoyagerIndicator attendedAppointmentCount, VoyagerIndicator timeToWonOppty, VoyagerIndicator opptyVelocity, VoyagerIndicator timeToCompleteTask, VoyagerIndicator taskVelocity, VoyagerIndicator wonOpptyValue, VoyagerIndicator lostOpptyValue, VoyagerIndicator efficiencyTaskValue, VoyagerIndicator efficiencyAppointmentValue) {
		this.productivityPercentValue = productivityPercentValue;
		this.velocityPercentValue = velocityPercentValue;
		this.efficiencyPercentValue = efficiencyPercentValue;
		this.winningPercentValue = winningPercentValue;
		this.createdOpptyCount = createdOpptyCount;
		this.createdTaskCount = createdTaskCount;
		this.createdAppointmentCount = createdAppointmentCount;
		this.wonOpptyCount = wonOpptyCount;
		this.completedTaskCount = completedTaskCount;
		this.attendedAppointmentCount = attendedAppointmentCount;
		this.timeToWonOppty = timeToWonOppty;
		this.opptyVelocity = opptyVelocity;
		this.timeToCompleteTask = timeToCompleteTask;
		this.taskVelocity = taskVelocity;
		this.wonOpptyValue = wonOpptyValue;
		this.lostOpptyValue = lostOpptyValue;
		this.efficiencyTaskValue = efficiencyTaskValue;
		this.efficiencyAppointmentValue = efficiencyAppointmentValue;
	}

	/**
	 * Boxed, so any percentage may be null.
	 */
	public Double productivityPercentValue;
	public Double velocityPercentValue;
	public Double efficiencyPercentValue;
	public Double winningPercentValue;

	/**
	 * Created counts in opportunity, task, appointment order.
	 */
	public VoyagerIndicator createdOpptyCount;
	public VoyagerIndicator createdTaskCount;
	public VoyagerIndicator createdAppointmentCount;

	/**
	 * Outcome counts in the same opportunity, task, appointment order.
	 */
	public VoyagerIndicator wonOpptyCount;
	public VoyagerIndicator completedTaskCount;
	public VoyagerIndicator attendedAppointmentCount;

	/**
	 * Time and velocity indicators, opportunity pair first, then task pair.
	 */
	public VoyagerIndicator timeToWonOppty;
	public VoyagerIndicator opptyVelocity;
	public VoyagerIndicator timeToCompleteTask;
	public VoyagerIndicator taskVelocity;

	/**
	 * Won and lost opportunity values come first, then the task and appointment efficiency
	 * indicators.
	 */
	public VoyagerIndicator wonOpptyValue;
	public VoyagerIndicator lostOpptyValue;
	public VoyagerIndicator efficiencyTaskValue;
	public VoyagerIndicator efficiencyAppointmentValue;

}
