/*
 * Two target sources, My and All, with no attached integer codes.
 */
package com.talrivo.libpipeliner.profile.filter;

public enum TargetSource {
    My,
    All;
}
