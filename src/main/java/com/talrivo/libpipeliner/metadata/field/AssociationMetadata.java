/*
 * Describes a link between two entity metadata objects and exposes both ends, the AssociationType,
 * the fetch mode and the to-one or to-many flags through native getters. In Java it adds nothing
 * beyond passing its handle up to ExtendedFieldOrAssociation.
 */
package com.talrivo.libpipeliner.metadata.field;

import com.talrivo.libpipeliner.metadata.EntityMetadata;

public class AssociationMetadata extends ExtendedFieldOrAssociation {

    protected AssociationMetadata(long handle) {
        super(handle);
    }

    public native String referencedColumn();

    public native EntityMetadata getOtherEntity();

    public native EntityMetadata getSelfEntity();

    public native AssociationType getType();

    public native boolean isLinkDefiningAssociation();

    public native boolean isToMany();

    public native boolean isToOne();

    public native FetchMode getFetchMode();

    public native boolean isCloneable();

    public native boolean isDirtyingOwnerEntity();

    public native boolean canBeUnavailable();

    public native boolean isQueryAlsoDeleted();

}
