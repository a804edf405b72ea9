/*
 * Two choices for an ownership change: take no action, or keep the previous owner as an editor.
 */
package com.talrivo.libpipeliner.entity;

public enum OwnershipChangeAction {
    NoAction,
    KeepPreviousOwnerAsEditor
}
