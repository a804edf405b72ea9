package com.talrivo.libpipeliner.services.domain.notifications;

import com.talrivo.libpipeliner.metadata.Uuid;

import java.io.Serializable;

/**
 * Constructor.
 *
 * @param id   application id
 * @param name application name
 */
public class NotificationApplication implements Serializable {
	/**
	 * id item
	 */
	public Uuid id;
	/**
	 * application name
	 */
	public String name;

	/**
	 * Stores both arguments as given. Nothing here checks them, so either may be null.
	 */
	public NotificationApplication(Uuid id, String name) {
		this.id = id;
		this.name = name;
	}
}
