/*
 * Maps each notification event kind to the integer code used for it and back again; codes are not
 * sequential, with linked-item events in the 201-209 range and ownership changes in 501-503 beside
 * single codes 1, 3, 4 and 6-19.
 */
package com.talrivo.libpipeliner.services.domain.notifications;

import java.util.NoSuchElementException;

/**
 * Enum of possible notification event types.
 */
public enum NotificationEventEnum {
	Create(1),
	LinkedTask(201),
	LinkedAppointment(202),
	LinkedCloudObject(203),
	LinkedMemo(204),
	LinkedNote(205),
	LinkedLead(206),
	LinkedOpportunity(207),
	LinkedContact(208),
	LinkedChildAccount(209),
	StepChanged(3),
	StatusChanged(4),
	OwnershipChangedToMe(501),
	OwnershipChangedToColleague(502),
	OwnershipReleased(503),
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
	Canceled(19);

	private int value;

	/**
	 * Scans every constant in declaration order and returns the first whose code matches; an
	 * unknown code such as 2 or 5 throws NoSuchElementException rather than returning null.
	 */
	public static NotificationEventEnum getItem(int value) {
		for (NotificationEventEnum type : NotificationEventEnum.values()) {
			if (type.getValue() == value) {
				return type;
			}
		}
		throw new NoSuchElementException("Enum NotificationEventEnum has no value corresponding to integer value " + value);
	}

	NotificationEventEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
