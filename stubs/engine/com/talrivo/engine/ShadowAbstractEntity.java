// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.FieldValue;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Iterator;
import java.util.Map;

/**
 * AbstractEntity: one record, its values by field name (metadata.json names each field and may
 * give it another api name). An entity class's typed getters read the field of the same name in
 * snake case (Client.getMasterRights reads master_right_id) through value(), string() and entity().
 */
@Implements(value = AbstractEntity.class, callNativeMethodsByDefault = true)
public class ShadowAbstractEntity extends ShadowCppBackedClass {
    String type;
    String id;
    Map<String, Object> values;
    boolean deleted;

    /** A new entity of class com.talrivo.libpipeliner.entity.<type>. */
    static AbstractEntity make(String type, String id, Map<String, Object> values) {
        try {
            AbstractEntity entity = (AbstractEntity) Natives.make(Class.forName("com.talrivo.libpipeliner.entity." + type));
            ShadowAbstractEntity s = of(entity);
            s.type = type;
            s.id = id;
            s.values = values;
            return entity;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(type, e);
        }
    }

    static ShadowAbstractEntity of(AbstractEntity entity) {
        return Shadow.extract(entity);
    }

    Object value(String field) {
        return values.get(field);
    }

    String string(String field) {
        Object v = values.get(field);
        return v == null ? null : v.toString();
    }

    /** The record that the reference field names, from the entity type metadata.json gives it. */
    AbstractEntity entity(String field) {
        String target = Engine.meta(type).optJSONObject("fields").optJSONObject(field).optString("entity");
        Store store = Engine.store();
        return store == null ? null : store.find(target, string(field));
    }

    /** The field with this api name, else the field of that name. */
    private String field(String apiName) {
        JSONObject fields = Engine.meta(type).optJSONObject("fields");
        for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
            String name = names.next();
            if (apiName.equals(fields.optJSONObject(name).optString("api"))) {
                return name;
            }
        }
        return apiName;
    }

    @Implementation
    protected FieldValue getValue(String fieldName) {
        return ShadowFieldValue.of(values.get(fieldName));
    }

    @Implementation
    protected void setValue(String name, FieldValue fieldValue) {
        values.put(name, ShadowFieldValue.value(fieldValue));
    }

    @Implementation
    protected FieldValue getValueByApiName(String apiName) {
        return getValue(field(apiName));
    }

    @Implementation
    protected void setValueByApiName(String apiName, FieldValue fieldValue) {
        setValue(field(apiName), fieldValue);
    }

    @Implementation
    protected void setStringValue(String fieldName, String value) {
        values.put(fieldName, value);
    }

    @Implementation
    protected void setIntValue(String fieldName, int value) {
        values.put(fieldName, value);
    }

    @Implementation
    protected void setDoubleValue(String fieldName, double value) {
        values.put(fieldName, value);
    }

    @Implementation
    protected void setNullValue(String fieldName) {
        values.put(fieldName, null);
    }

    @Implementation
    protected Uuid getId() {
        return new Uuid(id);
    }

    @Implementation
    protected String getEntityName() {
        return type;
    }

    @Implementation
    protected boolean isDeleted() {
        return deleted;
    }

    @Implementation
    protected boolean isPersisted() {
        Store store = Engine.store();
        return store != null && store.find(type, id) != null;
    }
}
