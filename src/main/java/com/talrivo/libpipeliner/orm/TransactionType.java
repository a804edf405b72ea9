/*
 * Plain enum of four constants with no fields or methods.
 */
package com.talrivo.libpipeliner.orm;

public enum TransactionType
{
    None,
    Immediate,
    Deferred,
    Exclusive
}
