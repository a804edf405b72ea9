package com.talrivo.libpipeliner.profile;

/**
 * Activity list view settings.
 */
public class TaskListViewSettings extends ViewSettings {
	/**
	 * Sorted by ActivitySort values; arguments are stored unchecked.
	 */
	public TaskListViewSettings (SortDirection sortDirection, String quickSearch, ActivitySort sort)
	{
		super(sortDirection, quickSearch);
		this.sort = sort;
	}
	/**
	 * Sorting by activity parameter.
	 */
	public ActivitySort sort;
}
