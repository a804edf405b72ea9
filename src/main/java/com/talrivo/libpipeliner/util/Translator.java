/*
 * Native-backed translation service in which each method is a JNI call on the wrapped C++ object.
 * It covers plain strings, field and form descriptions, entity names and data-set values.
 * setLocalization hands a Localization to the native side, and the class also implements
 * SyncNotificationListener, so it can be passed wherever that listener type is expected.
 */
package com.talrivo.libpipeliner.util;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.constants.FormTypeEnum;
import com.talrivo.libpipeliner.entity.bases.BaseEntityType;
import com.talrivo.libpipeliner.metadata.field.FieldMetadata;
import com.talrivo.libpipeliner.sync.SyncNotificationListener;

import java.util.List;

public class Translator extends CppBackedClass implements SyncNotificationListener {
    protected Translator(long cppObject) {
        super(cppObject);
    }
    public native void setLocalization(Localization localization);
    public native String translateString(String value);
    /**
     * Overload that passes a list of field strings along with the value to the native translation.
     */
    public native String translateString(String value,
                                         List<String> fields);
    /**
     * Combines field metadata, entity type, form type and a string into one native lookup for a
     * field's description on a form.
     */
    public native String getFieldOnFormDescriptionTranslation(FieldMetadata field,
                                                              BaseEntityType entityType,
                                                              FormTypeEnum formTypeEnum,
                                                              String str);
    public native boolean hasFieldTranslation(FieldMetadata field);
    public native boolean isStringUntranslated(String str);
    public native EntityName[] getEntityNames();
    /**
     * Translates a data-set value within the set identified by setCode, so equal values in
     * different sets can translate differently.
     */
    public native String getDataSetValueTranslation(String value,
                                                    String setCode);
    public native String getTranslationKey(String translationKey);
}
