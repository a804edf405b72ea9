/*
 * Plain enum of nine constants with no fields or methods.
 */
package com.talrivo.libpipeliner.orm;

public enum Command
{
    Raw,
    Select,
    Insert,
    InsertFromSelect,
    Update,
    Delete,
    Begin,
    Commit,
    CompoundSelect
}
