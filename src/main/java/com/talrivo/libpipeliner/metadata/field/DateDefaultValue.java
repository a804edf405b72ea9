/*
 * Lists date default choices, from None and Now to period ends.
 */
package com.talrivo.libpipeliner.metadata.field;

public enum DateDefaultValue {
    None,
    Now,
    EndOfToday,
    EndOfMonth,
    EndOfQuarter,
    EndOfYear,
    RelativeUserDef
}
