/*
 * Describes one group in ProfileFieldGroup results by entity API name, label, lookup field and
 * deleted flag; the constructor only stores the four values, unchecked.
 */
package com.talrivo.libpipeliner.services.domain.profile.data;

import com.talrivo.libpipeliner.metadata.field.FieldMetadata;

public class ProfileGroup {

	public String entityApiName;
	public String label;
	public FieldMetadata lookupField;
	public boolean isDeleted;

	public ProfileGroup(String entityApiName, String label, FieldMetadata lookupField, boolean isDeleted) {
		this.entityApiName = entityApiName;
		this.label = label;
		this.lookupField = lookupField;
		this.isDeleted = isDeleted;
	}
}
