/*
 * Pairs a FeedLinkedEntity with its count of linked activities, stored as a double.
 * TaskVoyagerResult.mostActiveEntities holds a list of these.
 */
package com.talrivo.libpipeliner.services.domain.voyager.task;

import com.talrivo.libpipeliner.entity.FeedLinkedEntity;

public class VoyagerTaskActiveEntity
{
	public VoyagerTaskActiveEntity(FeedLinkedEntity entity_, double linkedActivitiesCount_)
	{
		entity = entity_;
		linkedActivitiesCount = linkedActivitiesCount_;
	}

	public FeedLinkedEntity entity;

	public double linkedActivitiesCount;
}
