/*
 * A two-way choice of whether old objects are deleted. It carries no integer codes.
 */
package com.talrivo.libpipeliner.sync;

public enum OldObjectAction {
    Delete,
    DoNotDelete
}
