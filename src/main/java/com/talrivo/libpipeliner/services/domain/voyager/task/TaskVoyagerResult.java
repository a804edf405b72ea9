/*
 * Aggregate outcome of a task Voyager run. It holds the overall productivity and velocity part and
 * the analysed period, followed by client rankings, per-client arena scores, per-task-type
 * breakdowns, the most active linked entities and the most inactive tasks. Every field is public
 * and mutable and is filled only through the constructor.
 */
package com.talrivo.libpipeliner.services.domain.voyager.task;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.util.date.EffectivePeriod;

import java.util.List;

public class TaskVoyagerResult
{
	/**
	 * Stores each argument as given, with no copying and no null checks. Callers and this object
	 * therefore share the same list instances.
	 */
	public TaskVoyagerResult(TaskVoyagerResultPart mainPart_, EffectivePeriod period_, List<Client> topProductivityClients_, List<Client> topVelocityClients_, List<Client> topClients_, List<TaskVoyagerArenaClient> clientScores_, List<TaskVoyagerResultPartByTaskType> taskTypes_, List<VoyagerTaskActiveEntity> mostActiveEntities_, List<Task> mostInactiveTasks_)
	{
		mainPart = mainPart_;
		period = period_;
		topProductivityClients = topProductivityClients_;
		topVelocityClients = topVelocityClients_;
		topClients = topClients_;
		clientScores = clientScores_;
		taskTypes = taskTypes_;
		mostActiveEntities = mostActiveEntities_;
		mostInactiveTasks = mostInactiveTasks_;
	}

	/**
	 * Overall figures for the whole period, in the same shape each per-type entry in taskTypes
	 * uses for its data.
	 */
	public TaskVoyagerResultPart mainPart;
	public EffectivePeriod period;
	public List<Client> topProductivityClients;
	public List<Client> topVelocityClients;
	public List<Client> topClients;
	/**
	 * Each element pairs a client with its score and productivity and velocity indicators.
	 */
	public List<TaskVoyagerArenaClient> clientScores;
	public List<TaskVoyagerResultPartByTaskType> taskTypes;
	public List<VoyagerTaskActiveEntity> mostActiveEntities;
	public List<Task> mostInactiveTasks;
}
