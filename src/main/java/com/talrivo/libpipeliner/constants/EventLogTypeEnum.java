/*
 * Maps each constant to an int code and back; getItem walks all constants linearly and throws
 * NoSuchElementException for any code that no constant carries.
 */
package com.talrivo.libpipeliner.constants;

import java.util.NoSuchElementException;

public enum EventLogTypeEnum {
	/**
	 * Codes start at 1, so ordinal() is one less than getValue() for Create through EmailFailed.
	 */
	Create(1),
	ItemLinked(2),
	StepChanged(3),
	StatusChanged(4),
	OwnerChanged(5),
	AssignedAsEditor(6),
	AssignedAsWatcher(7),
	EmailSent(8),
	EmailReceived(9),
	Qualified(10),
	Reactivated(11),
	BackToLead(12),
	Won(13),
	Lost(14),
	InvitationReceived(15),
	InvitationConfirmed(16),
	InvitationRejected(17),
	Comment(18),
	Canceled(19),
	Update(20),
	Delete(21),
	EmailOpened(22),
	OnlineFormSubmitted(23),
	EmailBounced(24),
	TextMessageReceived(25),
	TextMessageSent(26),
	EmailFailed(27),
	/**
	 * Codes jump from 27 to 601 and from 603 to 2301, so values such as 28 or 600 have no constant
	 * and getItem rejects them.
	 */
	ApprovalRequest(601),
	ApprovalResponse(602),
	ApprovalDelegation(603),
	AutomatizerEmailSendRequest(2301),
	EmailSequencesEmailSendRequest(2302),
	;
	private int value;

	public static EventLogTypeEnum getItem(int value) {
		for(EventLogTypeEnum item: EventLogTypeEnum.values()) {
			if(item.getValue() == value) { return item; }
		}
		throw new NoSuchElementException("Enum EventLogTypeEnum has no value corresponding to integer value " + value);
	}

	EventLogTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
