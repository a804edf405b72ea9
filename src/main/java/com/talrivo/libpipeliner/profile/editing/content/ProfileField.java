/*
 * Plain holder pairing a field with a lookup field, both public, mutable and stored as given
 * without null checks.
 */
package com.talrivo.libpipeliner.profile.editing.content;

import com.talrivo.libpipeliner.metadata.field.FieldMetadata;

public class ProfileField {
    public FieldMetadata field;
    public FieldMetadata lookupField;

    public ProfileField(final FieldMetadata field, final FieldMetadata lookupField) {
        this.field = field;
        this.lookupField = lookupField;
    }
}
