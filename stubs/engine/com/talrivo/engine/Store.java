// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.orm.AbstractEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One downloaded space's database, in memory: its records per entity type, keyed by id, each held
 * by its one entity wrapper (the identity map). A type named as "parent" in metadata.json (such as
 * Activity) finds the records of its derived types too.
 */
final class Store {
    private final Map<String, Map<String, AbstractEntity>> records = new ConcurrentHashMap<>();
    /** Whether a record was written since the last sync (changes to send). */
    volatile boolean unsent;

    /** Loads a records file: {"EntityType": [{"id": ..., "field": value, ...}, ...], ...}. */
    Store(JSONObject data) {
        for (Iterator<String> types = data.keys(); types.hasNext(); ) {
            String type = types.next();
            JSONArray list = data.optJSONArray(type);
            for (int i = 0; i < list.length(); i++) {
                JSONObject record = list.optJSONObject(i);
                Map<String, Object> values = new HashMap<>();
                for (Iterator<String> fields = record.keys(); fields.hasNext(); ) {
                    String field = fields.next();
                    Object value = record.opt(field);
                    values.put(field, value == JSONObject.NULL ? null : value);
                }
                put(ShadowAbstractEntity.make(type, record.optString("id"), values));
            }
        }
    }

    /** A copy of another store's records as they are now (a download of the server's side), as flushed. */
    Store(Store from) {
        for (AbstractEntity e : from.all()) {
            ShadowAbstractEntity s = ShadowAbstractEntity.of(e);
            put(ShadowAbstractEntity.make(s.type, s.id, new HashMap<>(s.values)));
        }
    }

    void put(AbstractEntity entity) {
        ShadowAbstractEntity s = ShadowAbstractEntity.of(entity);
        records.computeIfAbsent(s.type, t -> new LinkedHashMap<>()).put(s.id, entity);
    }

    void remove(AbstractEntity entity) {
        ShadowAbstractEntity s = ShadowAbstractEntity.of(entity);
        Map<String, AbstractEntity> map = records.get(s.type);
        if (map != null) {
            map.remove(s.id);
        }
    }

    AbstractEntity find(String type, String id) {
        for (String t : types(type)) {
            Map<String, AbstractEntity> map = records.get(t);
            if (map != null && id != null && map.containsKey(id)) {
                return map.get(id);
            }
        }
        return null;
    }

    List<AbstractEntity> all(String type) {
        List<AbstractEntity> result = new ArrayList<>();
        for (String t : types(type)) {
            result.addAll(records.getOrDefault(t, Map.of()).values());
        }
        return result;
    }

    /** Every record. */
    List<AbstractEntity> all() {
        List<AbstractEntity> result = new ArrayList<>();
        for (Map<String, AbstractEntity> map : records.values()) {
            result.addAll(map.values());
        }
        return result;
    }

    /** The records of the type whose field holds value (a reference field: names that record). */
    List<AbstractEntity> where(String type, String field, String value) {
        List<AbstractEntity> result = new ArrayList<>();
        for (AbstractEntity e : all(type)) {
            if (value != null && value.equals(String.valueOf(ShadowAbstractEntity.of(e).value(field)))) {
                result.add(e);
            }
        }
        return result;
    }

    /** The record with this id, whatever its type. */
    AbstractEntity any(String id) {
        for (Map<String, AbstractEntity> map : records.values()) {
            if (id != null && map.containsKey(id)) {
                return map.get(id);
            }
        }
        return null;
    }

    /** The type and the types whose metadata names it as their parent. */
    private static List<String> types(String type) {
        List<String> result = new ArrayList<>();
        result.add(type);
        JSONObject all = (JSONObject) Engine.read("metadata.json");
        for (Iterator<String> names = all.keys(); names.hasNext(); ) {
            String name = names.next();
            if (type.equals(all.optJSONObject(name).optString("parent"))) {
                result.add(name);
            }
        }
        return result;
    }
}
