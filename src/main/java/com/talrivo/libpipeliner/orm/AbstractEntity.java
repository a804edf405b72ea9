/*
 * Java face of a natively implemented entity: every method except the constructor is native, so
 * field values, associations, lookup lists, state flags, snapshots and metadata are all read and
 * written by native code. Most members come in pairs, one keyed by field or association name and
 * one keyed by API name. The generic setValue takes a FieldValue, while the typed setters take
 * plain Java values for one field each. Many accessors declare SqliteSyncException, which callers
 * must catch or pass on.
 */
package com.talrivo.libpipeliner.orm;

import com.talrivo.libpipeliner.CannotDeleteEntityException;
import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.SqliteSyncException;
import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.FieldValue;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.services.domain.rollup.RollupFieldValue;
import com.talrivo.libpipeliner.util.date.DateNoTime;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract with only a protected constructor, so instances exist only as subclasses created around
 * a native address.
 */
public abstract class AbstractEntity extends CppBackedClass implements AbstractEntityInterface {
    /**
     * Two overloads of the same lookup: one by field name, one by FieldMetadata, both able to
     * throw SqliteSyncException.
     */
    public native FieldValue getValue(String fieldName) throws SqliteSyncException;

    public native FieldValue getValue(FieldMetadata fieldMetadata) throws SqliteSyncException;

    public native void setValue(String name, FieldValue fieldValue) throws SqliteSyncException;

    public native AbstractEntity getAssociatedEntity(String associationName) throws SqliteSyncException;

    public native AbstractEntity getAssociatedEntityByApiName(String apiName) throws SqliteSyncException;

    /**
     * Unlike getAssociatedEntityIdByApiName, this declares no checked exception, so callers need
     * no try block.
     */
    public native Uuid getAssociatedEntityId(String associationName);

    public native Uuid getAssociatedEntityIdByApiName(String apiName) throws SqliteSyncException;

    public native void setAssociatedEntity(String name, AbstractEntity value) throws SqliteSyncException;

    public native void setAssociatedEntityByApiName(String apiName, AbstractEntity entity) throws SqliteSyncException;

    public native Collection<?> getAssociatedCollection(String associationName) throws SqliteSyncException;

    public native Collection<?> getAssociatedCollectionByApiName(String associationName) throws SqliteSyncException;

    public native boolean isLoaded();

    public native boolean isDeleted();

    /**
     * Reports a refusal by throwing CannotDeleteEntityException rather than returning a flag, so a
     * normal return means no refusal.
     */
    public native void checkIfCanBeDeleted() throws CannotDeleteEntityException;

    public native boolean isPersisted();

    public native boolean isDirty();

    public native boolean isTransient();

    public native FieldValue getValueByApiName(String apiName) throws SqliteSyncException;

    public native void setValueByApiName(String apiName, FieldValue fieldValue) throws SqliteSyncException;

    /**
     * Paired with restoreLastMemento; the Java class holds no field for the snapshot, so both
     * calls must reach the same native object.
     */
    public native void createMemento();

    public native void restoreLastMemento();

    public native void preventCreatedTouch();

    public native boolean hasFieldWithApiName(String fieldApiName);

    public native boolean hasFieldByApiNameChanged(String fieldApiName);

    /**
     * Each LookupItem returned carries the related id, its entity and the isPrimary flag.
     */
    public native LookupItem[] getLookupFieldValueByApiName(String fieldApiName);

    /**
     * Takes bare ids with no primary flag; use setLookupFieldValueWithIsPrimaryByApiName when each
     * id needs one.
     */
    public native void setLookupFieldValueByApiName(String apiName, Set<Uuid> relatedUuids);

    public native void setLookupFieldValueWithIsPrimaryByApiName(String fieldApiName, List<LookupItemInput> items);

    public native boolean hasLookupFieldByApiNameChanged(String fieldApiName);

    public native boolean hasAssociationWithApiName(String associationApiName);

    public native boolean hasAssociationByApiNameChanged(String associationApiName);

    public native LookupItem[] getLookupFieldValue(String fieldName);

    public native Set<Uuid> getLookupFieldUuidValue(String fieldName);

    /**
     * These typed setters take a field name and, unlike setValue, declare no SqliteSyncException.
     */
    public native void setIntValue(String fieldName, int value);

    public native void setStringValue(String fieldName, String value);

    public native void setDoubleValue(String fieldName, double value);

    public native void setDateNoTimeValue(String fieldName, DateNoTime date);

    public native void setDateValue(String fieldName, Date date);

    public native void setEnumItemValue(String fieldName, DataSetValue entry);

    public native void setEnumItemSetValue(String fieldName, Set<DataSetValue> entries);

    public native void setNullValue(String fieldName);

    public native void setBlobValue(String fieldName, byte[] bytes);

    public native EntityMetadata getMetadata();

    public native FieldMetadata getFieldMetadata(String fieldName);

    public native String getEntityName();

    public native String getEntityPluralName();

    public native String getEntitySingularName();

    public native Date getCreatedAt();

    public native Date getModifiedAt();

    /**
     * A supertype declares getId; this class satisfies it with a native implementation.
     */
    @Override
    public native Uuid getId();

    public native String getDisplayName();

    public native Map<String, FieldValue> getHistoryFields();

    public native Map<String, AbstractEntity> getHistoryAssociations();

    /**
     * Takes a list of property keys and returns one RollupFieldValue array from native code; it
     * can fail with SqliteSyncException.
     */
    public native RollupFieldValue[] loadRollupValues(List<String> propertyKeys) throws SqliteSyncException;

    /**
     * Passes the native address unchanged to CppBackedClass.
     */
    protected AbstractEntity(long initAddr) {
        super(initAddr);
    }
}
