/*
 * Holds one user's notification preferences as plain public boolean flags, grouped by area (feeds,
 * emails, activities, accounts and contacts, leads and opportunities, projects, quotes, process
 * builder, email sequences, approvals, WhatsApp, calling and messaging), plus a list of
 * per-custom-entity settings. NotificationManager's getSettings and setSettings exchange whole
 * instances of this type. An instance is built either through the positional constructor or
 * through the two static native factories. The class keeps no rules of its own: it never checks
 * that a group's detail flags agree with that group's IsActive flag, and all fields stay publicly
 * writable after construction.
 */
package com.talrivo.libpipeliner.services.domain.notifications.settings;

import java.io.Serializable;
import java.util.List;

public class NotificationSettings implements Serializable {
	/**
	 * Each group opens with an IsActive flag followed by the flags for individual event kinds in
	 * that area; the feeds group has three flags in all.
	 */
	public boolean feedsIsActive;
	public boolean feedsCreate;
	public boolean feedsComment;
	public boolean emailsIsActive;
	public boolean emailLinkedItem;
	public boolean emailTracking;
	public boolean emailBounced;
	public boolean activitiesIsActive;
	public boolean activitiesOwnershipAndSalesTeamChange;
	public boolean activitiesStatusChange;
	public boolean activitiesInvitation;
	public boolean activitiesComment;
	public boolean accountContactIsActive;
	public boolean accountContactLinkedItem;
	public boolean accountContactOwnershipAndSalesTeamChange;
	public boolean leadOpptyIsActive;
	public boolean leadOpptyMove;
	public boolean leadOpptyLinkedItem;
	public boolean leadOpptyStatusChange;
	public boolean leadOpptyQualification;
	public boolean leadOpptyOwnershipAndSalesTeamChange;
	public boolean projectIsActive;
	public boolean projectOwnershipAndSalesTeamChange;
	public boolean projectStatusChange;
	public boolean projectLinkedItem;
	public boolean quotesIsActive;
	public boolean quotesLinkedItem;
	public boolean quotesMove;
	public boolean quotesOwnershipAndSalesTeamChange;
	public boolean quotesStatusChange;
	/**
	 * Process builder flags split notices into warnings and errors, the same shape the email
	 * sequences group uses below.
	 */
	public boolean processBuilderIsActive;
	public boolean processBuilderWarnings;
	public boolean processBuilderErrors;

	public boolean emailSequencesIsActive;
	public boolean emailSequencesWarnings;
	public boolean emailSequencesErrors;

	/**
	 * The approval group is the largest after leads and opportunities, with five flags covering
	 * requests, responses and process warnings and errors.
	 */
	public boolean approvalIsActive;
	public boolean approvalRequest;
	public boolean approvalResponse;
	public boolean approvalProcessWarning;
	public boolean approvalProcessError;

	public boolean whatsAppIsActive;
	public boolean whatsAppLinkedItem;

	public boolean callingAndMessagingIsActive;
	public boolean callingAndMessagingLinkedItem;

	/**
	 * One CustomEntitySettings entry per custom entity, keyed by its API name, repeating the
	 * IsActive, ownership and linked-item pattern of the fixed groups.
	 */
	public List<CustomEntitySettings> customEntitySettings;

