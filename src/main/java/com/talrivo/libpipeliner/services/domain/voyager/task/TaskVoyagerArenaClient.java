/*
 * One client's entry in the arena comparison. It pairs the Client with a numeric score and two
 * VoyagerArenaIndicator values, one for productivity and one for velocity, all held in public
 * mutable fields.
 */
package com.talrivo.libpipeliner.services.domain.voyager.task;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.services.domain.voyager.VoyagerArenaIndicator;

public class TaskVoyagerArenaClient
{
	public TaskVoyagerArenaClient(Client client_, double clientScore_, VoyagerArenaIndicator productivity_, VoyagerArenaIndicator velocity_)
	{
		client = client_;
		clientScore = clientScore_;
		productivity = productivity_;
		velocity = velocity_;
	}

	/**
	 * Native factory that builds an entry from a client and its productivity-and-velocity result
	 * part. The public constructor is the Java-side alternative, taking the four values directly.
	 */
	public static native TaskVoyagerArenaClient create(Client item, TaskVoyagerResultPart voyagerDataProductivityVelocity);

	public Client client;
	public double clientScore;
	public VoyagerArenaIndicator productivity;
	public VoyagerArenaIndicator velocity;
}
