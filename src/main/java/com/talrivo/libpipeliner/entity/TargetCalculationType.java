/*
 * Plain enum of five calculation modes with no stored codes, so each ordinal is its position.
 */
package com.talrivo.libpipeliner.entity;

public enum TargetCalculationType {
    Weighted,
    Ranked,
    Balanced,
    Unweighted,
    Won
}
