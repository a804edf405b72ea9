/*
 * Plain enum of six constants with no fields; the semicolon after the closing brace is an empty
 * declaration.
 */
package com.talrivo.libpipeliner.orm;

public enum ConflictAction
{
    NoAction,
    Replace,
    Rollback,
    Abort,
    Fail,
    Ignore
};
