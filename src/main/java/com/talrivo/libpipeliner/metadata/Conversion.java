/*
 * Two-valued flag taken by the FieldValue setter overloads that accept a Conversion argument.
 */
package com.talrivo.libpipeliner.metadata;

public enum Conversion {
    AllowConversion,
    DisallowConversion
}
