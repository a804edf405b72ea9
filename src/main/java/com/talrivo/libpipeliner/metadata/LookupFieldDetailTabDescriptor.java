/*
 * Plain data holder for one detail tab of a lookup field: the field's metadata, the tab name and
 * the profile entity types listed as creation capabilities. EntityMetadata.getDetailTabDescriptors
 * returns an array of these.
 */
package com.talrivo.libpipeliner.metadata;

import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;

import java.util.List;

public class LookupFieldDetailTabDescriptor {

    public FieldMetadata fieldMetadata;

    public String tabName;

    /**
     * Assigned by reference, so later changes to the list passed in show through this field.
     */
    public List<ProfileEntityType> creationCapabilities;

    public LookupFieldDetailTabDescriptor(FieldMetadata fieldMetadata, String tabName, List<ProfileEntityType> creationCapabilities) {
        this.fieldMetadata = fieldMetadata;
        this.tabName = tabName;
        this.creationCapabilities = creationCapabilities;
    }
}
