package com.talrivo.libpipeliner.profile;

/**
 * Contact view settings.
 */
public class ContactViewSettings extends ViewSettings {
	/**
	 * Stores the arguments unchecked; any of them may be null.
	 */
	public ContactViewSettings (SortDirection sortDirection, String quickSearch, ContactSort sort)
	{
		super(sortDirection, quickSearch);
		this.sort = sort;
	}
	/**
	 * Sorting by contact parameter.
	 */
	public ContactSort sort;
}
