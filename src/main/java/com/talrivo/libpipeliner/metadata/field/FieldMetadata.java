/*
 * Describes one field of an entity through native methods over a handle held by CppBackedClass. It
 * covers the field's names, form and primitive types, flags, access level, storage column and
 * table, and lookup target. It is the base of ExtendedFieldOrAssociation, and its as methods reach
 * the association, field and composite subclasses. The Java class holds no state, so every call
 * goes to native code.
 */
package com.talrivo.libpipeliner.metadata.field;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.constants.AccessLevelFieldEnum;
import com.talrivo.libpipeliner.metadata.ColumnSource;
import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.FieldPrimitiveType;
import com.talrivo.libpipeliner.metadata.FieldType;
import com.talrivo.libpipeliner.profile.filter.ProfileEntityType;
import com.talrivo.libpipeliner.util.Translator;

public class FieldMetadata extends CppBackedClass {

    /**
     * Protected, so subclasses in this package pass their handle up through here.
     */
    protected FieldMetadata(long handle) {
        super(handle);
    }

    public native String ormAlias();

    public native String getApiName();

    public native String getGlobalId();

    public native boolean isFilterable();

    public native boolean isUseInGlobalSearch();

    public native FieldType getFormType();

    public native FieldPrimitiveType getPrimitiveType();

    public native FieldPrimitiveType getSourcePrimitiveType();

    public native FieldType getSourceType();

    public native boolean isPrimaryKey();

    public native boolean isRequired();

    public native boolean isNullableBoolean();

    public native boolean isReadOnly();

    public native boolean isRichTextArea();

    public native AccessLevelFieldEnum getAccessLevel();

    public native boolean isDeletedField();

    /**
     * Each of these three pairs returns the field as a subclass. Only the OrFail forms declare the
     * checked SqliteSyncException, so callers of those forms must handle it.
     */
    public native AssociationMetadata asAssociation();

    public native AssociationMetadata asAssociationOrFail() throws SqliteSyncException;

    public native ExtendedFieldMetadata asField();

    public native ExtendedFieldMetadata asFieldOrFail() throws SqliteSyncException;

    public native CompositeMetadata asComposite();

    public native CompositeMetadata asCompositeOrFail() throws SqliteSyncException;

    public native FieldMetadata getSharedField();

    public native FieldMetadata getSourceField();

    public native boolean hasDefinedSharedField();

    public native boolean hasLookupIsPrimary();

    public native boolean isUnmapped();

    public native boolean isCompositeChild();

    public native boolean isDateField();

    public native boolean isRollupMalformed();

    public native boolean canReadFieldValue();

    public native boolean canEditFieldValue();

    /**
     * This is the only setter in the class, and it takes the settings as a single string.
     */
    public native void setSettings(String settings);

    public native EntityMetadata getEntity();

    public native String getColumnName();

    public native String getTableName();

    public native ColumnSource getColumnSource();

    public native String getVisibleName();

    public native boolean isTranslateVisibleName();

    /**
     * Unlike getVisibleName, this takes a Translator, so the label can depend on it.
     */
    public native String getLabel(Translator translator);

    ////////////////////////////////////////////////////
    ///////////////// Lookup specific  /////////////////
    ////////////////////////////////////////////////////
    public native ProfileEntityType getLookupTargetEntity();

    /**
     * Rollup counterpart to getLookupTargetEntity, and it also returns a ProfileEntityType.
     */
    public native ProfileEntityType getRollupEntityLinkEntity();

    public native String getLookupTargetEntitySingularName();

    public native String getLookupTargetEntityPluralName();

    public native boolean isLookupFieldDeleted();

    public native String getRawPrimitiveType();

    public native boolean canBeUsedInFilter();
}
