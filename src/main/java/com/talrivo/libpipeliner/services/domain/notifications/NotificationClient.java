package com.talrivo.libpipeliner.services.domain.notifications;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;

/**
 * Constructor.
 *
 * @param id         id item
 * @param isDeleted  is deleted item
 * @param name       display item name
 * @param pictureUrl picture url
 */
public class NotificationClient implements Serializable {
	/**
	 * id item
	 */
	public Uuid id;
	/**
	 * is deleted item
	 */
	public boolean isDeleted;
	/**
	 * display item name
	 */
	public String name;
	/**
	 * picture url
	 */
	public String pictureUrl;

	/**
	 * Stores all four values unchanged. isDeleted is only a flag, so a deleted client still keeps
	 * its id, name and pictureUrl.
	 */
	public NotificationClient(Uuid id, boolean isDeleted, String name, String pictureUrl) {
		this.id = id;
		this.isDeleted = isDeleted;
		this.name = name;
		this.pictureUrl = pictureUrl;
	}
}
