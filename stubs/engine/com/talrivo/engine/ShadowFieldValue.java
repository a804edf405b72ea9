// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.DataSetValue;
import com.talrivo.libpipeliner.metadata.FieldValue;
import com.talrivo.libpipeliner.util.date.DateNoTime;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * FieldValue: one field's value as the store holds it (see ShadowAbstractEntity), converted on
 * reading; a data-set value (enum item) is looked up by its id in the field's metadata.
 * A date without time is a day in the device's time zone.
 */
@Implements(value = FieldValue.class, callNativeMethodsByDefault = true)
public class ShadowFieldValue extends ShadowCppBackedClass {
    private Object value;
    private JSONObject field;

    static FieldValue of(Object value) {
        return of(value, null);
    }

    /** The value of a field with this metadata (null when there is none). */
    static FieldValue of(Object value, JSONObject field) {
        FieldValue v = Natives.make(FieldValue.class);
        ShadowFieldValue s = Shadow.extract(v);
        s.value = value;
        s.field = field;
        return v;
    }

    static Object value(FieldValue v) {
        return v == null ? null : Shadow.<ShadowFieldValue>extract(v).value;
    }

    static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return value == null || "".equals(value) ? 0 : Double.parseDouble(value.toString());
    }

    static Date date(Object value) {
        if (value == null || value instanceof Date) {
            return (Date) value;
        }
        String s = value.toString();
        return Date.from(s.length() == 10 ? LocalDate.parse(s).atStartOfDay(ZoneId.systemDefault()).toInstant() : Instant.parse(s));
    }

    static DateNoTime day(Object value) {
        if (value == null) {
            return null;
        }
        LocalDate d = value.toString().length() == 10 ? LocalDate.parse(value.toString())
                : date(value).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        return new DateNoTime(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    @Implementation
    protected boolean isNull() {
        return value == null;
    }

    @Implementation
    protected boolean isEmpty() {
        return value == null || "".equals(value) || value instanceof JSONArray && ((JSONArray) value).length() == 0;
    }

    @Implementation
    protected String asString() {
        return value == null ? "" : value.toString();
    }

    @Implementation
    protected int asInt() {
        return (int) asDouble();
    }

    @Implementation
    protected double asDouble() {
        return number(value);
    }

    @Implementation
    protected boolean asBool() {
        return value instanceof Boolean ? (Boolean) value : asDouble() != 0;
    }

    @Implementation
    protected byte[] asBlob() {
        return (byte[]) value;
    }

    @Implementation
    protected Date asDateTime() {
        return date(value);
    }

    @Implementation
    protected Date asDateTimeOrNull() {
        return date(value);
    }

    @Implementation
    protected DateNoTime asDateNoTime() {
        return day(value);
    }

    @Implementation
    protected DataSetValue asEnumItem() {
        return value == null ? null : ShadowDataSetValue.of(field, value.toString());
    }

    @Implementation
    protected Set<DataSetValue> asEnumItemSet() {
        Set<DataSetValue> result = new HashSet<>();
        JSONArray ids = value instanceof JSONArray ? (JSONArray) value : new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            result.add(ShadowDataSetValue.of(field, ids.optString(i)));
        }
        return result;
    }

    @Implementation
    protected Set<DataSetValue> asMutableEnumItemSet() {
        return asEnumItemSet();
    }
}
