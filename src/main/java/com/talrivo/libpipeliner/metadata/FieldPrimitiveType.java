/*
 * Primitive value types a field can hold, numbered 0 to 14 in declaration order;
 * FieldValue.getType returns one and FieldValue.typeToString turns one into text.
 */
package com.talrivo.libpipeliner.metadata;

import java.util.NoSuchElementException;

public enum FieldPrimitiveType {
    /**
     * Code 0 maps to Null, so a zero code yields a constant instead of failing.
     */
    Null(0),
    Int(1),
    Double(2),
    String(3),
    Blob(4),
    Date(5),
    List(6),
    EnumItem(7),
    EnumItemSet(8),
    Object(9),
    DateNoTime(10),
    Dynamic(11),
    Decimal(12),
    Uuid(13),
    Enum(14)
    ;

    /**
     * Scans all fifteen constants; a code outside 0 to 14, such as 15, throws
     * NoSuchElementException.
     */
    public static FieldPrimitiveType getItem(int value) {
        for (FieldPrimitiveType e : FieldPrimitiveType.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        throw new NoSuchElementException("Enum FieldPrimitiveType has no value corresponding to integer value " + value);
    }

    private int value;


    FieldPrimitiveType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
