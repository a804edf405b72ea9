/*
 * Empty marker interface that the typed editing sessions implement, so one getter can return any
 * of them.
 */
package com.talrivo.libpipeliner.forms.editing.session;

public interface DetailEditingSession {

}
