/*
 * Native-backed holder for one field value of a FieldPrimitiveType: static with* factories build
 * one, set* methods replace its contents, and as* methods read it back in a chosen form. Readers
 * come in plain, OrNull and OrEmpty variants, and asBlob and asDateTime declare
 * EntityMetadataException.
 */
package com.talrivo.libpipeliner.metadata;

import com.talrivo.libpipeliner.CppBackedClass;
import com.talrivo.libpipeliner.util.date.DateNoTime;

import java.util.Date;
import java.util.Set;

public class FieldValue extends CppBackedClass {
    protected FieldValue(long pointer) {
        super(pointer);
    }

    public static native FieldValue stringAsBlob(String string);

    public native FieldPrimitiveType getType();

    public native FieldValue getCopyAsBlob();

    public native boolean isString();

    public native void setNull();

    public static native FieldValue withNull();

    public native void setBlob(byte[] data);

    /**
     * Blob, double, int, string and enum-item setters each have an overload taking a Conversion;
     * the one-argument forms omit it.
     */
    public native void setBlob(byte[] data, Conversion conversion);

    public native void setDouble(double number);

    public native void setDouble(double number, Conversion conversion);

    public native void setInt(int number);

    public native void setInt(int number, Conversion conversion);

    public native void setString(String string);

    public native void setString(String string, Conversion conversion);

    public native void setEnumItem(DataSetValue enumItem);

    public native void setEnumItem(DataSetValue enumItem, Conversion conversion);

    /**
     * The enum-item-set setter has no Conversion overload.
     */
    public native void setEnumItemSet(Set<DataSetValue> enumItemSet);

    public native boolean isEmpty();

    public native boolean isNull();

    public static native String typeToString(FieldPrimitiveType type);

    public native byte[] asBlob() throws EntityMetadataException;

    public native byte[] asBlobOrNull();

    public native int asInt();

    public native String asString();

    public native Set<DataSetValue> asEnumItemSet();

    public native DataSetValue asEnumItem();

    public native boolean asBool();

    public native double asDouble();

    public static native FieldValue withDouble(double value);

    public native boolean isUuid();

    public native boolean isDateType();

    public native Uuid asUuid();

    /**
     * The OrEmpty readers for double and int return boxed types, which allow a null result that
     * asDouble and asInt cannot give.
     */
    public native Double asDoubleOrEmpty();

    public native Integer asIntOrEmpty();

    public native Uuid asUuidOrEmpty();

    public native DateNoTime asDateNoTime();

    public native DateNoTime asDateNoTimeOrEmpty();

    public native Date asDateTime() throws EntityMetadataException;

    public native Date asDateTimeOrNull();

    public native Set<DataSetValue> asMutableEnumItemSet();

    public static native FieldValue withUuid(Uuid uuid);

    /**
     * withUuid accepts either a Uuid or a String.
     */
    public static native FieldValue withUuid(String uuid);

    public static native FieldValue withInt(int value);

    public static native FieldValue withString(String value);

    public native DateNoTime asDateNoTimeOrNull();

    public static native FieldValue withEnumItem(DataSetValue value);

    public static native FieldValue withEnumItemSet(Set<DataSetValue> enumItems);
}
