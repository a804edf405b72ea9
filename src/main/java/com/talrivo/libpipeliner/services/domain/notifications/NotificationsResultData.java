package com.talrivo.libpipeliner.services.domain.notifications;

import java.io.Serializable;
import java.util.List;

/**
 * Constructor.
 *
 * @param items         notification items
 * @param nextToken     next token
 * @param hasNext       flag next items
 * @param revision      revision
 */
public class NotificationsResultData implements Serializable {
	public List<NotificationItem> items;
	public String nextToken;
	public boolean hasNext;
	public long revision;

	/**
	 * The list is stored by reference, not copied. hasNext and nextToken are stored independently,
	 * so nothing here keeps them consistent.
	 */
	public NotificationsResultData(List<NotificationItem> items, String nextToken, boolean hasNext, long revision) {
		this.items = items;
		this.nextToken = nextToken;
		this.hasNext = hasNext;
		this.revision = revision;
	}
}
