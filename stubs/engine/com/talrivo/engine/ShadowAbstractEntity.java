// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.Collection;
import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.metadata.FieldValue;
import com.talrivo.libpipeliner.metadata.Uuid;
import com.talrivo.libpipeliner.orm.AbstractEntity;
import com.talrivo.libpipeliner.orm.LookupItem;
import com.talrivo.libpipeliner.orm.LookupItemInput;
import com.talrivo.libpipeliner.util.date.DateNoTime;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AbstractEntity: one record, its values by field name (the keys of its type's "fields" in
 * metadata.json, which are also the field ids and, unless a field gives "api", the api names).
 * Values are held as the records files give them: text, numbers, booleans, the id of the record
 * or data-set value a field names, "yyyy-MM-dd" for a date without time, ISO or Date for a moment.
 * Every record may also hold created, modified (dates) and is_deleted (soft-deleted).
 * An entity class's typed natives read and write the field named as the getter in snake case
 * (Contact.getFirstName: first_name, Task.getDueDate: due_date, owner: owner_id) through the
 * helpers below; a reverse association lists the records whose reference field names this one.
 */
@Implements(value = AbstractEntity.class, callNativeMethodsByDefault = true)
public class ShadowAbstractEntity extends ShadowCppBackedClass {
    @RealObject
    AbstractEntity real;
    String type;
    String id;
    Map<String, Object> values;
    /** The values as last flushed; null while the entity was never flushed. */
    Map<String, Object> saved;
    private final Deque<Map<String, Object>> mementos = new ArrayDeque<>();

    /** An entity of class com.talrivo.libpipeliner.entity.<type>, held as flushed with these values. */
    static AbstractEntity make(String type, String id, Map<String, Object> values) {
        try {
            AbstractEntity entity = (AbstractEntity) Natives.make(Class.forName("com.talrivo.libpipeliner.entity." + type));
            ShadowAbstractEntity s = of(entity);
            s.type = type;
            s.id = id;
            s.values = values;
            s.saved = new HashMap<>(values);
            return entity;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(type, e);
        }
    }

    static ShadowAbstractEntity of(AbstractEntity entity) {
        return Shadow.extract(entity);
    }

    /** The entity type's metadata; empty for a type that metadata.json leaves out. */
    JSONObject meta() {
        JSONObject meta = Engine.meta(type);
        return meta == null ? new JSONObject() : meta;
    }

    /** The field's metadata, or null. */
    JSONObject fieldMeta(String field) {
        JSONObject fields = meta().optJSONObject("fields");
        return fields == null ? null : fields.optJSONObject(field);
    }

    /** The field with this api name, else the field of that name. */
    String field(String apiName) {
        JSONObject fields = meta().optJSONObject("fields");
        for (Iterator<String> names = fields == null ? null : fields.keys(); names != null && names.hasNext(); ) {
            String name = names.next();
            if (apiName.equals(fields.optJSONObject(name).optString("api"))) {
                return name;
            }
        }
        return apiName;
    }

    Object value(String field) {
        return values.get(field);
    }

    /** A text field: "" when empty, as the engine answers. */
    String str(String field) {
        Object v = values.get(field);
        return v == null ? "" : v.toString();
    }

    int integer(String field) {
        return (int) ShadowFieldValue.number(values.get(field));
    }

    double dbl(String field) {
        return ShadowFieldValue.number(values.get(field));
    }

    boolean bool(String field) {
        Object v = values.get(field);
        return v instanceof Boolean ? (Boolean) v : ShadowFieldValue.number(v) != 0;
    }

    Date date(String field) {
        return ShadowFieldValue.date(values.get(field));
    }

    DateNoTime day(String field) {
        return ShadowFieldValue.day(values.get(field));
    }

    /** The record that a reference field names; null when empty or not in the store. */
    @SuppressWarnings("unchecked")
    <T> T ref(String field) {
        Store store = Engine.store();
        Object v = values.get(field);
        return store == null || v == null ? null : (T) store.any(v.toString());
    }

    void set(String field, Object value) {
        values.put(field, value);
    }

    void setRef(String field, AbstractEntity entity) {
        values.put(field, entity == null ? null : of(entity).id);
    }

    void setDay(String field, DateNoTime day) {
        values.put(field, day == null ? null : String.format("%04d-%02d-%02d", day.year, day.month, day.day));
    }

    /** The records of type whose reference field names this entity, in the store's order. */
    @SuppressWarnings("unchecked")
    <T> List<T> children(String childType, String field) {
        Store store = Engine.store();
        return store == null ? new ArrayList<>() : (List<T>) store.where(childType, field, id);
    }

    <T> Collection<T> collection(String childType, String field) {
        return ShadowCollection.of(children(childType, field));
    }

    /** The relation of these that is_primary marks, or null. */
    static <T extends AbstractEntity> T primary(List<T> relations) {
        for (T relation : relations) {
            if (of(relation).bool("is_primary")) {
                return relation;
            }
        }
        return null;
    }

