/*
 * Productivity and velocity figures for one slice of task data. Each of the two gets a percentage
 * and a quick status, and four VoyagerIndicator values cover created and completed task counts,
 * time to complete a task, and velocity. The same shape serves the overall result and each task
 * type.
 */
package com.talrivo.libpipeliner.services.domain.voyager.task;

import com.talrivo.libpipeliner.services.domain.voyager.VoyagerIndicator;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerQuickStatus;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if the VoyagerQuickStatus and VoyagerIndicator
 * objects it holds are serializable too.
 */
public class TaskVoyagerResultPart implements Serializable
{
	/**
	 * Arguments come in productivity and velocity pairs, then the four indicators. Swapping
	 * same-typed neighbours compiles silently.
	 */
	public TaskVoyagerResultPart(Double productivityPercentValue_, VoyagerQuickStatus productivityStatus_,
								 Double velocityPercentValue_, VoyagerQuickStatus velocityStatus_,
								 VoyagerIndicator createdTaskCount_, VoyagerIndicator completedTaskCount_,
								 VoyagerIndicator timeToCompleteTask_, VoyagerIndicator velocity_) {
		productivityPercentValue = productivityPercentValue_;
		productivityStatus = productivityStatus_;
		velocityPercentValue = velocityPercentValue_;
		velocityStatus = velocityStatus_;

		createdTaskCount = createdTaskCount_;
		completedTaskCount = completedTaskCount_;
		timeToCompleteTask = timeToCompleteTask_;
		velocity = velocity_;
	}

	/**
	 * The boxed Double lets a percentage be null, unlike the primitive double scores in the
	 * sibling classes.
	 */
	public Double productivityPercentValue;
	public VoyagerQuickStatus productivityStatus;

	public Double velocityPercentValue;
	public VoyagerQuickStatus velocityStatus;

	public VoyagerIndicator createdTaskCount;
	public VoyagerIndicator completedTaskCount;
	public VoyagerIndicator timeToCompleteTask;

	public VoyagerIndicator velocity;
}
