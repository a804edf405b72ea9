/*
 * Serializable bundle of lead metrics: three percentages as boxed Double and twelve
 * VoyagerIndicator values, grouped as created counts, outcome counts, times and velocities, and
 * efficiency values. LeadVoyagerArenaClient.create takes one of these as input, and
 * LeadVoyagerResult carries one as mainPart.
 */
package com.talrivo.libpipeliner.services.domain.voyager.lead;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator;

import java.io.Serializable;

/**
 * Java serialization also writes every non-null indicator field, so VoyagerIndicator must be
 * Serializable or writing fails with NotSerializableException.
 */
public class LeadVoyagerResultPart implements Serializable {

	/**
	 * Fifteen parameters, twelve of type VoyagerIndicator, so a misordered argument compiles
	 * silently; the order here matches the field groups below.
	 */
	public LeadVoyagerResultPart(Double productivityPercentValue, Double velocityPercentValue, Double efficiencyPercentValue, VoyagerIndicator createdLeadCount, VoyagerIndicator createdTaskCount, VoyagerIndicator createdAppointmentCount, VoyagerIndicator qualifiedLeadCount, VoyagerIndicator completedTaskCount, VoyagerIndicator attendedAppointmentCount, VoyagerIndicator timeToQualifyLead, VoyagerIndicator leadVelocity, VoyagerIndicator timeToCompleteTask, VoyagerIndicator taskVelocity, VoyagerIndicator efficiencyTaskValue, VoyagerIndicator efficiencyAppointmentValue) {
		this.productivityPercentValue = productivityPercentValue;
		this.velocityPercentValue = velocityPercentValue;
		this.efficiencyPercentValue = efficiencyPercentValue;
		this.createdLeadCount = createdLeadCount;
		this.createdTaskCount = createdTaskCount;
		this.createdAppointmentCount = createdAppointmentCount;
		this.qualifiedLeadCount = qualifiedLeadCount;
		this.completedTaskCount = completedTaskCount;
		this.attendedAppointmentCount = attendedAppointmentCount;
		this.timeToQualifyLead = timeToQualifyLead;
		this.leadVelocity = leadVelocity;
		this.timeToCompleteTask = timeToCompleteTask;
		this.taskVelocity = taskVelocity;
		this.efficiencyTaskValue = efficiencyTaskValue;
		this.efficiencyAppointmentValue = efficiencyAppointmentValue;
	}

	/**
	 * Boxed Double, so each percentage may be null, unlike a primitive double.
	 */
	public Double productivityPercentValue;
	public Double velocityPercentValue;
	public Double efficiencyPercentValue;

	/**
	 * Counts of created items in lead, task, appointment order.
	 */
	public VoyagerIndicator createdLeadCount;
	public VoyagerIndicator createdTaskCount;
	public VoyagerIndicator createdAppointmentCount;

	/**
	 * Outcome counts in the same lead, task, appointment order as the created counts above.
	 */
	public VoyagerIndicator qualifiedLeadCount;
	public VoyagerIndicator completedTaskCount;
	public VoyagerIndicator attendedAppointmentCount;

	/**
	 * Time and velocity indicators, lead pair first, then task pair.
	 */
	public VoyagerIndicator timeToQualifyLead;
	public VoyagerIndicator leadVelocity;
	public VoyagerIndicator timeToCompleteTask;
	public VoyagerIndicator taskVelocity;

	/**
	 * Efficiency indicators for tasks, then appointments.
	 */
	public VoyagerIndicator efficiencyTaskValue;
	public VoyagerIndicator efficiencyAppointmentValue;
}
