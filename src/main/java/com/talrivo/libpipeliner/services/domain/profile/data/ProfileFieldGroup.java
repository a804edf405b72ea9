/*
 * Pairs one ProfileGroup with its field list for ProfileManager.getFieldGroupsForFilter results;
 * the list is stored by reference, not copied.
 */
package com.talrivo.libpipeliner.services.domain.profile.data;

import com.talrivo.libpipeliner.metadata.field.FieldMetadata;

import java.util.List;

public class ProfileFieldGroup {

	public ProfileGroup group;
	public List<FieldMetadata> fields;

	public ProfileFieldGroup(ProfileGroup group, List<FieldMetadata> fields) {
		this.group = group;
		this.fields = fields;
	}
}