    /** Makes this relation the primary one of the relations of the record that field names. */
    void setPrimary(String field) {
        for (AbstractEntity sibling : Engine.store().where(type, field, str(field))) {
            of(sibling).set("is_primary", false);
        }
        set("is_primary", true);
    }

    @SuppressWarnings("unchecked")
    static <T> T[] array(List<?> list, Class<T> c) {
        return list.toArray((T[]) Array.newInstance(c, 0));
    }

    /** The display name: the type's "view" fields (default name), the empty ones left out. */
    String displayName() {
        JSONArray view = meta().optJSONArray("view");
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < (view == null ? 1 : view.length()); i++) {
            String part = str(view == null ? "name" : view.optString(i));
            name.append(name.length() == 0 || part.isEmpty() ? "" : " ").append(part);
        }
        return name.toString();
    }

    /** Deletes the record (soft-deleted: it is no longer in the store). */
    void delete() {
        values.put("is_deleted", true);
        Store store = Engine.store();
        if (store != null) {
            synchronized (store) {
                store.remove(real);
                store.unsent = true;
            }
        }
    }

    /** Writes the changes: the values become the flushed ones, with a new modified date if they changed. */
    void flush() {
        Store store = Engine.store();
        synchronized (store != null ? store : this) {
            if (!values.equals(saved)) {
                values.put("modified", new Date());
                saved = new HashMap<>(values);
                if (store != null) {
                    store.unsent = true;
                }
            }
        }
    }

    @Implementation
    protected FieldValue getValue(String fieldName) {
        return ShadowFieldValue.of(values.get(fieldName), fieldMeta(fieldName));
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
    protected void setDateNoTimeValue(String fieldName, DateNoTime date) {
        setDay(fieldName, date);
    }

    @Implementation
    protected void setDateValue(String fieldName, Date date) {
        values.put(fieldName, date);
    }

    @Implementation
    protected void setEnumItemValue(String fieldName, DataSetValue entry) {
        values.put(fieldName, entry == null ? null : entry.getId());
    }

    @Implementation
    protected void setEnumItemSetValue(String fieldName, Set<DataSetValue> entries) {
        JSONArray ids = new JSONArray();
        for (DataSetValue entry : entries) {
            ids.put(entry.getId());
        }
        values.put(fieldName, ids);
    }

    @Implementation
    protected void setNullValue(String fieldName) {
        values.put(fieldName, null);
    }

    @Implementation
    protected void setBlobValue(String fieldName, byte[] bytes) {
        values.put(fieldName, bytes);
    }

    @Implementation
    protected AbstractEntity getAssociatedEntity(String associationName) {
        return ref(field(associationName));
    }

    @Implementation
    protected void setAssociatedEntity(String name, AbstractEntity value) {
        setRef(field(name), value);
    }

    /** A lookup field holds [{"id": record id, "primary": boolean}, ...]. */
    @Implementation
    protected LookupItem[] getLookupFieldValueByApiName(String fieldApiName) {
        JSONArray items = (JSONArray) values.get(field(fieldApiName));
        LookupItem[] result = new LookupItem[items == null ? 0 : items.length()];
        for (int i = 0; i < result.length; i++) {
            String itemId = items.optJSONObject(i).optString("id");
            result[i] = new LookupItem(new Uuid(itemId), Engine.store().any(itemId), items.optJSONObject(i).optBoolean("primary"));
        }
        return result;
    }

    @Implementation
    protected void setLookupFieldValueWithIsPrimaryByApiName(String fieldApiName, List<LookupItemInput> items) {
        JSONArray value = new JSONArray();
        for (LookupItemInput item : items) {
            value.put(new JSONObject(Map.of("id", item.id.uuid, "primary", item.isPrimary)));
        }
        values.put(field(fieldApiName), value);
    }

    @Implementation
    protected void createMemento() {
        mementos.push(new HashMap<>(values));
    }

    @Implementation
    protected void restoreLastMemento() {
        if (!mementos.isEmpty()) {
            values = mementos.pop();
        }
    }

    @Implementation
    protected Uuid getId() {
        return new Uuid(id);
    }

    @Implementation
    protected String getEntityName() {
        return type;
    }

    /** A record that the records file gives no created date was made when the space was downloaded. */
    @Implementation
    protected Date getCreatedAt() {
        Date created = date("created");
        return created != null ? created : new Date(Engine.lastSync);
    }

    @Implementation
    protected Date getModifiedAt() {
        Date modified = date("modified");
        return modified != null ? modified : getCreatedAt();
    }

    @Implementation
    protected boolean isDeleted() {
        return bool("is_deleted");
    }

    @Implementation
    protected boolean isLoaded() {
        return true;
    }

    @Implementation
    protected boolean isPersisted() {
        Store store = Engine.store();
        return store != null && store.find(type, id) != null;
    }
}
