/*
 * Two-valued option passed to the Statement bindText and bindUuid overloads that accept a
 * DataBindBehavior.
 */
package com.talrivo.libpipeliner.db;

public enum DataBindBehavior {
    Copy,
    Reference
}
