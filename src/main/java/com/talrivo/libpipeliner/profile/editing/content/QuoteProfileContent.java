/*
 * Adds nothing to ProfileContent; it only forwards the native pointer.
 */
package com.talrivo.libpipeliner.profile.editing.content;

public class QuoteProfileContent extends ProfileContent {
    protected QuoteProfileContent(final long nativePointer) { super(nativePointer); }
}
