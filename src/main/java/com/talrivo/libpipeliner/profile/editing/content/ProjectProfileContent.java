/*
 * Adds nothing to ProfileContent; it only forwards the native pointer.
 */
package com.talrivo.libpipeliner.profile.editing.content;

public class ProjectProfileContent extends ProfileContent {

    protected ProjectProfileContent(final long nativePointer) {
        super(nativePointer);
    }
}
