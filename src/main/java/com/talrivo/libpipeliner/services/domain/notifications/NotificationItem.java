package com.talrivo.libpipeliner.services.domain.notifications;

import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;

import java.io.Serializable;
import java.util.Date;

/**
 * Constructor.
 *
 * @param time               event time
 * @param eventType          event type
 * @param wasRead            read/unread flag
 * @param groupTotal         total count of grouped items
 * @param groupCursor        cursor grouped item
 * @param sourceEntityType   source entity type
 * @param sourceEntity       source entity
 * @param targetEntityType   target entity type
 * @param targetEntity       target entity
 * @param actorClient        actor client
 * @param targetClient       target client
 * @param application        application
 */
public class NotificationItem implements Serializable {
	/**
	 * The constructor copies every argument as given. Any reference field may be null, and nothing
	 * is validated.
	 */
	public Date time;
	public NotificationEventEnum eventType;
	public boolean wasRead;
	/**
	 * The constructor accepts any groupTotal, including zero or negative, and any groupCursor,
	 * including null.
	 */
	public int groupTotal;
	public String groupCursor;
	/**
	 * Entity types are stored beside the entities. Nothing checks that they match
	 * sourceEntity.entityType or targetEntity.entityType.
	 */
	public ProfileEntityType sourceEntityType;
	public NotificationEntity sourceEntity;
	public ProfileEntityType targetEntityType;
	public NotificationEntity targetEntity;
	public NotificationClient actorClient;
	public NotificationClient targetClient;
	public NotificationApplication application;

	public NotificationItem(Date time, NotificationEventEnum eventType, boolean wasRead, int groupTotal,
	                        String groupCursor, ProfileEntityType sourceEntityType, NotificationEntity sourceEntity,
	                        ProfileEntityType targetEntityType, NotificationEntity targetEntity, NotificationClient actorClient,
	                        NotificationClient targetClient, NotificationApplication application) {
		this.time = time;
		this.eventType = eventType;
		this.wasRead = wasRead;
		this.groupTotal = groupTotal;
		this.groupCursor = groupCursor;
		this.sourceEntityType = sourceEntityType;
		this.sourceEntity = sourceEntity;
		this.targetEntityType = targetEntityType;
		this.targetEntity = targetEntity;
		this.actorClient = actorClient;
		this.targetClient = targetClient;
		this.application = application;
	}
}
