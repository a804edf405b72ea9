/*
 * Abstract base for activity entities. Its subject, description, type, checklist link, location,
 * recipients, reminders and editors are all read or written through native JNI methods, and it
 * declares no Java fields. It is both an IFeedEntityBase and an IHasFeed.
 */
package com.talrivo.libpipeliner.entity.bases;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.FormEditableEntity;
import com.talrivo.libpipeliner.entity.features.IHasFeed;

public abstract class Activity extends FormEditableEntity implements IFeedEntityBase, IHasFeed {
	protected Activity(long nativePtr) {
		super(nativePtr);
	}

	public native String getSubject();
	public native void setSubject(String value);
	public native String getDescription();
	public native void setDescription(String value);
	public native LeadOpportunityBase getStageChecklistLeadOppty();
	public native ActivityType getActivityType();
	public native boolean isChecklistActivity();
	public native void setGeoLocation(double latitude, double longitude);
	/**
	 * Accuracy is a boxed Double, so a caller can pass null; the two-argument overload sends no
	 * accuracy at all.
	 */
	public native void setGeoLocation(double latitude, double longitude, Double accuracy);
	public native boolean isRecipient(Client recipient);
	public native Reminder getReminder(Client client);
	public native void addEditor(Client client);
}
