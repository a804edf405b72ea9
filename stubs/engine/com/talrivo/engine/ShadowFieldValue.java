// Part of the stand-in for the native engine libPipelinerAndroid (its C++ is not here).
package com.talrivo.engine;

import com.talrivo.libpipeliner.metadata.FieldValue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;

/**
 * FieldValue: one field's value as the store holds it (null, String, Integer, Double, Boolean or
 * Date; dates from stubs/data are ISO strings), converted on reading.
 */
@Implements(value = FieldValue.class, callNativeMethodsByDefault = true)
public class ShadowFieldValue extends ShadowCppBackedClass {
    private Object value;

    static FieldValue of(Object value) {
        FieldValue v = Natives.make(FieldValue.class);
        Shadow.<ShadowFieldValue>extract(v).value = value;
        return v;
    }

    static Object value(FieldValue v) {
        return v == null ? null : Shadow.<ShadowFieldValue>extract(v).value;
    }

    @Implementation
    protected boolean isNull() {
        return value == null;
    }

    @Implementation
    protected boolean isEmpty() {
        return value == null || "".equals(value);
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
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return value == null ? 0 : Double.parseDouble(value.toString());
    }

    @Implementation
    protected boolean asBool() {
        return value instanceof Boolean ? (Boolean) value : asDouble() != 0;
    }

    @Implementation
    protected Date asDateTimeOrNull() {
        if (value == null || value instanceof Date) {
            return (Date) value;
        }
        String s = value.toString();
        return Date.from(s.length() == 10 ? LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant() : Instant.parse(s));
    }
}