	/**
	 * Takes the 45 booleans in exactly the order the fields are declared, then the list; because
	 * every flag shares one type, two swapped arguments still compile, so callers must follow this
	 * order by position.
	 */
	public NotificationSettings(boolean feedsIsActive, boolean feedsCreate, boolean feedsComment, boolean emailsIsActive, boolean emailLinkedItem,
	                            boolean emailTracking, boolean emailBounced, boolean activitiesIsActive, boolean activitiesOwnershipAndSalesTeamChange,
	                            boolean activitiesStatusChange, boolean activitiesInvitation, boolean activitiesComment, boolean accountContactIsActive,
	                            boolean accountContactLinkedItem, boolean accountContactOwnershipAndSalesTeamChange, boolean leadOpptyIsActive,
	                            boolean leadOpptyMove, boolean leadOpptyLinkedItem, boolean leadOpptyStatusChange, boolean leadOpptyQualification,
	                            boolean leadOpptyOwnershipAndSalesTeamChange, boolean projectIsActive, boolean projectOwnershipAndSalesTeamChange, boolean projectStatusChange,
	                            boolean projectLinkedItem, boolean quotesIsActive, boolean quotesLinkedItem, boolean quotesMove,
	                            boolean quotesOwnershipAndSalesTeamChange, boolean quotesStatusChange,
	                            boolean processBuilderIsActive, boolean processBuilderWarnings, boolean processBuilderErrors,
	                            boolean emailSequencesIsActive, boolean emailSequencesWarnings, boolean emailSequencesErrors, 
	                            boolean approvalIsActive, boolean approvalRequest, boolean approvalResponse, boolean approvalProcessWarning, boolean approvalProcessError, 
												      boolean whatsAppIsActive, boolean whatsAppLinkedItem,
                            boolean callingAndMessagingIsActive, boolean callingAndMessagingLinkedItem, List<CustomEntitySettings> customEntitySettings) {
		// Assignments run in the same group order as the parameters, which makes a missing or
		// misplaced flag easy to spot when a new group is added.
		this.feedsIsActive = feedsIsActive;
		this.feedsCreate = feedsCreate;
		this.feedsComment = feedsComment;
		this.emailsIsActive = emailsIsActive;
		this.emailLinkedItem = emailLinkedItem;
		this.emailTracking = emailTracking;
		this.emailBounced = emailBounced;
		this.activitiesIsActive = activitiesIsActive;
		this.activitiesOwnershipAndSalesTeamChange = activitiesOwnershipAndSalesTeamChange;
		this.activitiesStatusChange = activitiesStatusChange;
		this.activitiesInvitation = activitiesInvitation;
		this.activitiesComment = activitiesComment;
		this.accountContactIsActive = accountContactIsActive;
		this.accountContactLinkedItem = accountContactLinkedItem;
		this.accountContactOwnershipAndSalesTeamChange = accountContactOwnershipAndSalesTeamChange;
		this.leadOpptyIsActive = leadOpptyIsActive;
		this.leadOpptyMove = leadOpptyMove;
		this.leadOpptyLinkedItem = leadOpptyLinkedItem;
		this.leadOpptyStatusChange = leadOpptyStatusChange;
		this.leadOpptyQualification = leadOpptyQualification;
		this.leadOpptyOwnershipAndSalesTeamChange = leadOpptyOwnershipAndSalesTeamChange;
		this.projectIsActive = projectIsActive;
		this.projectOwnershipAndSalesTeamChange = projectOwnershipAndSalesTeamChange;
		this.projectStatusChange = projectStatusChange;
		this.projectLinkedItem = projectLinkedItem;
		this.quotesIsActive = quotesIsActive;
		this.quotesLinkedItem = quotesLinkedItem;
		this.quotesMove = quotesMove;
		this.quotesOwnershipAndSalesTeamChange = quotesOwnershipAndSalesTeamChange;
		this.quotesStatusChange = quotesStatusChange;
		this.processBuilderIsActive = processBuilderIsActive;
		this.processBuilderWarnings = processBuilderWarnings;
    this.processBuilderErrors = processBuilderErrors;

    this.emailSequencesIsActive = emailSequencesIsActive;
    this.emailSequencesWarnings = emailSequencesWarnings;
    this.emailSequencesErrors = emailSequencesErrors;

    this.approvalIsActive = approvalIsActive;
    this.approvalRequest = approvalRequest;
    this.approvalResponse = approvalResponse;
    this.approvalProcessWarning = approvalProcessWarning;
    this.approvalProcessError = approvalProcessError;

    this.whatsAppIsActive = whatsAppIsActive;
    this.whatsAppLinkedItem = whatsAppLinkedItem;

    this.callingAndMessagingIsActive = callingAndMessagingIsActive;
    this.callingAndMessagingLinkedItem = callingAndMessagingLinkedItem;

		// The list reference is kept as passed, with no copy and no null check, so later changes
		// to the caller's list show through this object.
		this.customEntitySettings = customEntitySettings;
	}

	/**
	 * Declared native, so the default instance is built on the native side; the Java code holds no
	 * default values of its own.
	 */
	public static native NotificationSettings defaultData();
	/**
	 * Also native: the JSON text is handed to the native side, which builds and returns the
	 * settings object.
	 */
	public static native NotificationSettings fromJson(String json);
}
