package com.talrivo.libpipeliner.services.domain.notifications;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.services.domain.notifications.settings.NotificationSettings;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException;

/**
 * Used to manage user notifications.
 */
public class NotificationManager extends CppBackedClass implements SyncNotificationListener {

	/**
	 * The peer handle is passed to CppBackedClass and links this object to its native counterpart.
	 * Every other method here is native and works through that peer. Only the remote load, mark
	 * and unseen-check calls declare RemoteLoadException.
	 */
	protected NotificationManager(long peer) {
		super(peer);
	}

	/**
	 * Notification settings
	 *
	 * @return settings
	 */
	public native NotificationSettings getSettings();

	/**
	 * Counterpart to getSettings. Unlike the load and mark calls, it declares no
	 * RemoteLoadException.
	 */
	public native void setSettings(NotificationSettings value);

	/**
	 * Loads pipeliner notifications list
	 *
	 * @return notification items with paging data
	 */
	public native NotificationsResultData loadNotifications() throws RemoteLoadException;

	/**
	 * Loads pipeliner notifications list with cursor
	 *
	 * @param cursor The cursor point at the next data.
	 * @return notification items with paging data
	 */
	public native NotificationsResultData loadNotifications(String cursor) throws RemoteLoadException;

	/**
	 * Loads pipeliner notifications list with cursor
	 *
	 * @param cursor The cursor point at the next data.
	 * @param count  Number to load.
	 * @return notification items with paging data
	 */
	public native NotificationsResultData loadNotifications(String cursor, int count) throws RemoteLoadException;

	/**
	 * Loads the entities which are the subject of a notification
	 *
	 * @param notification The notification to use to lookup the data.
	 * @return loaded entities
	 */
	public native AbstractEntity[] loadNotificationEntities(NotificationItem notification) throws RemoteLoadException;

	/**
	 * Marks the notification as 'read'.
	 */
	public native void markNotificationAsRead(NotificationItem notification) throws RemoteLoadException;

	/**
	 * Marks all user notifications as 'seen'.
	 */
	public native void markNotificationsAsSeen() throws RemoteLoadException;

	/**
	 * Marks all user notifications as 'read'.
	 */
	public native void markAllNotificationsAsRead() throws RemoteLoadException;

	/**
	 * Returns true if user has enabled notifications
	 */
	public native boolean hasEnabledNotifications();

	/**
	 * Returns true if user has unseen notifications
	 *
	 * @return flag has unseen notifications
	 */
	public native boolean hasUnseenNotifications() throws RemoteLoadException;
}
