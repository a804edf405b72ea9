package com.talrivo.libpipeliner.profile;

/**
 * Account view settings.
 */
public class AccountViewSettings extends ViewSettings {
	/**
	 * No argument is checked; sort may be null, like the inherited fields.
	 */
	public AccountViewSettings (SortDirection sortDirection, String quickSearch, AccountSort sort)
	{
		super(sortDirection, quickSearch);
		this.sort = sort;
	}
	/**
	 * Sorting by account parameter.
	 */
	public AccountSort sort;
}
