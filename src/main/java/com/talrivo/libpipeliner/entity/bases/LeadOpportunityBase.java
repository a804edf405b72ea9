/*
 * Abstract base shared by leads and opportunities, told apart by isLead and isOpportunity. Every
 * member past the protected constructor is a native JNI method. They cover name, description and
 * ranking, several views of fitness, won and lost state, account and contact relations, sales-team
 * collections, overdue tasks, archive state and flags.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.constants.WarningLevelEnum;
import com.talrivo.libpipeliner.entity.EntityFlags;
import com.talrivo.libpipeliner.entity.FeedLinkedEntity;
import com.talrivo.libpipeliner.entity.LeadOpptyAccountRelation;
import com.talrivo.libpipeliner.entity.LeadOpptyContactRelation;
import com.talrivo.libpipeliner.entity.LeadOpptySharingClientRelation;
import com.talrivo.libpipeliner.entity.LeadOpptySharingSalesUnitRelation;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.services.domain.fitness.FitnessIndicatorDescriptor;

public abstract class LeadOpportunityBase extends FeedLinkedEntity {
	protected LeadOpportunityBase(long nativePtr) {
		super(nativePtr);
	}

	public native boolean isLead();
	public native boolean isOpportunity();
	public native String getName();
	public native void setName(String name);
	public native String getDescription();
	public native void setDescription(String description);
	public native int getRanking();
	public native void setRanking(int newRanking);
	/**
	 * Fitness is offered in several forms: indicator descriptors, a FitnessValueEnum level, a
	 * WarningLevelEnum value and a combined FitnessDescriptor. Each is its own native call, so
	 * none is computed from another in Java.
	 */
	public native FitnessIndicatorDescriptor[] getFitnessIndicators();
	public native FitnessValueEnum getFitness();
	public native int getTimeInQueue();
	public native boolean hasScheduledActivity();
	public native boolean isOnTime();
	public native WarningLevelEnum getFitnessValue();
	public native FitnessDescriptor getFitnessDescriptor();
	public native boolean isWon();
	public native boolean isLost();
	/**
	 * The primary account and contact come back as single relation objects, while the Collection
	 * getters below return the relations as collections.
	 */
	public native LeadOpptyAccountRelation getPrimaryAccount();
	public native LeadOpptyContactRelation getPrimaryContact();
	public native Collection<LeadOpptyAccountRelation> getAccountRelations();
	public native Collection<LeadOpptyContactRelation> getContactRelations();
	public native Collection<LeadOpptySharingClientRelation> getSalesTeam();
	public native Collection<LeadOpptySharingSalesUnitRelation> getSalesTeamUnit();
	/**
	 * Overdue tasks come back as a plain Task array.
	 */
	public native Task[] overdueActivities();
	public native boolean isArchived();
	/**
	 * Archived indicators come back as one String, not as descriptor objects like
	 * getFitnessIndicators returns.
	 */
	public native String getArchivedFitnessIndicators();
	/**
	 * Flags are read and replaced as a whole EntityFlags object.
	 */
	public native EntityFlags getFlags();
	public native void setFlags(EntityFlags flags);
}
