package com.talrivo.libpipeliner.profile;

/**
 * Lead view settings.
 */
public class LeadViewSettings extends ViewSettings {
	/**
	 * Stores the arguments unchecked; any of them may be null.
	 */
	public LeadViewSettings (SortDirection sortDirection, String quickSearch, LeadSort sort)
	{
		super(sortDirection, quickSearch);
		this.sort = sort;
	}
	/**
	 * Sorting by lead parameter.
	 */
	public LeadSort sort;
}
