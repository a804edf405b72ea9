/*
 * Lists five cascade operation constants: Persist, Detach, Refresh, Merge and Remove.
 */
package com.talrivo.libpipeliner.metadata.field;

public enum CascadeOperation {
    Persist,
    Detach,
    Refresh,
    Merge,
    Remove
}
