// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.metadata.Uuid;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DataSetValue: one item of a drop-down field, from the field's "values" in metadata.json
 * ({"id", "label", "deleted"}); one object per item, so that sets of them compare.
 */
@Implements(value = DataSetValue.class, callNativeMethodsByDefault = true)
public class ShadowDataSetValue extends ShadowCppBackedClass {
    private static final Map<JSONObject, DataSetValue> made = new ConcurrentHashMap<>();
    private JSONObject item;
    private int position;

    /** The field's items in their order. */
    static DataSetValue[] all(JSONObject field) {
        JSONArray items = field == null ? null : field.optJSONArray("values");
        DataSetValue[] result = new DataSetValue[items == null ? 0 : items.length()];
        for (int i = 0; i < result.length; i++) {
            int position = i;
            result[i] = made.computeIfAbsent(items.optJSONObject(i), item -> {
                DataSetValue v = Natives.make(DataSetValue.class);
                Shadow.<ShadowDataSetValue>extract(v).item = item;
                Shadow.<ShadowDataSetValue>extract(v).position = position;
                return v;
            });
        }
        return result;
    }

    /** The field's item with this id, or null. */
    static DataSetValue of(JSONObject field, String id) {
        for (DataSetValue v : all(field)) {
            if (v.getId().equals(id)) {
                return v;
            }
        }
        return null;
    }

    @Implementation
    protected String getId() {
        return item.optString("id");
    }

    @Implementation
    protected Uuid getUuid() {
        return new Uuid(getId());
    }

    @Implementation
    protected String getLabel() {
        return item.optString("label");
    }

    @Implementation
    protected int getPosition() {
        return position;
    }

    @Implementation
    protected boolean isDeleted() {
        return item.optBoolean("deleted");
    }
}
