/*
 * Native-backed description of one entity kind: its name, table and id column, fields, composites,
 * associations, virtual fields and detail tabs, and its place in a parent and derived hierarchy.
 * Instances come from the static createNew overloads or from other native calls, and each getter
 * reads the object behind the pointer. Field lookups by id, API name or extended id declare
 * EntityMetadataException, while lookups by column or foreign key declare none.
 */
package com.talrivo.libpipeliner.metadata;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.metadata.field.AssociationMetadata;
import com.talrivo.libpipeliner.metadata.field.CompositeMetadata;
import com.talrivo.libpipeliner.metadata.field.ExtendedFieldMetadata;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;

import java.util.Map;

public class EntityMetadata extends CppBackedClass {

    protected EntityMetadata(long pointer) {
        super(pointer);
    }

    /**
     * The four createNew overloads each add one trailing argument in turn: parent entity id, then
     * table name, then table ref; shorter forms leave those arguments out.
     */
    public static native EntityMetadata createNew(String entityName, EntityType type, MetadataLoaderType loaderType, String idFieldId);

    public static native EntityMetadata createNew(String entityName, EntityType type, MetadataLoaderType loaderType, String idFieldId, String parentEntityId);

    public static native EntityMetadata createNew(String entityName, EntityType type, MetadataLoaderType loaderType, String idFieldId, String parentEntityId, String tableName);

    public static native EntityMetadata createNew(String entityName, EntityType type, MetadataLoaderType loaderType, String idFieldId, String parentEntityId, String tableName, String tableRef);

    public native boolean isSoftDeletable();

    public native boolean isCustomEntity();

    public native boolean isCustomEntityChild();

    public native String getEntityName();

    public native boolean isHasDraft();

    public native boolean isHasPostponedHandling();

    public native int getPreferenceOrder();

    /**
     * Fields, composites, deleted fields, associations and virtual fields each come back as their
     * own map keyed by a String.
     */
    public native Map<String, FieldMetadata> getFields();

    public native Map<String, CompositeMetadata> getComposites();

    public native Map<String, FieldMetadata> getDeletedFieldsById();

    public native Map<String, AssociationMetadata> getAssociations();

    public native String getIdFieldId();

    public native String getIdTableName();

    public native String getIdColumnName();

    public native String getNameSingular();

    public native String getNamePlural();

    public native FieldMetadata getViewField();

    public native String getViewFieldId();

    public native MetadataLoaderType getLoaderType();

    /**
     * The one instance method here that changes the metadata; it sets the parent entity link.
     */
    public native void setParentEntityMetadata(EntityMetadata parentEntityMetadata);

    public native EntityMetadata getOnlyParent();

    public native EntityMetadata getParentEntity();

    public native boolean isAbstractBase();

    public native boolean isAbstractBaseInDifferentTables();

    public native String[] derivedTableNames();

    public native String getExTableName();

    public native String getDataExTableName();

    public native EntityType getType();

    public native Map<String, String> getLinkDefiningEntityNamesWithCompositeIds();

    public native String[] getRequiredAssociationsPresent();

    /**
     * Derived custom entities can be listed as a whole or found one at a time by table name or by
     * entity name.
     */
    public native EntityMetadata[] getDerived();

    public native String getDerivedEntityType(String entityName);

    public native EntityMetadata[] getDerivedCustomEntities();

    public native EntityMetadata getDerivedCustomEntityByTableName(String tableName);

    public native EntityMetadata getDerivedCustomEntityByName(String entityName);

    public native Map<String, ExtendedFieldMetadata> getVirtualFields();

    /**
     * Declares EntityMetadataException, as do getFieldByApiName and extendedField, so callers of
     * these three lookups must handle it.
     */
    public native FieldMetadata getFieldById(String fieldId) throws EntityMetadataException;

    public native FieldMetadata getFieldByApiName(String apiName) throws EntityMetadataException;

    public native ExtendedFieldMetadata extendedField(String fieldId) throws EntityMetadataException;

    /**
     * Unlike the lookups by id and API name, the column and foreign-key lookups declare no
     * exception.
     */
    public native FieldMetadata fieldWithColumn(String column);

    public native AssociationMetadata toOneAssociationWithColumn(String entityFk);

    public native String getRawDiscriminator();

    /**
     * Returns an array of plain Java descriptors, each holding field metadata, a tab name and
     * creation capabilities.
     */
    public native LookupFieldDetailTabDescriptor[] getDetailTabDescriptors();

    public native boolean isRequiresQueryOrdering();

    public native String getQueryOrderingFieldName();

    public native EntityMetadata[] getChildEntities();

    public native String getParentEntityId();

    /**
     * Settings come back as a single String rather than a structured value.
     */
    public native String getSettings();

}
