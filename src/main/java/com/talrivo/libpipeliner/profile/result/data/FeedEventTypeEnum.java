/*
 * Maps each feed event kind to a fixed integer code and back. Each constant stores its code
 * through the private constructor, and getValue returns it. getItem scans values() in declaration
 * order and returns the first constant whose code matches, or throws NoSuchElementException.
 */
package com.talrivo.libpipeliner.profile.result.data;

import java.util.NoSuchElementException;

public enum FeedEventTypeEnum {
	FeedAccountCreated(1),
	FeedAppointmentAdded(2),
	FeedAppointmentCanceled(3),
	FeedAppointmentCreated(4),
	FeedChildAccountAdded(5),
	FeedClientAssignedAsEditor(6),
	FeedClientAssignedAsWatcher(7),
	FeedCloudObjectAdded(8),
	FeedContactAdded(9),
	FeedContactCreated(10),
	FeedEmailAdded(11),
	FeedEmailCreated(12),
	FeedInvitationToAppointment(13),
	FeedLeadAdded(14),
	FeedLeadCreated(15),
	FeedLeadOpportunityLost(16),
	FeedLeadOpportunityReactivate(17),
	FeedLeadQualification(18),
	FeedMemoAdded(19),
	FeedMemoCreated(20),
	FeedNoteAdded(21),
	FeedOpportunityAdded(22),
	FeedOpportunityBackToLead(23),
	FeedOpportunityCreated(24),
	FeedOpportunityMove(25),
	FeedOpportunityWon(26),
	FeedOwnershipChanged(27),
	FeedResponseToAppointmentInvitation(28),
	FeedTaskAdded(29),
	FeedTaskCreated(30),
	FeedTaskStatusChange(31),
	FeedUnitAssignedAsEditor(32),
	FeedUnitAssignedAsWatcher(33),
	FeedMassEmailCreated(34),
	FeedProjectAdded(35),
	FeedProjectStatusChange(36),
	FeedTextMessageCreated(37),
	FeedQuoteAdded(38),
	FeedQuoteStatusChange(39),
	FeedQuoteMove(40),
	FeedQuoteAccepted(41),
	FeedQuoteLost(42),
	FeedQuoteReactivate(43),
	FeedScheduledMassEmailCreated(44),
	FeedScheduledEmailAdded(45);

	private int value;

	/**
	 * Linear lookup over all constants. Codes run from 1 to 45 with no gaps or repeats, so
	 * getItem(12) returns FeedEmailCreated, while getItem(0) or getItem(46) throws. Matching uses
	 * the stored code, not ordinal(), so reordering the constants leaves lookups unchanged.
	 */
	public static FeedEventTypeEnum getItem(int value) {
		for (FeedEventTypeEnum fete : FeedEventTypeEnum.values()) {
			if (fete.getValue() == value) {
				return fete;
			}
		}
		throw new NoSuchElementException("Enum FeedEventTypeEnum has no value corresponding to integer value " + value);
	}

	private FeedEventTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
