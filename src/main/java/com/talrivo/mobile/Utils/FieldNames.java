/*
 * Finds the label to show for an entity field, given the field's API name.
 */
package com.talrivo.mobile.Utils;

import com.talrivo.libpipeliner.metadata.EntityMetadata;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.mobile.Core.Initializer;

public class FieldNames {

  private FieldNames() {
  }

  /**
   * Starts from the translated "lng_field_" string and returns it if the metadata lookup throws.
   * It replaces that string with the metadata label only when the label differs from the API name
   * itself.
   */
  public static String getEntityFieldLabel(Class entityClass, String fieldAPI) {
    EntityMetadata entityMetadata = Initializer.getInstance().getGlobalModel().getEntityManager()
        .getMetadataFor(entityClass).get(EntityMetadata.class);
    String result = GetLang.strByName("lng_field_", fieldAPI);
    Object fieldMetadata;
    try {
      fieldMetadata = entityMetadata.getFieldByApiName(fieldAPI);
    } catch (Exception ignored) {
      return result;
    }
    if (fieldMetadata instanceof FieldMetadata) {
      FieldMetadata metadata = (FieldMetadata) fieldMetadata;
      String name = metadata.getLabel(FormatterUtils.getTranslator());
      if (!name.equals(fieldAPI)) {
        result = name;
      }
    }

    return result;
  }
}
