package com.talrivo.libpipeliner.entity;

import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.orm.AbstractEntity;

/**
 * Relation record between custom entities; the static helpers map metadata to API and column
 * names.
 */
public class CustomEntityRelationData extends AbstractEntity
{
  protected CustomEntityRelationData(long handle)
  {
    super(handle);
  }

  /**
   * @param entityMetadata  entity to get the api name from.
   * @param entityIsLinking use true if entity is the entity that creates the link (has the Add [entity name] button)
   */
  public static native String getApiNameForLookup(EntityMetadata entityMetadata, boolean entityIsLinking);

  /**
   * Returns the field name on *CustomEntityRelationsData* for the specified field.
   */
  public static native String getColumnNameForField(FieldMetadata entityField);

  /**
   * Returns the field name on *CustomEntityRelationsData* for the specified field of the other entity.
   */
  public static native String getColumnNameForOtherField(FieldMetadata entityField);

  /**
   * Boolean getter named getIsPrimary rather than isPrimary; the setter below pairs with it.
   */
  public native boolean getIsPrimary();

  public native void setIsPrimary(boolean isPrimary);

  /**
   * Identifier of this relation as a Uuid, separate from the entity id.
   */
  public native Uuid getRelationId();
}
