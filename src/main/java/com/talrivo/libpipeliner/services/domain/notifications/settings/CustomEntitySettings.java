package com.talrivo.libpipeliner.services.domain.notifications.settings;

import java.io.Serializable;

/**
 * Constructor.
 *
 * @param entityApiName                     apiEntityName of EntityType
 * @param isActive                          is the option active
 * @param ownershipAndSalesTeamChange       is the option ownership and salesteam change
 * @param linkedItem                        is the option linked item active
 */
public class CustomEntitySettings implements Serializable {
	public String entityApiName;
	public boolean isActive;
	public boolean ownershipAndSalesTeamChange;
	public boolean linkedItem;

	/**
	 * entityApiName names the entity type these flags apply to. It is stored unchecked, so null,
	 * empty or duplicate names pass through.
	 */
	public CustomEntitySettings(String entityApiName, boolean isActive, boolean ownershipAndSalesTeamChange, boolean linkedItem) {
		this.entityApiName = entityApiName;
		this.isActive = isActive;
		this.ownershipAndSalesTeamChange = ownershipAndSalesTeamChange;
		this.linkedItem = linkedItem;
	}
}
