/*
 * Result for a single TaskType: its productivity and velocity breakdown plus a primitive double
 * score. TaskVoyagerResult.taskTypes holds a list of these.
 */
package com.talrivo.libpipeliner.services.domain.voyager.task;

import com.talrivo.libpipeliner.entity.TaskType;

public class TaskVoyagerResultPartByTaskType
{
	public TaskVoyagerResultPartByTaskType(TaskType type_, TaskVoyagerResultPart data_, double score_) {
		type = type_;
		data = data_;
		score = score_;
	}

	public TaskType type;
	public TaskVoyagerResultPart data;
	public double score;
}
