/*
 * Stores tab filter data per entity for activity, contact, feed, lead and opportunity lists, with
 * the storage done in native code. Each kind has get, set and clear natives keyed by an entity
 * name string. Class-based overloads call those natives with entityClass.getSimpleName(), so
 * passing a class or passing its simple name reaches the same entry. A maintainer adding a kind
 * needs the native trio plus the three Class wrappers.
 */
package com.talrivo.libpipeliner.profile;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.profile.tabFilter.ActivityTabFilterData;
import com.talrivo.libpipeliner.profile.tabFilter.ContactTabFilterData;
import com.talrivo.libpipeliner.profile.tabFilter.FeedTabFilterData;
import com.talrivo.libpipeliner.profile.tabFilter.LeadTabFilterData;
import com.talrivo.libpipeliner.profile.tabFilter.OpportunityTabFilterData;

/**
 * Filter Storage wrapper.
 */
public class FilterStorage extends CppBackedClass {
	public native ActivityTabFilterData getActivityTabFilter(String entityName);
	/**
	 * The key is the simple name only. Two classes with the same simple name in different packages
	 * therefore share one entry, and a null class throws NullPointerException before any native
	 * call.
	 */
	public ActivityTabFilterData getActivityTabFilter(Class<?> entityClass) {
		return getActivityTabFilter(entityClass.getSimpleName());
	}
	/**
	 * Clears under the same simple-name key the getter uses.
	 */
	public void clearActivityFilter(Class<?> entityClass) {
		clearActivityFilter(entityClass.getSimpleName());
	}
	/**
	 * Stores data under the simple-name key. For example, a class named Task is stored as "Task"
	 * and read back by getActivityTabFilter(Task.class) or getActivityTabFilter("Task").
	 */
	public void setActivityFilter(Class<?> entityClass, ActivityTabFilterData data) {
		setActivityFilter(entityClass.getSimpleName(), data);
	}
	/**
	 * Gets contact list filter settings.
	 *
	 * @param entityClass a contact entity class
	 * @return a contact list filter settings
	 */
	public ContactTabFilterData getContactTabFilter(Class<?> entityClass) {
		// Forwards to the String-keyed native getter declared further down.
		return getContactTabFilter(entityClass.getSimpleName());
	}
	/**
	 * Each clear and set wrapper for contacts, feeds, leads and opportunities repeats this
	 * pattern, forwarding the simple name unchanged.
	 */
	public void clearContactFilter(Class<?> entityClass) {
		clearContactFilter(entityClass.getSimpleName());
	}
	public void setContactFilter(Class<?> entityClass, ContactTabFilterData data) {
		setContactFilter(entityClass.getSimpleName(), data);
	}
	/**
	 * Feed filters follow the same get, clear and set keying as the other kinds.
	 */
	public FeedTabFilterData getFeedTabFilter(Class<?> entityClass) {
		return getFeedTabFilter(entityClass.getSimpleName());
	}
	public void clearFeedFilter(Class<?> entityClass) {
		clearFeedFilter(entityClass.getSimpleName());
	}
	public void setFeedFilter(Class<?> entityClass, FeedTabFilterData data) {
		setFeedFilter(entityClass.getSimpleName(), data);
	}
	/**
	 * Lead filter wrappers, keyed by simple name like the others.
	 */
	public LeadTabFilterData getLeadTabFilter(Class<?> entityClass) {
		return getLeadTabFilter(entityClass.getSimpleName());
	}
	public void clearLeadFilter(Class<?> entityClass) {
		clearLeadFilter(entityClass.getSimpleName());
	}
	public void setLeadFilter(Class<?> entityClass, LeadTabFilterData data) {
		setLeadFilter(entityClass.getSimpleName(), data);
	}
	/**
	 * Opportunity filter wrappers, keyed by simple name like the others.
	 */
	public OpportunityTabFilterData getOpportunityTabFilter(Class<?> entityClass) {
		return getOpportunityTabFilter(entityClass.getSimpleName());
	}
	public void clearOpportunityFilter(Class<?> entityClass) {
		clearOpportunityFilter(entityClass.getSimpleName());
	}
	public void setOpportunityFilter(Class<?> entityClass, OpportunityTabFilterData data) {
		setOpportunityFilter(entityClass.getSimpleName(), data);
	}
	/**
	 * Wraps the native pointer p through CppBackedClass.
	 */
	protected FilterStorage(long p) {
		super(p);
	}
	/**
	 * These String-keyed natives do the actual storage work; the Class-based methods above only
	 * pick the key.
	 */
	public native void clearActivityFilter(String entityName);
	public native void setActivityFilter(String entityName, ActivityTabFilterData data);
	public native ContactTabFilterData getContactTabFilter(String entityName);
	public native void clearContactFilter(String entityName);
	public native void setContactFilter(String entityName, ContactTabFilterData data);
	public native FeedTabFilterData getFeedTabFilter(String entityName);
	public native void clearFeedFilter(String entityName);
	public native void setFeedFilter(String entityName, FeedTabFilterData data);
	public native LeadTabFilterData getLeadTabFilter(String entityName);
	public native void clearLeadFilter(String entityName);
	public native void setLeadFilter(String entityName, LeadTabFilterData data);
	public native OpportunityTabFilterData getOpportunityTabFilter(String entityName);
	public native void clearOpportunityFilter(String entityName);
	/**
	 * A set followed by a get with the same name goes through this native and
	 * getOpportunityTabFilter(String).
	 */
	public native void setOpportunityFilter(String entityName, OpportunityTabFilterData data);
}
