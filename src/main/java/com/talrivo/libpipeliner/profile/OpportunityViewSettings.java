package com.talrivo.libpipeliner.profile;

/**
 * Opportunity view settings.
 */
public class OpportunityViewSettings extends ViewSettings {
	/**
	 * Stores the arguments unchecked; sort may be null, like the inherited fields.
	 */
	public OpportunityViewSettings (SortDirection sortDirection, String quickSearch, OpportunitySort sort)
	{
		super(sortDirection, quickSearch);
		this.sort = sort;
	}
	/**
	 * Sorting by opportunity parameter.
	 */
	public OpportunitySort sort;
}
