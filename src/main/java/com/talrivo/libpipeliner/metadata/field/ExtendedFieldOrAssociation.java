/*
 * Common base for fields and associations; it adds only a native getter returning
 * CompositeMetadata.
 */
package com.talrivo.libpipeliner.metadata.field;

public class ExtendedFieldOrAssociation extends FieldMetadata {

    protected ExtendedFieldOrAssociation(long handle) {
        super(handle);
    }

    public native CompositeMetadata getComposite();

}
