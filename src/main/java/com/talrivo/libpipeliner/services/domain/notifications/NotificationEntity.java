package com.talrivo.libpipeliner.services.domain.notifications;

import com.talrivo.libpipeliner.constants.TaskStatusEnum;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;

import java.io.Serializable;

/**
 * Constructor.
 *
 * @param id         uuid id item
 * @param entityType profile entity type
 * @param name       display item name
 * @param taskStatus the status of the task
 */
public class NotificationEntity implements Serializable {
	/**
	 * uuid id item
	 */
	public Uuid id;
	/**
	 * profile entity type
	 */
	public ProfileEntityType entityType;
	/**
	 * display item name
	 */
	public String name;
	/**
	 * the status of the task
	 */
	public TaskStatusEnum taskStatus;

	/**
	 * Keeps the arguments as given with no checks. taskStatus is a separate field, and nothing
	 * here ties it to entityType or requires it to be set.
	 */
	public NotificationEntity(Uuid id, ProfileEntityType entityType, String name, TaskStatusEnum taskStatus) {
		this.id = id;
		this.entityType = entityType;
		this.name = name;
		this.taskStatus = taskStatus;
	}
}
